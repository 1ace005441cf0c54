/*
 * Draws text with a horizontal two-color gradient: buildGradientText covers the whole string with
 * one GradientSpan, whose getSize measures the text with the plain paint and whose draw sets a
 * LinearGradient shader on the paint before drawing the same characters.
 */
package com.solverex.perk.util;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

public class GradientTextUtils {

    public static SpannableStringBuilder buildGradientText(String text, int startColor, int endColor) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        spanBuilder.setSpan(new GradientSpan(startColor, endColor), 0, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    public static class GradientSpan extends ReplacementSpan {

        public int startColor;
        public int endColor;

        public int width;

        public GradientSpan(int startColor, int endColor) {
            super();
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            width = (int) paint.measureText(text, start, end);
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            // Copying the paint's metrics into fm keeps the line at the font's normal height.
            if (fm != null) {
                fm.top = metricsInt.top;
                fm.ascent = metricsInt.ascent;
                fm.descent = metricsInt.descent;
                fm.bottom = metricsInt.bottom;
            }
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, Paint paint) {
            // The gradient spans x 0 to the full text width plus 200 in canvas coordinates, not
            // from x, and CLAMP holds endColor beyond it; the shader stays on the paint
            // afterwards.
            Shader shader = new LinearGradient(0, 0, paint.measureText(text.toString()) + 200, 0, new int[]{startColor, endColor}, new float[]{0.0f,
                    1.0f}, Shader.TileMode.CLAMP);
            paint.setShader(shader);

            canvas.drawText(text, start, end, x, y, paint);
        }
    }
}
