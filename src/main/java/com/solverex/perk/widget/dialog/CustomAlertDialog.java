/*
 * Builds an alert dialog from one inflated layout that holds a title, a content area and cancel
 * and positive buttons. Builder wraps a single dialog instance and forwards each setting to it. It
 * reaches the dialog's private button setters through the public static apply methods at the end
 * of the class. Title and button visibility are only stored as flags until create() calls
 * updateDisplay, so those setters must come before create(). Text, size, listener and content
 * changes reach the views at once. Only the constructors that take a theme inflate the layout and
 * look up the views.
 */
package com.solverex.perk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solverex.perk.R;

public class CustomAlertDialog extends Dialog {
    public static final String TAG = CustomAlertDialog.class.getSimpleName();
    public static final int DIALOG_BUTTON_POSITIVE = 0;

    public static final int DIALOG_BUTTON_CANCEL = 1;

    /**
     * When false, onBackPressed ignores the back key and the dialog stays open. Only the
     * three-argument constructor sets it.
     */
    private boolean mIsMonitorBackKey = true;
    private TextView mTitleText = null;
    private ViewGroup mMiddleContentGroup = null;
    private View mBottomGroup = null;
    private View btnDriverView;
    private Button mCancelBtn = null;
    private Button mPositiveBtn = null;
    /**
     * Buttons start hidden and the title starts shown. These flags are read only by updateDisplay.
     */
    private boolean mNeedPositiveBtn = false;
    private boolean mNeedCancelBtn = false ;
    private boolean mNeedTitle = true;

    /**
     * Does not run init, so no layout is inflated and every view field stays null.
     */
    public CustomAlertDialog(Context context) {
        super(context);
    }

    public CustomAlertDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomAlertDialog(Context context, int theme) {
        super(context, R.style.PopMenu);
        init();
    }

    /**
     * 
     * @param monitorBackKey true代表监听返回键，当点击返回键时会关闭dialog,false代表不监听，即dialog不消失。
     */
    public CustomAlertDialog(Context context, int theme, boolean monitorBackKey) {
        super(context, R.style.PopMenu);
        init();
        // Stored for onBackPressed only; touching outside still cancels, because init turns that
        // on.
        mIsMonitorBackKey = monitorBackKey;
    }

    @Override
    public void onBackPressed() {
        if (mIsMonitorBackKey) {
            super.onBackPressed();
        }
    }

    private void init() {
        // Default is cancel on outside touch; Builder.setCanceledOutside can change it afterwards.
        setCanceledOnTouchOutside(true);

        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_view, null);
        // The findViewById lookups below depend on this content view already being set.
        setContentView(contentView);

        mTitleText = (TextView)findViewById(R.id.dialog_title_text);
        btnDriverView = findViewById(R.id.btn_driver_line);
        mMiddleContentGroup = (ViewGroup)findViewById(R.id.contact_dialog_middle_content);
        mBottomGroup = findViewById(R.id.contact_dialog_buttons);
        mCancelBtn = (Button)findViewById(R.id.dialog_button_cancel);
        mPositiveBtn = (Button)findViewById(R.id.dialog_button_ok);
        // The default cancel action only dismisses. setCancelBtnClick replaces this listener, so a
        // custom listener has to dismiss the dialog itself if it should close.
        mCancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    
    /**
     * These private setters are reached from Builder through the static apply helpers.
     */
    private void modifyCancelBtnName(String name){
        mCancelBtn.setText(name);
    }
    private void modifyCancelBtnTextSize(Float size){
        mCancelBtn.setTextSize(size);
    }
    
    private void modifyPositiveBtnName(String name){
        mPositiveBtn.setText(name);
    }
    private void modifyPositiveBtnTextSize(Float size){
        mPositiveBtn.setTextSize(size);
    }
    
    private void setCancelBtnClick(View.OnClickListener onClickListener){
        mCancelBtn.setOnClickListener(onClickListener);
    }
    private void setPositiveBtnClick(View.OnClickListener onClickListener){
        mPositiveBtn.setOnClickListener(onClickListener);
    }
    
    public void addDialogTitle(String title) {
        mTitleText.setText(title);
    }

    public void addDialogTitle(int resId) {
        addDialogTitle(getContext().getResources().getString(resId));
    }
    /**
     * Reads a dimension resource and passes its float value straight to setTextSize.
     */
    public void moidfyDialogTitleTextSize(int resId) {
        mTitleText.setTextSize(getContext().getResources().getDimension(resId));
    }
    /**
     * Only records the flag; updateDisplay hides the title later.
     */
    public void needTitle(boolean need) {
        mNeedTitle = need;
    }

    /**
     * Null is ignored. Each non-null view is appended, so repeated calls stack their content in
     * the middle group.
     */
    public void addContent(View content) {
        if (content != null) {
            mMiddleContentGroup.addView(content);
        }
    }
    
