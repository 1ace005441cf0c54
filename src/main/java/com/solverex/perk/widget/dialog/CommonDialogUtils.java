/*
 * Static helpers that build, configure and show a CommonTextDialog in one call and return it so
 * the caller can dismiss it later. The shorter overloads fill in defaults and delegate to the
 * ten-argument version; the eleven-argument version differs by passing cancelable to the dialog
 * constructor and taking the outside-touch setting from touchDismiss.
 */
package com.solverex.perk.widget.dialog;

import android.app.Activity;
import android.view.View;

import com.solverex.perk.R;

public class CommonDialogUtils {
    public static CommonTextDialog showCommonDialogText(Activity mActiviy, String title, String mContentTxt, View.OnClickListener listener) {
        // Uses the cancel and ok string resources as labels, shows both buttons and sets no cancel
        // listener.
        return showCommonDialogText(mActiviy, title, mContentTxt, mActiviy.getString(R.string.cancel), mActiviy.getString(R.string.ok), true, true, false, null, listener);
    }

    public static CommonTextDialog showCommonDialogText(Activity mActiviy, String title, String mContentTxt, String cancel, String sure, View.OnClickListener Okclick) {
        return showCommonDialogText(mActiviy, title, mContentTxt, cancel, sure, true, true, false, null, Okclick);
    }

    public static CommonTextDialog showCommonDialogText(Activity mActiviy, String title, String mContentTxt, String sure, View.OnClickListener Okclick) {
        // Shows only the positive button; the cancel label is still set from the resource, but
        // that button is hidden.
        return showCommonDialogText(mActiviy, title, mContentTxt, mActiviy.getString(R.string.cancel), sure, false, true, false, null, Okclick);
    }

    public static CommonTextDialog showCommonDialogText(Activity mActiviy, String title, String mContentTxt, String cancel, String sure, boolean isShowCancel, boolean isShowOk, boolean cancelable, View.OnClickListener Cancel, View.OnClickListener Okclick) {
        CommonTextDialog commonTextDialog = new CommonTextDialog(mActiviy);
        commonTextDialog.setTitle(title);
        commonTextDialog.setText(mContentTxt);
        commonTextDialog.setCancelButtonText(cancel);
        commonTextDialog.setPositionButtonText(sure);
        commonTextDialog.setPositiveButtonVisible(isShowOk);
        commonTextDialog.setCancelButtonVisible(isShowCancel);
        // Outside-touch cancelling is always off in this overload.
        commonTextDialog.setCanceledOnTouchOutside(false);
        // A null listener skips the setter, leaving the builder's handler unchanged.
        if (Okclick != null) {
            commonTextDialog.setOnPositiveClickListener(Okclick);
        }
        if (Cancel != null) {
            commonTextDialog.setOnCancelClickListener(Cancel);
        }
        // All setters run before create, so the builder holds the final settings when the dialog
        // is built; show follows because it needs the built dialog.
        commonTextDialog.create();
        commonTextDialog.show();
        return commonTextDialog;
    }

    public static CommonTextDialog showCommonDialogText(Activity mActiviy, String title, String mContentTxt, String cancel, String sure, boolean isShowCancel, boolean isShowOk, boolean cancelable, boolean touchDismiss, View.OnClickListener Cancel, View.OnClickListener Okclick) {
        // The cancelable argument goes into CommonTextDialog's second constructor parameter.
        CommonTextDialog commonTextDialog = new CommonTextDialog(mActiviy, cancelable);
        commonTextDialog.setTitle(title);
        commonTextDialog.setText(mContentTxt);
        commonTextDialog.setCancelButtonText(cancel);
        commonTextDialog.setPositionButtonText(sure);
        commonTextDialog.setPositiveButtonVisible(isShowOk);
        commonTextDialog.setCancelButtonVisible(isShowCancel);
        commonTextDialog.setCanceledOnTouchOutside(touchDismiss);
        if (Okclick != null) {
            commonTextDialog.setOnPositiveClickListener(Okclick);
        }
        if (Cancel != null) {
            commonTextDialog.setOnCancelClickListener(Cancel);
        }
        commonTextDialog.create();
        commonTextDialog.show();
        return commonTextDialog;
    }
}
