// Stand-in for XRecyclerView's com.jcodecraeer.xrecyclerview.ArrowRefreshHeader (the library is not
// served by the registry): the pull-to-refresh header row of XRecyclerView, an arrow, a status text
// and the time of the last refresh. It is collapsed (height 0) until the list is pulled down.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;

    private final ImageView arrowView;
    private final TextView statusView;
    private final TextView timeView;
    private final int refreshHeight;
    private int state = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        arrowView = new ImageView(context);
        addView(arrowView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        statusView = new TextView(context);
        statusView.setText("下拉刷新");
        texts.addView(statusView);
        timeView = new TextView(context);
        timeView.setVisibility(GONE);
        texts.addView(timeView);
        addView(texts);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshTimeVisible(boolean visible) {
        timeView.setVisibility(visible ? VISIBLE : GONE);
    }

    void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    int getState() {
        return state;
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    /** Follows the finger while the list is pulled down. */
    void onMove(float delta) {
        if (state == STATE_REFRESHING) {
            return;
        }
        setVisibleHeight((int) Math.max(0, getVisibleHeight() + delta));
        setState(getVisibleHeight() >= refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
    }

    /** On release: true when the header was pulled far enough to start a refresh. */
    boolean releaseAction() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            setVisibleHeight(refreshHeight);
            return true;
        }
        if (state != STATE_REFRESHING) {
            setVisibleHeight(0);
        }
        return false;
    }

    void refreshComplete() {
        // The time of the last refresh is written as clock time, whereas XRecyclerView's header
        // shows how long ago the last refresh was.
        timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }

    private void setState(int state) {
        this.state = state;
        statusView.setText(state == STATE_REFRESHING ? "正在刷新..." : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
        arrowView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        arrowView.setVisibility(state == STATE_REFRESHING ? View.INVISIBLE : View.VISIBLE);
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
    }
}