    public void addContent(int contentLayoutId) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // middle group.
        final View content = LayoutInflater.from(getContext()).inflate(contentLayoutId, null);
        addContent(content);
    }

    /**
     * Like needTitle, this only stores a flag for updateDisplay.
     */
    public void addPositiveButton(boolean show) {
        mNeedPositiveBtn = show;
    }
    public void addCancelButton(boolean show) {
        mNeedCancelBtn = show;
    }
    private void setCanceledOutside(boolean show){
        setCanceledOnTouchOutside(show);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Applies the three flags to the views. Buttons are only ever set to GONE here and never back
     * to VISIBLE, so the flags need to be final before the first call.
     */
    public void updateDisplay(){
        if(!mNeedTitle){
            mTitleText.setVisibility(View.GONE);
            // Without a title, the content area takes the framed drawable background; with a title
            // it is plain white.
            mMiddleContentGroup.setBackgroundResource(R.drawable.my_pic_frame);
        }else{
            mMiddleContentGroup.setBackgroundResource(R.color.white);
        }
        if(!mNeedPositiveBtn){
            mPositiveBtn.setVisibility(View.GONE);
        }
        if(!mNeedCancelBtn){
            mCancelBtn.setVisibility(View.GONE);
        }
        // Both buttons off: the button bar and the divider line are hidden. Both on: both are
        // shown. Exactly one on: only the divider is hidden, and the bar keeps its current
        // visibility.
        if(!mNeedCancelBtn&&!mNeedPositiveBtn){
            mBottomGroup.setVisibility(View.GONE);
            btnDriverView.setVisibility(View.GONE);
        }else if(mNeedCancelBtn&&mNeedPositiveBtn){
            mBottomGroup.setVisibility(View.VISIBLE);
            btnDriverView.setVisibility(View.VISIBLE);
        }else{
            btnDriverView.setVisibility(View.GONE);
        }
    }

    public static class Builder {

        /**
         * Stays null when the constructor gets a null context, and every other Builder method
         * dereferences it.
         */
        private CustomAlertDialog mDialog = null;

        public Builder(Context context){
            if (context != null) {
                mDialog = new CustomAlertDialog(context, R.style.NoTitleDialog);
            }
        }
        
        public Builder(Context context, boolean monitorBackKey) {
            if (context != null) {
                mDialog = new CustomAlertDialog(context, R.style.NoTitleDialog,
                        monitorBackKey);
            }
        }

        public Builder setTitle(String title) {
            mDialog.addDialogTitle(title);
            return this;
        }

        public Builder setTitle(int resId) {
            mDialog.addDialogTitle(resId);
            return this;
        }
        
        /**
         * Returns void, so it cannot be chained like the other setters; the same holds for the
         * name, size, outside-cancel and dismiss-listener methods.
         */
        public void modifyTitleTextSize(int resId){
            mDialog.moidfyDialogTitleTextSize(resId);
        }
        
        public Builder needTitle(boolean need){
          mDialog.needTitle(need);  
          return this;
        }

        public Builder setContentViews(View contentView) {
            mDialog.addContent(contentView);
            return this;
        }
        
        public Builder setContentViews(int contentLayoutId) {
            mDialog.addContent(contentLayoutId);
            return this;
        }
        
        public Builder setPositiveButton(boolean show){
            mDialog.addPositiveButton(show);
            return this;
        }
        
        public Builder setCancelButton(boolean show){
            mDialog.addCancelButton(show);
            return this;
        }
        
        public void setCanceledOutside(boolean show){
            applyCanceledOutside(mDialog, show);
        }
        
        public Builder setCancelClickListener(final View.OnClickListener onClickListener) {
            applyCancelBtnClick(mDialog, onClickListener);
            return this;
        }
        
        public Builder setPositionClickListener(final View.OnClickListener onClickListener){
            applyPositiveBtnClick(mDialog, onClickListener);
            return this;
        }
        
        public void modifyCancelBtnName(String name){
            applyCancelBtnName(mDialog, name);
        }
        public void modifyCancelBtnTextSize(Float size){
            applyCancelBtnTextSize(mDialog, size);
        }
        
        public void modifyPositiveBtnName(String name){
            applyPositiveBtnName(mDialog, name);
        }
        public void modifyPositiveBtnTextSize(Float size){
            applyPositiveBtnTextSize(mDialog, size);
        }
        
        /**
         * Applies the visibility flags and returns the same wrapped instance. A second call
         * re-runs updateDisplay on it; it does not build a new dialog.
         */
        public CustomAlertDialog create() {
            mDialog.updateDisplay();
            return mDialog;
        }
        public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
            mDialog.setOnDismissListener(onDismissListener);
        }
    }
    
    /**
     * Static bridges that let Builder reach the dialog's private modifiers; each forwards its
     * argument to the given instance.
     */
    public static void applyPositiveBtnName(CustomAlertDialog myaCustomAlertDialog,String name){
        myaCustomAlertDialog.modifyPositiveBtnName(name);
    }
    public static void applyPositiveBtnTextSize(CustomAlertDialog myaCustomAlertDialog,Float size){
        myaCustomAlertDialog.modifyPositiveBtnTextSize(size);
    }
    public static void applyCancelBtnName(CustomAlertDialog myaCustomAlertDialog,String name){
        myaCustomAlertDialog.modifyCancelBtnName(name);
    }
    public static void applyCancelBtnTextSize(CustomAlertDialog myaCustomAlertDialog,Float size){
        myaCustomAlertDialog.modifyCancelBtnTextSize(size);
    }
    public static void applyCancelBtnClick(CustomAlertDialog myaCustomAlertDialog,View.OnClickListener onClickListener){
        myaCustomAlertDialog.setCancelBtnClick(onClickListener);
    }
    public static void applyCanceledOutside(CustomAlertDialog myaCustomAlertDialog,boolean show){
        myaCustomAlertDialog.setCanceledOutside(show);
    }
    public static void applyPositiveBtnClick(CustomAlertDialog myaCustomAlertDialog,View.OnClickListener onClickListener){
        myaCustomAlertDialog.setPositiveBtnClick(onClickListener);
    }

}
