/*
 * Draws an image span's drawable centred vertically within its line, and reports font metrics that
 * centre the line's height on the drawable.
 */
package com.solverex.perk.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        try {
            Drawable d = getDrawable();
            canvas.save();
            // drawable居中显示
            int transY = ((bottom - top) - d.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            d.draw(canvas);
            // Failures are swallowed, so nothing is drawn for this span.
            canvas.restore();
        }catch (Exception e){
        }
    }

    // 调整字体度量，使表情在行内垂直居中
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        try {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Example: a drawable 60 high and a font 40 high give top 30 - 10 = 20 and bottom
                // 30 + 10 = 40, so ascent is -40 and descent is 20.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The width is the drawable's right bound; 20 is returned when reading it fails.
            return rect.right;
        }catch (Exception e){
            return 20;
        }
    }
}
