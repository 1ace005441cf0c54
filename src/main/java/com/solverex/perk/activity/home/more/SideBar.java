/*
 * Draws a vertical letter index and turns touches on it into letter choices. The view's height is
 * split into one equal slot per entry in LETTERS. The slot under the finger becomes choose, which
 * is drawn in blue. It is reported to the listener and shown in the optional TextView only when it
 * changes. Lifting or cancelling the touch clears choose and hides that TextView.
 */
package com.solverex.perk.activity.home.more;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index bar: draws "@", A-Z and "#" top to bottom in equal slots. A touch reports the
 * letter of the slot under the finger to the listener (once per letter change) and shows it in the
 * given TextView, which is hidden again when the finger lifts.
 */
public class SideBar extends View {

    /**
     * The array's order is the slot order from top to bottom, 28 entries in all.
     */
    private static final String[] LETTERS = {"@", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * Index of the highlighted letter; -1 means none.
     */
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp, turned into pixels with the display's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter's baseline sits at the bottom of its slot. For example, a 560-pixel view has
        // 20-pixel slots, so "A" (index 1) is drawn at y 40.
        float slot = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
            float x = getWidth() / 2f - paint.measureText(LETTERS[i]) / 2;
            canvas.drawText(LETTERS[i], x, slot * i + slot, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            // Maps the finger's y to a slot. For example, y 45 on a 560-pixel view gives 45 / 560
            // * 28 = 2.25, which becomes index 2, "B". The cast truncates toward zero, so a finger
            // slightly above the top still gives 0. Indexes past the last slot are ignored.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // Repeated moves inside the same slot report nothing; the listener hears each letter
            // change only once.
            if (index != choose && index >= 0 && index < LETTERS.length) {
                choose = index;
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[index]);
                }
                if (textDialog != null) {
                    textDialog.setText(LETTERS[index]);
                    textDialog.setVisibility(View.VISIBLE);
                }
            }
        }
        invalidate();
        // Claims the whole gesture, so move and up events keep arriving here.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
