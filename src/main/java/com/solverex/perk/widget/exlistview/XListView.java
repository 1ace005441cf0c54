/*
 * Adds a header row whose inner height follows the user's downward drag at the top, and a footer
 * hint that counts upward drag at the bottom. onTouchEvent tracks the vertical delta of every
 * move. On release, a header taller than mHeaderHeight starts a refresh, and footer travel beyond
 * mPullLoadDelta starts a load; a shorter header pull collapses. mPullRefreshing and mPullLoading
 * block a second request until the caller calls stopRefresh or stopLoadMore. The footer is added
 * on the first setAdapter call and stays hidden until setPullLoadEnable(true).
 */
package com.solverex.perk.widget.exlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solverex.perk.R;

/**
 * A ListView with pull-to-refresh (drag down at the top) and load-more (drag up at the bottom, or
 * tap the footer); both are reported to its IXListViewListener with this list as the view.
 */
public class XListView extends ListView {

    /** Drag distance is divided by this, so the header follows the finger at a slower pace. */
    private static final float OFFSET_RATIO = 1.8f;

    private IXListViewListener mListViewListener;

    private LinearLayout mHeaderView;
    private LinearLayout mHeaderContent;
    private TextView mHeaderHint;
    private LinearLayout mFooterView;
    private TextView mFooterHint;
    /**
     * Ensures repeated setAdapter calls add the footer only once.
     */
    private boolean mFooterAdded = false;

    /**
     * 60 dp. A pull must exceed this height to start a refresh, and the header is held at this
     * height while refreshing.
     */
    private final int mHeaderHeight;
    /**
     * 50 dp of upward travel at the bottom is needed before a release starts load-more.
     */
    private final int mPullLoadDelta;

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;

    /**
     * -1 means no move has been seen since the last release. The first move then measures from
     * itself, giving a delta of 0.
     */
    private float mLastY = -1;
    /**
     * Upward travel at the bottom in the current gesture, in pixels. It is reset on down and on
     * release.
     */
    private float mFooterPull = 0;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeaderHeight = dp(60);
        mPullLoadDelta = dp(50);

        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        mHeaderContent.addView(mHeaderHint);
        // The content starts at height 0, so the header row has no height until pulled.
        // getHeaderHeight reads this layout height.
        mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so the header produces no item clicks.
        addHeaderView(mHeaderView, null, false);

        // The hint sits in a wrapper row so that hiding it leaves a row of no height.
        mFooterView = new LinearLayout(context);
        mFooterHint = new TextView(context);
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setPadding(0, dp(12), 0, dp(12));
        mFooterHint.setText(R.string.xlistview_footer_hint_normal);
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the hint is a second way to load. startLoadMore ignores it while loading
                // is disabled or already running.
                startLoadMore();
            }
        });
        mFooterHint.setVisibility(View.GONE);
        mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the adapter, so it stays the last row.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE rather than GONE, so the header keeps its height even while its hint is
        // hidden.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mFooterHint.setVisibility(View.GONE);
        } else {
            // Enabling also clears a load still marked as running, so it no longer blocks the next
            // request.
            mPullLoading = false;
            mFooterHint.setText(R.string.xlistview_footer_hint_normal);
            mFooterHint.setVisibility(View.VISIBLE);
        }
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        }
        // The header collapses even if no refresh was running.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    private int getHeaderHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
        // Clamped at 0, so dragging back up cannot make the height negative.
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderHint.setText(R.string.xlistview_header_hint_loading);
        // Keeps the header open at its full trigger height while the listener works.
        setHeaderHeight(mHeaderHeight);
        if (mListViewListener != null) {
            mListViewListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText(R.string.xlistview_footer_hint_loading);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore(this);
        }
    }

    private boolean atBottom() {
        // getCount includes the header and footer rows, so this is true once the footer row is on
        // screen.
        return getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mFooterPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                // Raw screen coordinates keep the delta steady while the list moves under the
                // finger.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Also applies when the drag is upward, as long as the header is already open, so
                // the user can push it closed again.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // Pulling down at the top opens the header instead of scrolling the list.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RATIO));
                    // The header grew by the drag divided by 1.8: 90 pixels down adds 50. The hint
                    // reads ready only once the height passes the trigger height.
                    mHeaderHint.setText(getHeaderHeight() > mHeaderHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // Pins the list at its first row while the header grows.
                    setSelection(0);
                    // Returning here skips super, so the list does not scroll for this move.
                    return true;
                } else if (mEnablePullLoad && !mPullLoading && atBottom() && deltaY < 0) {
                    // deltaY is negative when dragging up, so subtracting it adds distance. Moves
                    // of -20 and -35 total 55, past 50 dp at density 1.
                    mFooterPull -= deltaY;
                    mFooterHint.setText(mFooterPull > mPullLoadDelta
                            ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
                }
                break;
            default:
                // Every other action, up and cancel among them, ends the gesture here.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
                    if (getHeaderHeight() > mHeaderHeight) {
                        // A header pulled past the trigger height starts a refresh and stays open.
                        // A shorter pull snaps shut.
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                // Starts only if the bottom is still in view at release and the upward travel
                // passed the threshold.
                if (mEnablePullLoad && atBottom() && mFooterPull > mPullLoadDelta) {
                    startLoadMore();
                }
                mFooterPull = 0;
                break;
        }
        // Moves not taken by the header, and all other actions, still reach ListView, so normal
        // scrolling and clicks work.
        return super.onTouchEvent(ev);
    }

    /**
     * Told of a refresh or load-more request; the view is the list asking.
     */
    public interface IXListViewListener {
        void onRefresh(View view);

        void onLoadMore(View view);
    }
}
