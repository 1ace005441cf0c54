/*
 * Confirmation dialog with a message, a checkbox and its label, built through
 * CustomAlertDialog.Builder. The constructor inflates the content, sets default buttons and a
 * positive handler, then calls create once; later setters either change the inflated views
 * directly or pass settings to mBuilder. The positive handler hands the checkbox state to the
 * OnSureListener and then dismisses. show, dismiss and isShowing act on the built mAlertDialog.
 */
package com.solverex.perk.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solverex.perk.R;

public class CommonCheckBoxDialog {

    private TextView mContainTv; //内容textview的控件
    private CheckBox mCheckBox;
    private TextView mChoiceTv;


    private CustomAlertDialog.Builder mBuilder;
    private CustomAlertDialog mAlertDialog;
    private OnSureListener mOnSureListener;

    public CommonCheckBoxDialog(Activity context) {
        // A null activity leaves every field null, so each later call other than setOnSureListener
        // falls through its null check and does nothing.
        if (context == null) return;
        mBuilder = new CustomAlertDialog.Builder(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.checkbox_layout, null);
        mContainTv = (TextView) contentView.findViewById(R.id.tv_contain);
        mCheckBox = (CheckBox) contentView.findViewById(R.id.checkbox);
        mChoiceTv = (TextView) contentView.findViewById(R.id.tv_choice);

        mBuilder.setContentViews(contentView);
        mBuilder.setCancelButton(true);
        mBuilder.setPositiveButton(true);
        mBuilder.setCanceledOutside(false);
        setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an OnSureListener the click neither reports nor dismisses; with one,
                // onSure gets the checked state before the dialog is dismissed.
                if (mBuilder != null) {
                    if(mOnSureListener!=null){
                        mOnSureListener.onSure(mCheckBox.isChecked());
                        CommonCheckBoxDialog.this.dismiss();
                    }
                }
            }
        });
        // Builds mAlertDialog from the builder as configured so far; calling create again replaces
        // mAlertDialog with whatever the builder returns.
        create();
    }


    public void create() {
        if (mBuilder != null) {
            mAlertDialog = mBuilder.create();
        }
    }

    public void dismiss() {
        // Does nothing before create or when the dialog is not showing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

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

    public void setCanceledOnTouchOutside(boolean isOut) {
        if (mBuilder != null)
            mBuilder.setCanceledOutside(isOut);
    }

    /**
     * Takes a string resource ID for the checkbox label; the String overload sets the same view.
     */
    public void setCheckBoxText(int stringid) {
        if (mChoiceTv != null) {
            mChoiceTv.setText(stringid);
        }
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
        // The constructor installs its checkbox-reporting handler through this same setter.
        if (mBuilder != null)
            mBuilder.setPositionClickListener(listener);
    }

    public void setOnSureListener(OnSureListener listener) {
        mOnSureListener = listener;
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
    public void setText(int res) {
        if (mContainTv != null) {
            mContainTv.setText(res);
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
            // An already showing dialog is not shown again, and any exception from show is printed
            // rather than thrown.
            if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置多选框显示的文字
     */
    public void setCheckBoxText(String text) {
        if (mChoiceTv != null) {
            mChoiceTv.setText(text);
        }
    }

    /**
     * 设置显示的内容
     */
    public void setText(String text) {
        // Guards on mBuilder, which the constructor sets together with mContainTv, so both are
        // null or both are set.
        if (mBuilder != null) {
            mContainTv.setText(text);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String text) {
        if (mBuilder != null)
            mBuilder.setTitle(text);

    }

    /**
     * Receives whether the checkbox was ticked when the positive button was clicked.
     */
    public interface OnSureListener {
        void onSure(boolean isChecked);
    }

}
