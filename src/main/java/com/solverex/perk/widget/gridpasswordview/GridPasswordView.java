/*
 * Collects up to six digits in an invisible, one-pixel-wide EditText and mirrors how many there
 * are into six bordered TextView boxes set side by side. The text watcher is the one path from
 * typing to display and to the listener: after each edit it redraws every box, reports the whole
 * string, and reports it again as finished when its length is six. A click on the row focuses the
 * hidden field and asks for the soft keyboard, so the boxes never take input themselves.
 * clearPassword and getPassWord act on the hidden field, so clearing also runs through the
 * watcher.
 */
package com.solverex.perk.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for a six-digit password. The digits go into a hidden field; each box shows a dot for
 * a digit entered. Every change is reported through onTextChanged, and a full entry of six digits
 * through onInputFinish. Clicking the view brings up the number keyboard.
 */
public class GridPasswordView extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;

    private final EditText mInput;
    private final TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // One dip turned into pixels for the box borders; on a density of 2.0 this is 2, and the
        // int cast drops any fraction.
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps the text at six characters, so the watcher never sees a longer
        // string and the finish check can test for exactly six.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mInput.setCursorVisible(false);
        // Transparent but still laid out and focusable, so it can hold focus and take keyboard
        // input while only the boxes show.
        mInput.setAlpha(0f);
        addView(mInput, new LayoutParams(1, LayoutParams.MATCH_PARENT));

        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(stroke, Color.LTGRAY);
            box.setBackground(border);
            mBoxes[i] = box;
            // Width 0 with weight 1 splits the width left after the one-pixel field equally among
            // the six boxes.
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    // Every box is rewritten, not only the changed one, so deleting also empties
                    // trailing boxes: for "123" boxes 0 to 2 show a dot and boxes 3 to 5 are
                    // cleared.
                    mBoxes[i].setText(i < password.length() ? "\u25CF" : "");
                }
                // Without a listener the boxes still update; only the callbacks are skipped.
                if (mListener != null) {
                    mListener.onTextChanged(password);
                    // onTextChanged always comes first; onInputFinish follows each time an edit
                    // leaves exactly six digits, so clearing and retyping reports a finish again.
                    if (password.length() == PASSWORD_LENGTH) {
                        mListener.onInputFinish(password);
                    }
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus comes first so the soft keyboard is asked for on the field that will
                // receive the keys.
                mInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public String getPassWord() {
        return mInput.getText().toString();
    }

    public void clearPassword() {
        // Goes through the watcher, so all boxes empty and a listener receives onTextChanged with
        // an empty string.
        mInput.setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    public interface OnPasswordChangedListener {
        /** Called on every change of the entered digits. */
        void onTextChanged(String psw);

        /** Called when all six digits are in. */
        void onInputFinish(String psw);
    }
}
