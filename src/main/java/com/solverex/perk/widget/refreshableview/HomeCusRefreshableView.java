package com.solverex.perk.widget.refreshableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh around one scrolling child: pulling the child down from its top opens a header;
 * let go past the header's full height it calls onRefresh, otherwise it closes again. While
 * scrolling is forbidden the child gets no touches.
 */
public class HomeCusRefreshableView extends LinearLayout {

    public interface RefreshListener {
        /** Let go far enough: refresh now (finishRefresh() closes the header). */
        void onRefresh(HomeCusRefreshableView refreshableView);

        /** The header is being pulled open. */
        void onPulling();

        /** Let go too early: the header closed without a refresh. */
        void onReturnInitState();

        /** The refresh is over and the header closed. */
        void onfinish();
    }

    private final View mHeader;
    private final int mRefreshHeight;
    private final int mTouchSlop;
    private RefreshListener mRefreshListener;
    private boolean mRefreshing;
    private boolean mForbidScroll;
    private float mDownY;

    public HomeCusRefreshableView(Context context) {
        this(context, null);
    }

    public HomeCusRefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ProgressBar(context);
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshListener(RefreshListener listener) {
        mRefreshListener = listener;
    }

    /** Shows the header open, as while refreshing. */
    public void showRefresh() {
        mRefreshing = true;
        setHeaderHeight(mRefreshHeight);
    }

    /** Closes the header; after a refresh, tells onfinish(). */
    public void finishRefresh() {
        setHeaderHeight(0);
        if (mRefreshing) {
            mRefreshing = false;
            if (mRefreshListener != null) {
                mRefreshListener.onfinish();
            }
        }
    }

    /** true keeps every touch from the child, so it does not scroll. */
    public void setForbidScroll(boolean forbid) {
        mForbidScroll = forbid;
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
        lp.height = height;
        mHeader.setLayoutParams(lp);
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mForbidScroll) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return !mRefreshing && ev.getY() - mDownY > mTouchSlop && contentAtTop();
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mForbidScroll) {
            return true;
        }
        if (mRefreshing) {
            return super.onTouchEvent(ev);
        }
        // Half the finger's travel, so the header follows with some resistance.
        int pulled = (int) Math.max(0, (ev.getY() - mDownY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(Math.min(pulled, mRefreshHeight * 2));
                if (mRefreshListener != null) {
                    mRefreshListener.onPulling();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled >= mRefreshHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    setHeaderHeight(mRefreshHeight);
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(this);
                    }
                } else {
                    setHeaderHeight(0);
                    if (mRefreshListener != null) {
                        mRefreshListener.onReturnInitState();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
