/*
 * Shows a paged list of the user's notices. The list reloads from page 1 on every resume, supports
 * pull-to-refresh and pull-to-load-more, and opens a screen chosen by notice type when a row is
 * tapped. onRefresh, onLoadMore and onResume all go through getNoticeList, which sends the page
 * index and page size to the notices endpoint. Its callback either replaces or appends to mNews,
 * then notifies the adapter that wraps that same list. mIndex is shared state: onLoadMore advances
 * it before the request, and the callback steps it back when a later page fails or comes back
 * empty.
 */
package com.solverex.perk.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.NewsCenterBean;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener {

    /**
     * Page numbers start at 1. Page 1 is both the refresh target and the lower bound that mIndex
     * is never stepped back below.
     */
    private static final int ORIGIN_PAGE_INDEX = 1;

    /**
     * Wraps mNews itself, so changes to mNews appear once notifyDataSetChanged is called.
     */
    private MesssageAdapter mAdapter;

    @BindView(R.id.lv_news) public XListView mlvNews;
    @BindView(R.id.ll_empty) public LinearLayout mllEmpty;
    /**
     * Backing list shared with mAdapter. It is changed in place and never reassigned, so the
     * adapter keeps seeing it.
     */
    private ArrayList<NewsCenterBean.Messages> mNews = new ArrayList<>();

    /**
     * Also the threshold for further pages: a page shorter than this turns load-more off.
     */
    private int mPageSize = 20;
    /**
     * Last page requested. It is bumped before a load-more request and rolled back if that page
     * fails or is empty.
     */
    private int mIndex = ORIGIN_PAGE_INDEX;		//当前的页数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_layout);
        // The layout must be set before ButterKnife looks views up by id, and binding must happen
        // before initView touches mlvNews.
        ButterKnife.bind(this);
        // No fetch here; the first load comes from onResume, which runs after onCreate.
        initView();
    }

    /**
     * Fetches one page of notices. The load-more flag is handed to enqueue, and onSuccess reads it
     * back from its tag argument to choose between appending and replacing.
     */
    private void getNoticeList(final int pIndex, final boolean isLoadMore) {
        // Page and size are sent as strings, e.g. page 3 with size 20 sends pageindex=3 and
        // pagesize=20.
        Call<ResponseBody> call = ApiClient.buildRequest("api/v1/users/notice","pageindex", "" + pIndex,
                                        "pagesize", "" + mPageSize);
        ApiClient.enqueue(call, isLoadMore, new ResponseCallback<NewsCenterBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissProgressDialog();
                // A failed load-more undoes the ++mIndex from onLoadMore, so the next pull asks
                // for the same page again; a failed request for page 3 leaves mIndex at 2.
                if (isLoadMore) {
                    if(getIndex(MessageCenterActivity.this) > ORIGIN_PAGE_INDEX){
                        setIndex(MessageCenterActivity.this, getIndex(MessageCenterActivity.this) - 1);
                    }
                    mlvNews.stopLoadMore();
                } else {
                    mlvNews.stopRefresh();
                }
            }

            @Override
            public void onSuccess(NewsCenterBean bean, int code, Object tag, Headers headers) {
                dismissProgressDialog();
                // The tag holds the load-more flag passed to enqueue above.
                boolean isLoadMore = (Boolean) tag;
                if (bean.isStatusSuccess()) {
                    mlvNews.setVisibility(View.VISIBLE);
                    ArrayList<NewsCenterBean.Messages> notices = bean.getData().getNoticeItems();
                    if (notices != null && notices.size() > 0) {
                        mllEmpty.setVisibility(View.GONE);
                        //是否可以加载更多
                        if(notices.size() < getPageSize(MessageCenterActivity.this)){
                            mlvNews.setPullLoadEnable(false);
                        } else {
                            mlvNews.setPullLoadEnable(true);
                        }
                        // Load-more appends to the rows already shown; a refresh replaces the
                        // whole list with the first page.
                        if (isLoadMore) {
                            getNews(MessageCenterActivity.this).addAll(notices);
                        } else {
                            getNews(MessageCenterActivity.this).clear();
                            getNews(MessageCenterActivity.this).addAll(notices);
                        }
                        getAdapter(MessageCenterActivity.this).notifyDataSetChanged();
                    } else {
                        // An empty first page clears any earlier rows and shows the empty layout.
                        // An empty later page keeps the rows already shown.
                        if (getIndex(MessageCenterActivity.this) == ORIGIN_PAGE_INDEX) {
                            getNews(MessageCenterActivity.this).clear();
                            getAdapter(MessageCenterActivity.this).notifyDataSetChanged();
                            mllEmpty.setVisibility(View.VISIBLE);
                        }
                        mlvNews.setPullLoadEnable(false);
                        // Same rollback as in onFailure, so mIndex points at the last page that
                        // had data.
                        if(getIndex(MessageCenterActivity.this) > ORIGIN_PAGE_INDEX){
                            setIndex(MessageCenterActivity.this, getIndex(MessageCenterActivity.this) - 1);
                        }
                    }
                } else {
                    // A non-success status only hides the list; mllEmpty and mNews are left as
                    // they were.
                    mlvNews.setVisibility(View.GONE);
                }
                // Stops whichever indicator this request belongs to, on every success path.
                if (isLoadMore) {
                    mlvNews.stopLoadMore();
                } else {
                    mlvNews.stopRefresh();
                }
            }
        });
        // The dialog appears only for first-page loads (refreshes and resumes); load-more shows
        // none.
        if(pIndex == ORIGIN_PAGE_INDEX){
            showProgressDialog();
        }
    }

    private void initView() {
        setCommonTitleText("消息中心");

        // Load-more starts disabled and is enabled only once a full page arrives.
        mlvNews.setPullLoadEnable(false);
        mlvNews.setXListViewListener(this);
        mAdapter = new MesssageAdapter(mContext, mNews);
        mlvNews.setAdapter(mAdapter);
        mlvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted down by one before indexing mNews: tapping position 1
                // opens mNews.get(0).
                int index = position - 1;
                // Types 0, 2 and 3 open Message2Activity with the type as the TYPE extra, type 1
                // opens SelectionActivity, and any other type does nothing.
                switch (getNews(MessageCenterActivity.this).get(index).getType()) {
                    case 0:
                    case 2:
                    case 3:
                        Intent intent = new Intent(mContext, Message2Activity.class);
                        intent.putExtra("TYPE", getNews(MessageCenterActivity.this).get(index).getType());
                        startActivity(intent);
                        break;
                    case 1:
                        startActivity(new Intent(mContext, SelectionActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMore(View v) {
        // Only events from the lv_news list are handled; any other view id is ignored.
        switch (v.getId()) {
        case R.id.lv_news:
            // Pre-increment so the request is for the next page; the callback rolls it back if
            // that page fails or is empty.
            getNoticeList(++mIndex, true);
            break;
        }
    }

    @Override
    public void onRefresh(View v) {
        switch (v.getId()) {
        case R.id.lv_news:
            // Resetting to page 1 makes the callback replace mNews rather than append to it.
            mIndex = ORIGIN_PAGE_INDEX;
            getNoticeList(mIndex, false);
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs as a refresh from the first page, so the list is reloaded starting at page 1.
        mIndex = ORIGIN_PAGE_INDEX;
        getNoticeList(mIndex, false);	//每次都刷新数据
    }

    /**
     * These static accessors are how the anonymous callback and click listener reach the
     * activity's fields, passing MessageCenterActivity.this.
     */
    public static MesssageAdapter getAdapter(MessageCenterActivity activity) {
        return activity.mAdapter;
    }

    public static ArrayList<NewsCenterBean.Messages> getNews(MessageCenterActivity activity) {
        return activity.mNews;
    }

    public static  int getIndex(MessageCenterActivity activity) {
        return activity.mIndex;
    }

    public static  int getPageSize(MessageCenterActivity activity) {
        return activity.mPageSize;
    }

    public static  void setIndex(MessageCenterActivity activity, int arg) {
        activity.mIndex = arg;
    }
}
