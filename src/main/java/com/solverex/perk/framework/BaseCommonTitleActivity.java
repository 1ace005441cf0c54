/*
 * Adds a shared title bar to BaseActivity. When the content view changes, onContentChanged styles
 * the status bar with ImmersionBar. Unless setUnNeedCommonTitleBar was called beforehand, it also
 * finds the TitleBar with id titlebar and wires its back button to hide the keyboard and finish.
 * Every other method forwards to mTitleBar and does nothing when the layout has no such view, so
 * callers need no null checks.
 */
package com.solverex.perk.framework;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.solverex.perk.R;
import com.solverex.perk.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseCommonTitleActivity extends BaseActivity {

    /**
     * This is read in onContentChanged, so setUnNeedCommonTitleBar only takes effect if called
     * before setContentView.
     */
    private boolean isNeedCommonTitleBar = true;
    /**
     * It stays null until onContentChanged, and also stays null when the layout has no
     * R.id.titlebar or the common bar is turned off.
     */
    public TitleBar mTitleBar;
    /**
     * The value is 50 on Lollipop and later, otherwise 250.
     */
    public int delayedTime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 50 : 250;

    /**
     * The back button both hides the soft keyboard and finishes. Because finish is overridden, the
     * subclass's exit animation still plays.
     */
    private void initCommonTitleBarComponent() {
        mTitleBar = (TitleBar) findViewById(R.id.titlebar);
        if (mTitleBar != null) {
            mTitleBar.setBackImageViewListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideSoftInput();
                    finish();
                }
            });
        }
        // The back button is made visible by default. Callers who want it hidden must call
        // setBackImageViewVisible(false) after setContentView.
        setBackImageViewVisible(true);

    }

    public void enabledOperateImageButton(boolean flag) {
        if (mTitleBar != null)
            mTitleBar.enabledOperateImageButton(flag);
    }

    public void enabledRightButton(boolean flag) {
        if (mTitleBar != null)
            mTitleBar.enabledRightButton(flag);
    }

    /**
     * Android calls this each time the content view is set, so a later setContentView styles the
     * status bar again and looks up the title bar again. The status bar is made transparent with
     * the common_f5f5f5 color and dark icons.
     */
    @Override
    public void onContentChanged() {
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.common_f5f5f5).statusBarDarkFont(true).init();
        if (isNeedCommonTitleBar) {
            initCommonTitleBarComponent();
        }
        super.onContentChanged();
    }

    /**
     * This forwards the icon, background and listener to the title bar. It does nothing if no
     * title bar was found.
     */
    public void setBackImageView(int res, int backgroundRes, View.OnClickListener listener) {
        if (mTitleBar != null)
            mTitleBar.setBackImageView(res, backgroundRes, listener);
    }

    /**
     * This uses the default left-arrow selector and passes 0 as the background resource.
     */
    public void setBackImageView(View.OnClickListener listener) {
        if (mTitleBar != null)
            mTitleBar.setBackImageView(R.drawable.common_titlebar_left_arrow_selector, 0, listener);
    }

    /**
     * This replaces only the click listener and leaves the default back action's icon in place.
     */
    public void setBackImageViewListener(View.OnClickListener listener) {
        if (mTitleBar != null)
            mTitleBar.setBackImageViewListener(listener);
    }

    public void setBackImageViewVisible(boolean visible) {
        if (mTitleBar != null)
            mTitleBar.setBackImageViewVisible(visible);
    }

    public void setCenterView(View view) {
        if (mTitleBar != null)
            mTitleBar.setCenterView(view);
    }

    /**
     * The string resource is resolved here, so the title bar always receives text.
     */
    public void setCommonTitleText(int str) {
        if (mTitleBar != null)
            mTitleBar.setCommonTitleText(getString(str));
    }

    public void setCommonTitleText(String str) {
        if (mTitleBar != null)
            mTitleBar.setCommonTitleText(str);
    }

    /**
     * Visibility is passed as a boolean, while the operate-button methods take a View visibility
     * constant.
     */
    public void setLeftText(int str, boolean visible, View.OnClickListener listener) {
        if (mTitleBar != null)
            mTitleBar.setLeftText(str, visible, listener);
    }

    public void setLeftText(String str, boolean visible, View.OnClickListener listener) {
        if (mTitleBar != null)
            mTitleBar.setLeftText(str, visible, listener);
    }

    /**
     * The string is resolved through the application context, then passed to the String overload.
     */
    public void setOperateButton(int str, int visibility, View.OnClickListener listener) {
        setOperateButton(getApplicationContext().getString(str), visibility, listener);
    }

    public void setOperateButton(String str, int visibility, View.OnClickListener listener) {
        if (mTitleBar != null)
            mTitleBar.setOperateButton(str, visibility, listener);
    }

    public void setOperateButtonVisible(boolean visible) {
        if (mTitleBar != null)
            mTitleBar.setOperateButtonVisible(visible);
    }

    public void setOperateImageButtonVisible(boolean visible) {
        if (mTitleBar != null)
            mTitleBar.setOperateImageButtonVisible(visible);
    }

    public void setOperateImageView(int drawableId, View.OnClickListener listener) {
        if (mTitleBar != null)
            mTitleBar.setOperateImageView(drawableId, listener);
    }

    /**
     * The four drawables are forwarded unchanged to the title bar with the text and listener.
     */
    public void setOperationDrawable(String str, View.OnClickListener listener, Drawable normal, Drawable pressed, Drawable bound, Drawable dis) {
        if (mTitleBar != null)
            mTitleBar.setOperationDrawable(str, listener, normal, pressed, bound, dis);
    }

    public void setOperationText(String str, int textColor) {
        if (mTitleBar != null)
            mTitleBar.setOperationText(str, textColor);
    }

    public void setOperationText(String str) {
        if (mTitleBar != null)
            mTitleBar.setOperationText(str);
    }

    public void setOperationTextSize(int textSize) {
        if (mTitleBar != null)
            mTitleBar.setOperationTextSize(textSize);
    }

    public void setOperationTextView(String str, int textColor, View.OnClickListener listener, int backgroundRes) {
        if (mTitleBar != null)
            mTitleBar.setOperationTextView(str, textColor, listener, backgroundRes);
    }

    /**
     * This takes a View visibility constant such as View.GONE, not a boolean.
     */
    public void setOperationTextVisible(int visibility) {
        if (mTitleBar != null)
            mTitleBar.setOperationTextVisible(visibility);
    }

    /**
     * This must be called before setContentView, or onContentChanged will already have bound the
     * title bar.
     */
    public void setUnNeedCommonTitleBar() {
        isNeedCommonTitleBar = false;
    }
}
