package com.solverex.perk.widget.refreshableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells when it reaches its bottom (once, until stopLoadMore() is called), its
 * top, and when it scrolls past or back within one screen height.
 */
public class BorderScrollView extends ScrollView {

    public interface OnBorderListener {
        void onBottom();

        void onTop();

        void onScrollOverScreenHeight();

        void onScrollInScreenHeight();
    }

    private OnBorderListener mOnBorderListener;
    private boolean mLoadingMore;
    private boolean mOverScreenHeight;

    public BorderScrollView(Context context) {
        super(context);
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBorderListener(OnBorderListener listener) {
        mOnBorderListener = listener;
    }

    /** The load started by onBottom() is over: the next arrival at the bottom reports again. */
    public void stopLoadMore() {
        mLoadingMore = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnBorderListener == null) {
            return;
        }
        View content = getChildAt(0);
        if (content != null && t + getHeight() >= content.getHeight() && t > oldt) {
            if (!mLoadingMore) {
                mLoadingMore = true;
                mOnBorderListener.onBottom();
            }
        } else if (t == 0) {
            mOnBorderListener.onTop();
        }
        boolean over = t > getResources().getDisplayMetrics().heightPixels;
        if (over != mOverScreenHeight) {
            mOverScreenHeight = over;
            if (over) {
                mOnBorderListener.onScrollOverScreenHeight();
            } else {
                mOnBorderListener.onScrollInScreenHeight();
            }
        }
    }
}
