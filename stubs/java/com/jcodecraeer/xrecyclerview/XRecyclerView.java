// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (the library is not served by the
// registry), with only the members the app calls: a RecyclerView that shows the app's adapter
// after a pull-to-refresh header and the header views added to it, and a load-more footer after
// it. Pulling the list down past the header's height and releasing calls
// LoadingListener.onRefresh() until refreshComplete(); a scroll that stops at the end of the list
// calls onLoadMore() until loadMoreComplete(). Headers and footer span the full width of a grid.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float DRAG_RATE = 2f;

    private final ArrowRefreshHeader refreshHeader;
    private final TextView footerView;
    private final List<View> headerViews = new ArrayList<>();
    private final Map<View, Integer> headerTypes = new IdentityHashMap<>();
    private ViewsAdapter headerAdapter;
    private Adapter appAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        footerView = new TextView(context);
        footerView.setText("正在加载...");
        footerView.setGravity(android.view.Gravity.CENTER);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
    }

    /** The spinner style of the library; the stand-in draws no spinner, so it keeps none. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The spinner style of the library; the stand-in draws no spinner, so it keeps none. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageView(resId);
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return refreshHeader;
    }

    public void addHeaderView(View view) {
        if (!headerTypes.containsKey(view)) {
            headerTypes.put(view, headerTypes.size() + 1);
        }
        headerViews.add(view);
        notifyHeadersChanged();
    }

    public void removeHeaderView(View view) {
        headerViews.remove(view);
        notifyHeadersChanged();
    }

    public void removeAllHeaderView() {
        headerViews.clear();
        notifyHeadersChanged();
    }

    public void refreshComplete() {
        refreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        loadingData = false;
        setFooterHeight(0);
    }

    /** Drops the listener so nothing calls back into a screen that is gone. */
    public void destroy() {
        loadingListener = null;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        appAdapter = adapter;
        List<View> refresh = new ArrayList<>();
        refresh.add(refreshHeader);
        List<View> footer = new ArrayList<>();
        footer.add(footerView);
        headerAdapter = new ViewsAdapter(headerViews);
        ConcatAdapter concat = new ConcatAdapter(new ViewsAdapter(refresh), headerAdapter);
        if (adapter != null) {
            concat.addAdapter(adapter);
        }
        concat.addAdapter(new ViewsAdapter(footer));
        super.setAdapter(concat);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup appLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int first = 1 + headerViews.size();
                    int count = appAdapter == null ? 0 : appAdapter.getItemCount();
                    if (position < first || position >= first + count) {
                        return grid.getSpanCount();
                    }
                    return appLookup.getSpanSize(position - first);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && isOnTop() && !loadingData) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.getState() != ArrowRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction() && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A layout manager that is not a LinearLayoutManager, such as a
        // StaggeredGridLayoutManager, never leads to onLoadMore() in this stub. The library also
        // reads the last visible positions of a staggered grid and loads more from there.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingData
                || refreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING
                || !(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // The last row is the footer, so the app's last item sits just before it.
        if (last >= getAdapter().getItemCount() - 2) {
            loadingData = true;
            setFooterHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingListener.onLoadMore();
        }
    }

    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    private void setFooterHeight(int height) {
        ViewGroup.LayoutParams lp = footerView.getLayoutParams();
        lp.height = height;
        footerView.setLayoutParams(lp);
    }

    private void notifyHeadersChanged() {
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    /** Shows a list of fixed views, one row each: the refresh header, the header views or the footer. */
    private final class ViewsAdapter extends Adapter<ViewHolder> {
        private final List<View> views;

        ViewsAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getItemCount() {
            return views.size();
        }

        @Override
        public int getItemViewType(int position) {
            Integer type = headerTypes.get(views.get(position));
            return type == null ? 0 : type;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            for (View view : views) {
                if (getItemViewType(views.indexOf(view)) == viewType) {
                    if (view.getLayoutParams() == null) {
                        view.setLayoutParams(new RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    return new ViewHolder(view) {
                    };
                }
            }
            throw new IllegalStateException("no view for type " + viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }
    }
}
