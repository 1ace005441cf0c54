/*
 * Shows a waiting spinner with an optional title and message, built on a single-button ReDialog.
 * init finds the title, message and progress views, and the constructor then fills or hides the
 * title and message. show makes the spinner visible, and onClose hides it and closes the dialog.
 * The back key closes the dialog only when back-key monitoring was requested.
 */
package com.solverex.perk.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solverex.perk.R;

/**
 * 显示进度等待圆圈的对话框
 *
 */
public class ProgressDialog extends ReDialog {

    private boolean mIsMonitorBackKey = false;
    public TextView titleTextView;
    public TextView messageTextView;
    public ProgressBar mProgressBar;

    /**
     * 构造一个由单个按钮组成的普通对话框
     *
     * @param context
     * @param title
     * @param message
     */
    public ProgressDialog(Context context, int style, String title, String message, View customView, boolean isMonitorBackKey) {
        // setTitle and setMessage below use views assigned in init, so init must already have run
        // inside the superclass constructor.
        super(context, style, null, customView, DialogButtonsStyle.SINGLE_BUTTON);
        setTitle(title);
        setMessage(message);
        mIsMonitorBackKey = isMonitorBackKey;
    }

    @Override
    public void closeDialog() {
        // With an owner activity, the base class's back-press handling closes the dialog and skips
        // this class's back-key check; without one, the dialog is simply dismissed.
        if (getOwnerActivity() != null) {
            super.onBackPressed();
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getDialogId() {
        return 0;
    }

    public String getMessage() {
        return messageTextView.getText().toString();
    }

    public String getTitle() {
        return titleTextView.getText().toString();
    }

    @Override
    public void init(DialogButtonsStyle buttonsStyle) {
        super.init(buttonsStyle);
        getWindow().setGravity(Gravity.CENTER);
        titleTextView = (TextView) mDialogView.findViewById(R.id.about_title);
        messageTextView = (TextView) mDialogView.findViewById(R.id.about_text);
        messageTextView.setVisibility(View.VISIBLE);
        mProgressBar = (ProgressBar) mDialogView.findViewById(R.id.init_spinny);
        // Registers this dialog as the listener for the single button.
        setSingleButtonListener(this);
    }

    @Override
    public void onBackPressed() {
        // With monitoring off, the back key is ignored and the dialog stays open until it is
        // closed in code.
        if (mIsMonitorBackKey) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClose() {
        mProgressBar.setVisibility(View.GONE);
        this.closeDialog();
    }

    public void setHideMessage() {
        messageTextView.setVisibility(View.GONE);
    }

    public void setHideTitle() {
        titleTextView.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        // Null or empty text clears the view and hides it so no blank row takes space; any other
        // text shows it.
        if (null == message || "".equals(message)) {
            messageTextView.setText("");
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setText(message);
            messageTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setProcessMaxValue(int max) {
        mProgressBar.setMax(max);
    }

    public void setProgress(int value) {
        mProgressBar.setProgress(value);
    }

    public void setSecondaryProgress(int value) {
        mProgressBar.setSecondaryProgress(value);
    }

    public void setTitle(String title) {
        if (null == title || "".equals(title)) {
            titleTextView.setText("");
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // The spinner is made visible on every show, which undoes onClose, so the same dialog can
        // be shown again.
        mProgressBar.setVisibility(View.VISIBLE);
        super.show();
    }

}
