package com.solverex.perk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling, and when the page reaches its end or its top.
 */
public class MyWebView extends WebView {

    public interface OnScrollChangeListener {
        /** The bottom of the page is shown. */
        void onPageEnd(int l, int t, int oldl, int oldt);

        /** The top of the page is shown. */
        void onPageTop(int l, int t, int oldl, int oldt);

        /** Scrolled, neither at the end nor at the top. */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener mOnScrollChangeListener;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        // The content height is in CSS pixels; scaled, it is the page height on screen.
        float pageHeight = getContentHeight() * getScale();
        if (t + getHeight() >= pageHeight - 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
