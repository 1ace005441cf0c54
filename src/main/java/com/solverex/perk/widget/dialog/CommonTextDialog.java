/*
 * Text-only dialog wrapper around CustomAlertDialog.Builder: the constructors inflate a TextView
 * as the content, setters configure the builder or the text view, and create builds the dialog
 * that show, dismiss, isShowing and setCancelable act on. Unlike the checkbox variant, the
 * constructors do not call create, so callers must call it after configuring and before show, as
 * CommonDialogUtils does.
 */
package com.solverex.perk.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.util.CommonUtils;

public class CommonTextDialog{

    private TextView commonTextView; //内容textview的控件

    private CustomAlertDialog.Builder mBuilder;
    private CustomAlertDialog mAlertDialog;
    public CommonTextDialog(Activity context) {
        // A null activity leaves mBuilder and commonTextView null, and later calls fall through
        // their null checks.
        if (context == null) return;
        mBuilder = new CustomAlertDialog.Builder(context);

        // The root of common_textview is cast to TextView, so that layout's root must be a
        // TextView.
        commonTextView= (TextView) LayoutInflater.from(context).inflate(R.layout.common_textview, null);
        mBuilder.setContentViews(commonTextView);

    }
    public CommonTextDialog(Activity context,boolean isThemed) {
        if (context == null) return;
        // Passes the flag on to the builder's two-argument constructor.
        mBuilder = new CustomAlertDialog.Builder(context,isThemed);

        commonTextView= (TextView) LayoutInflater.from(context).inflate(R.layout.common_textview, null);
        mBuilder.setContentViews(commonTextView);

    }

    public void create() {
        if (mBuilder != null) {
            mAlertDialog = mBuilder.create();
        }
    }

    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Returns false before create, including when a null activity left the builder unset.
     */
    public boolean isShowing() {
        if (mAlertDialog != null) {
            return mAlertDialog.isShowing();
        }

        return false;
    }


    /**
     * 设置取消按钮显示的文字
     */
    public void setCancelButtonText(String text) {
        if (mBuilder != null)
            mBuilder.modifyCancelBtnName(text);

    }

    /**
     * 设置取消按钮是否可见
     *
     * @param isvisible true:可见 false:不可见
     */
    public void setCancelButtonVisible(boolean isvisible) {

        if (mBuilder != null)
            mBuilder.setCancelButton(isvisible);
    }

    /**
     * Acts on the built dialog, so it has no effect before create.
     */
    public void setCancelable(boolean flag) {
        if (mAlertDialog != null)
            mAlertDialog.setCancelable(flag);
    }

    public void setCanceledOnTouchOutside(boolean isOut) {
        if (mBuilder != null)
            mBuilder.setCanceledOutside(isOut);
    }


    /**
     * 将取消按钮设置成监听 Listener
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        if (mBuilder != null)
            mBuilder.setCancelClickListener(listener);
    }

    /**
     * 将确定按钮设置成监听 Listener
     */
    public void setOnPositiveClickListener(View.OnClickListener listener) {
        if (mBuilder != null)
            mBuilder.setPositionClickListener(listener);
    }


    /**
     * 设置确定按钮显示的文字
     */
    public void setPositionButtonText(String text) {
        if (mBuilder != null)
            mBuilder.modifyPositiveBtnName(text);

    }

    /**
     * 设置确定按钮是否可见
     *
     * @param isvisible true:可见 false:不可见
     */
    public void setPositiveButtonVisible(boolean isvisible) {

        if (mBuilder != null)
            mBuilder.setPositiveButton(isvisible);

    }

    /**
     * 设置显示的内容
     */
    public void setText(String text) {
        // mBuilder and commonTextView are set together in the constructors, so checking one covers
        // both.
        if (mBuilder != null) {
            commonTextView.setText(text);
        }
    }

    /**
     * 设置标题
     *
     * @param intid 设置标题 的 id
     */
    public void setTitle(int intid) {
        if (mBuilder != null)
            mBuilder.setTitle(intid);
    }

    /**
     * 显示对话框
     */
    public void show() {
        try {
            // Skips a dialog that is already showing, and prints rather than throws any exception
            // from show, so a failed show goes unreported to the caller.
            if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置显示的内容
     */
    public void setText(int res) {
        if (commonTextView != null) {
            commonTextView.setText(res);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String text) {
        if (mBuilder != null)
            mBuilder.setTitle(text);

        // When CommonUtils.isBlank reports the text blank, the builder is also told the title is
        // not needed.
        if (mBuilder != null && CommonUtils.isBlank(text)) {
            mBuilder.needTitle(false);
        }
    }
}
