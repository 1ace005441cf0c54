/*
 * Builds a titled confirm dialog on ReDialog. Each constructor picks a layout and button style,
 * then sets the title and, where given, the message. The init override recentres the window and
 * finds the title, message and content container, which all the setters depend on. When the dialog
 * has an owner activity, closing goes through the platform back-press path; otherwise the dialog
 * dismisses. The back key closes the dialog only when mIsMonitorBackKey is true.
 */
package com.solverex.perk.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverex.perk.R;

public class YesNoDialog extends ReDialog {

    public LinearLayout mLinearLayout;
    public TextView titleTextView;
    public TextView messageTextView;
    /**
     * This initializer runs after ReDialog's constructor has already called init, so each
     * constructor assigns the flag after super. Fields that init fills have no initializers, so
     * those values survive.
     */
    private boolean mIsMonitorBackKey = false; // 是否监听返回键

    public YesNoDialog(Context context, int titleResId, View onCreateView, boolean isMonitorBackKey) {
        // A non-null onCreateView replaces the layout, and all later id lookups then search that
        // view.
        super(context, R.layout.dlg_yes_no, null, onCreateView, DialogButtonsStyle.TWO_BUTTONS);
        setTitle(context.getResources().getString(titleResId));
        // The title-only constructors hide the message area.
        setMessageVisibility(View.GONE);
        mIsMonitorBackKey = isMonitorBackKey;
    }

    public YesNoDialog(Context context, String title, View onCreateView, boolean isMonitorBackKey) {
        super(context, R.layout.dlg_yes_no, null, onCreateView, DialogButtonsStyle.TWO_BUTTONS);
        setTitle(title);
        setMessageVisibility(View.GONE);
        mIsMonitorBackKey = isMonitorBackKey;
    }

    public YesNoDialog(Context context, String title, String text, View onCreateView, boolean isMonitorBackKey) {
        super(context, R.layout.dlg_yes_no, null, onCreateView, DialogButtonsStyle.TWO_BUTTONS);

        setTitle(title);
        setMessage(text);
        // Clears the left button listener. The right button still closes the dialog through
        // onClick until a positive listener replaces it.
        setNegativeButtonListener(null);

        mIsMonitorBackKey = isMonitorBackKey;
    }

    public YesNoDialog(Context context, int titleResId, int messageREsId, View onCreateView, boolean isMonitorBackKey) {
        // SINGLE_BUTTON style leaves mLeftBtn and mRightBtn null, so the negative, positive and
        // icon-spacing setters cannot be used with this constructor.
        super(context, R.layout.dlg_yes_no, null, onCreateView, DialogButtonsStyle.SINGLE_BUTTON);
        setTitle(context.getResources().getString(titleResId));
        setMessage(context.getResources().getString(messageREsId));
        mIsMonitorBackKey = isMonitorBackKey;
    }
    
    public YesNoDialog(Context context, String title, String text,View onCreateView, boolean isMonitorBackKey,int isPad) {
        // isPad only selects this constructor and its layout; its value is never read.
        super(context, R.layout.dlg_yes_no_pad, null, onCreateView, DialogButtonsStyle.TWO_BUTTONS);

        setTitle(title);
        setMessage(text);
        setNegativeButtonListener(null);

        mIsMonitorBackKey = isMonitorBackKey;
    }

    public YesNoDialog(Context context, String title, String text, View onCreateView) {
        // Both dlg_yes constructors always let the back key close the dialog.
        super(context, R.layout.dlg_yes, null, onCreateView, DialogButtonsStyle.TWO_BUTTONS);

        setTitle(title);
        setMessage(text);
        setNegativeButtonListener(null);

        mIsMonitorBackKey = true;
    }

    public YesNoDialog(Context context, String title, View onCreateView) {
        super(context, R.layout.dlg_yes, null, onCreateView, DialogButtonsStyle.TWO_BUTTONS);

        setTitle(title);
        setNegativeButtonListener(null);

        mIsMonitorBackKey = true;
    }

