/*
 * Single-button dialog built on ReDialog with the dlg_about layout, showing a title and a message.
 * init looks up the two text views and routes the button's clicks to onClick, which, like onClose,
 * ends in closeDialog.
 */
package com.solverex.perk.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;

public class AboutDialog extends ReDialog {
    public TextView titleTextView;
    public TextView messageTextView;

    /**
     * Resolves both resource IDs to strings; setTitle and setMessage use the text views assigned
     * in init, so they need init to have run first.
     */
    public AboutDialog(Context context, int titleID, int textID, View layoutView) {
        super(context, R.layout.dlg_about, null, layoutView, DialogButtonsStyle.SINGLE_BUTTON);
        setTitle(context.getResources().getString(titleID));
        setMessage(context.getResources().getString(textID));
    }

    public AboutDialog(Context context, String title, String content, View layoutView) {
        super(context, R.layout.dlg_about, null, layoutView, DialogButtonsStyle.SINGLE_BUTTON);
        setTitle(title);
        setMessage(content);
    }

    public void closeDialog() {
        // With an owner activity the close goes through the superclass back handling; without one
        // the dialog is only dismissed.
        if (this.getOwnerActivity() != null) {
            super.onBackPressed();
        } else {
            this.dismiss();
        }
    }

    public int getDialogId() {
        return 0;
    }

    public String getMessage() {
        return messageTextView.getText().toString();
    }

    public String getTitle() {
        return titleTextView.getText().toString();
    }

    public void init(DialogButtonsStyle style) {
        super.init(style);
        this.getWindow().setGravity(Gravity.CENTER);
        titleTextView = (TextView) mDialogView.findViewById(R.id.about_title);
        messageTextView = (TextView) mDialogView.findViewById(R.id.about_text);
        setSingleButtonListener(this);
    }

    public void onClick(View v) {
        closeDialog();
    }

    public void onClose() {
        closeDialog();
    }

    public void setMessage(String message) {
        messageTextView.setText(message);
    }

    public void setTitle(String title) {
        // A null or empty title hides the view with GONE, so no blank space is left above the
        // message.
        if (title == null || "".equals(title)) {
            this.titleTextView.setText("");
            titleTextView.setVisibility(View.GONE);
            return;
        }

        titleTextView.setText(title);
        titleTextView.setVisibility(View.VISIBLE);
    }
}
