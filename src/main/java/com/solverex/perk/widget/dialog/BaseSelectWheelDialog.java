/*
 * Abstract dialog base that wires a cancel button, an OK button and a title view, leaving the OK
 * action to subclasses through clickOk. Each constructor calls init, which looks the views up,
 * attaches the click handlers and sizes the window to wrap its content.
 */
package com.solverex.perk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solverex.perk.R;

public abstract class BaseSelectWheelDialog extends Dialog {

    public Button rightButton;
    public Button leftButton;

    public String title;

    public TextView titleView;

    public Context context;

    public BaseSelectWheelDialog(Context context) {
        super(context);
        init(context);
    }

    public BaseSelectWheelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public BaseSelectWheelDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public void init(Context context) {
        this.context = context;

        titleView = (TextView) findViewById(R.id.title);
        leftButton = (Button) findViewById(R.id.dialog_button_cancel);
        rightButton = (Button) findViewById(R.id.dialog_button_ok);

        // Each view may be absent from the dialog's content, so handlers are attached only to
        // views that were found; the cancel button dismisses only while the dialog is showing.
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    clickOk();
                }
            });
        }
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back can cancel the dialog, but a touch outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

    }

    public abstract void clickOk();

    /**
     * The title is kept in the field even when no title view was found; returns this so calls can
     * be chained.
     */
    public BaseSelectWheelDialog setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

}
