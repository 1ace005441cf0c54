/*
 * Shows a single text field and hands its contents to a callback when OK is pressed; setData sets
 * the title and callback and returns the dialog so calls can be chained.
 */
package com.solverex.perk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.solverex.perk.R;

public class EditTextDialog extends BaseSelectWheelDialog {

    public OnClickOkListener mOnClickOkListener;
    public EditText mEditText;

    public EditTextDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void clearText() {
        // Empties the field in place, for example before the same dialog is shown again for new
        // input.
        mEditText.getText().clear();
    }

    @Override public void clickOk() {
        // With no callback, OK does nothing. The dialog is not dismissed here in either case, so
        // the callback decides whether to close it.
        if (mOnClickOkListener != null) {
            String text = mEditText.getText().toString();
            mOnClickOkListener.onClick(text);
        }
    }

    @Override public void init(Context context) {
        setContentView(R.layout.dialog_edit_text);
        mEditText = (EditText) findViewById(R.id.dialog_edittext);
        super.init(context);
    }

    public EditTextDialog setData(String title, OnClickOkListener onClickOkListener) {
        setTitle(title);
        mOnClickOkListener = onClickOkListener;
        return this;
    }

    public EditTextDialog(Context context, int theme) {
        super(context, theme);
    }

    public EditTextDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static interface OnClickOkListener {
        void onClick(String text);
    }
}
