package com.solverex.perk.widget.progresspercent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress line with its percentage written after it. Values above 100 draw a full
 * line; the text shows the value given.
 */
public class LineProgress extends View {

    private static final int TRACK_COLOR = Color.parseColor("#FFEEEEEE");
    private static final int PROGRESS_COLOR = Color.parseColor("#FFFF5252");

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    private boolean mRoundEdge;
    private boolean mShadow;

    public LineProgress(Context context) {
        this(context, null);
    }

    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(30);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Text size in pixels. */
    public void setTextSize(int size) {
        mTextPaint.setTextSize(size);
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /** true draws the line with round ends, so its start shows as a dot even at 0. */
    public void setRoundEdge(boolean roundEdge) {
        mRoundEdge = roundEdge;
        invalidate();
    }

    /** true draws a shadow under the progress part of the line. */
    public void setShadow(boolean shadow) {
        mShadow = shadow;
        invalidate();
    }

    /** Progress in percent. */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float stroke = Math.max(4, getHeight() / 4f);
        float left = getPaddingLeft() + stroke / 2;
        float right = getWidth() - getPaddingRight() - textWidth - stroke * 2;
        float centerY = getHeight() / 2f;
        mLinePaint.setStrokeWidth(stroke);
        mLinePaint.setStrokeCap(mRoundEdge ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        mLinePaint.clearShadowLayer();
        mLinePaint.setColor(TRACK_COLOR);
        canvas.drawLine(left, centerY, right, centerY, mLinePaint);
        float end = left + (right - left) * Math.max(0, Math.min(100, mProgress)) / 100f;
        mLinePaint.setColor(PROGRESS_COLOR);
        if (mShadow) {
            mLinePaint.setShadowLayer(stroke / 2, 0, stroke / 3, Color.GRAY);
        }
        canvas.drawLine(left, centerY, end, centerY, mLinePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(text, right + stroke, centerY - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
