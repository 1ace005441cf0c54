/*
 * TextView that rotates its canvas before the normal text drawing and restores it afterwards, so
 * only the drawing turns while measuring, layout and touch bounds stay upright.
 */
package com.solverex.perk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import android.widget.TextView;

/**
 * A text label drawn leaning (turned 45 degrees about its centre), as for a corner rank badge.
 */
public class LeanTextView extends TextView {

    /**
     * On an Android canvas positive degrees turn clockwise, so -45 turns counter-clockwise.
     */
    private static final float LEAN_DEGREES = -45f;

    public LeanTextView(Context context) {
        super(context);
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the rotation from reaching whatever is drawn after onDraw.
        canvas.save();
        // With the pivot at the centre the text turns in place, and parts of it past the view's
        // bounds are clipped.
        canvas.rotate(LEAN_DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