    public YesNoDialog(Context context, String title, String text, int rightTextResId, int leftTextReId, View view, boolean isMonitorBackKey) {
        // The right label id comes before the left one in this constructor's parameters.
        this(context, title, text, view, isMonitorBackKey);

        setLeftBtnText(leftTextReId);
        setRightBtnText(rightTextResId);
    }

    @Override
    public void init(DialogButtonsStyle style) {
        super.init(style);
        // Overrides the base TOP gravity. The base's 10dp y offset still applies, now measured
        // from the centre.
        getWindow().setGravity(Gravity.CENTER);

        titleTextView = (TextView)mDialogView.findViewById(R.id.yes_no_title);
        messageTextView = (TextView)mDialogView.findViewById(R.id.yes_no_text);

        this.mLinearLayout = (LinearLayout)mDialogView.findViewById(R.id.scroll_content_layout);

    }

    public void setTextFontSize(float f) {

        messageTextView.setTextSize(f);
    }

    public void addView(View view, ViewGroup.LayoutParams params) {

        mLinearLayout.addView(view, params);
    }

    public void limitTextFieldHeight(int height) {

        // reset height
        View v = mDialogView.findViewById(R.id.scroll_view);
        // Changes the scroll view's existing LayoutParams in place. The height is in pixels.
        ViewGroup.LayoutParams params = v.getLayoutParams();

        params.height = height;
    }

    @Override
    public void closeDialog() {

        // Calls Dialog's back-press handling directly, which skips this class's onBackPressed and
        // avoids calling back into closeDialog. Neither branch clears mContext or calls
        // removeDialog, as the base closeDialog does.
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
    public void onStop() {

        // After stop, mLinearLayout is null, so addView must not be called again unless init runs
        // again.
        if (mLinearLayout != null) {
            mLinearLayout.removeAllViews();
            mLinearLayout = null;
        }

        super.onStop();
    }

    public void setButtonsIconSpace(int leftSpace, int rightSpace) {

        mLeftBtn.setCompoundDrawablePadding(leftSpace);
        mRightBtn.setCompoundDrawablePadding(rightSpace);
    }

    @Override
    public void onBackPressed() {
        // When the flag is false, the back key is ignored entirely.
        if (this.mIsMonitorBackKey) {
            closeDialog();
        }
    }
    
    public void setMessage(String message)
    {
        messageTextView.setText(message);
    }
    
    public String getMessage()
    {
        return messageTextView.getText().toString();
    }
    
    public void setMessageVisibility(int visibility)
    {
        messageTextView.setVisibility(visibility);
    }
    
    public void setNegativeButtonListener(View.OnClickListener liste)
    {
        setLeftBtnListener(liste);
    }
    
    public void setPositiveButtonListener(View.OnClickListener liste)
    {
       setRightBtnListener(liste);
    }
    
    public String getTitle()
    {
        return titleTextView.getText().toString();
    }

    public void setTitle(String title) {
        // A null or empty title hides the title view instead of leaving a blank row.
        if(title==null || "".equals(title)){
        	titleTextView.setText("");
        	titleTextView.setVisibility(View.GONE);
        }else {
        	titleTextView.setText(title);
        	titleTextView.setVisibility(View.VISIBLE);
		}
    }
    
    public void setTitleDrawable(int reId)
    {
        Drawable pre = mContext.getResources().getDrawable(reId);
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(pre, null, null, null);
        // The padding of 5 is in pixels.
        titleTextView.setCompoundDrawablePadding(5);
    }
    
    public void setTitleFontSize(float f) {
        titleTextView.setTextSize(f);
    }
    
    @Override
    public void onClick(View v) {
        closeDialog();
    }
    @Override
    public int getDialogId() {
        // Every instance reports the same id, 1.
        return 1;
    }
    @Override
    public void onClose() {
        closeDialog();
    }
}
