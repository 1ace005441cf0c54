/*
 * Shows a text field with a settable input type, opens and hides the soft keyboard around it, and
 * passes the entered text to a callback on OK. init loads the layout and finds the field and the
 * title line. setData needs those views; it sets the title, the left button's click handler, the
 * callback and the input type. showInput focuses the field and asks for the keyboard after a
 * delay, and clickOk hides the keyboard, dismisses the dialog and then reports the text.
 */
package com.solverex.perk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solverex.perk.R;
import com.solverex.perk.util.DelayedTaskExecutor;

public class NumTextDialog extends BaseSelectWheelDialog {

    public OnClickOkListener mOnClickOkListener;
    public EditText mEditText;
    public Context mContext;
    public View mDialogView;
    public View mTitleLine;

    public NumTextDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        // Tapping outside does not close this dialog; every constructor sets the same.
        setCanceledOnTouchOutside(false);
    }

    public void clearText() {
        mEditText.getText().clear();
    }

    @Override
    public void clickOk() {
        hideInput();
        // The text is read after dismiss, which leaves the field's contents in place, so the
        // callback still gets what was typed.
        dismiss();
        if (mOnClickOkListener != null) {
            String text = mEditText.getText().toString();
            mOnClickOkListener.onClick(text);
        }
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a view in the dialog has focus, since that view's
        // window token is needed.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    public void hideTitle() {
        // Hides both the title text from the base class and the separate title line view.
        titleView.setVisibility(View.GONE);
        mTitleLine.setVisibility(View.GONE);
    }

    @Override
    public void init(Context context) {
        mContext = context;
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_num, null);
        setContentView(R.layout.dialog_edit_num);
        mEditText = (EditText) findViewById(R.id.dialog_edittext);
        mTitleLine = findViewById(R.id.titleLine);
        super.init(context);
    }

    public NumTextDialog setData(String title, View.OnClickListener listener, OnClickOkListener onClickOkListener, int inputType) {
        setTitle(title);
        mOnClickOkListener = onClickOkListener;
        leftButton.setOnClickListener(listener);
        //设置文本框类型
        mEditText.setInputType(inputType);
        return this;
    }

    /**
     * 打开输入法
     */
    public void showInput() {
        // The focus and keyboard requests run through delay(100) instead of at once, so they
        // happen after the current call returns.
        DelayedTaskExecutor.getInstance().delay(100).execute(new Runnable() {
            @Override
            public void run() {
                // 设置可获得焦点
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                // 请求获得焦点
                mEditText.requestFocus();
                // 调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) mEditText
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    public NumTextDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setCanceledOnTouchOutside(false);
    }

    public NumTextDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        setCanceledOnTouchOutside(false);
    }

    public static interface OnClickOkListener {
        void onClick(String text);
    }
}
