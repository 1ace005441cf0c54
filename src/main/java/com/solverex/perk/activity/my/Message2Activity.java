/*
 * Shows one paged notice list whose kind comes from the TYPE intent extra: 0 for cash withdrawals,
 * 2 for system notices and 3 for refunds, each with its own title, endpoint and detail screen.
 * onCreate loads page 1. Pull-to-refresh resets mIndex1 to page 1 and replaces the list, while
 * load-more advances mIndex1 before requesting and appends to it. mNews feeds Messsage2Adapter,
 * and each change to it is followed by notifyDataSetChanged. mIndex1 steps back when a load-more
 * fails or comes back empty, so the next attempt asks for the same page again.
 */
package com.solverex.perk.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.NewsBean;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 消息2界面
 */
public class Message2Activity extends BaseCommonTitleActivity implements XListView.IXListViewListener {

    /**
     * The first page number sent to the server; mIndex1 is never decremented below this value.
     */
    private static final int ORIGIN_PAGE_INDEX = 1;

    @BindView(R.id.lv_news)
    public XListView mlvnews;
    @BindView(R.id.ll_empty)
    public LinearLayout mllEmpty;

    private Messsage2Adapter mAdapter;
    /**
     * Changed only in place, through clear and addAll, and the adapter is notified after each
     * change.
     */
    private ArrayList<NewsBean.Messages> mNews = new ArrayList<>();
    private int mType;
    /**
     * Sent as pagesize and also used to decide whether more pages exist: a full page of 20 keeps
     * load-more on.
     */
    private int mPageSize = 20;
    private int mIndex1 = ORIGIN_PAGE_INDEX;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message2_layout);
        ButterKnife.bind(this);
        // Any value other than 0, 2 or 3 leaves the title unset and makes getProductList build a
        // URL with a null path.
        mType = getIntent().getIntExtra("TYPE", 0);
        initView();
        getProductList(1, mType, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        switch (mType) {
            case 0:
                setCommonTitleText("余额提现");
                break;
            case 2:
                setCommonTitleText("系统公告");
                break;
            case 3:
                setCommonTitleText("退款消息");
                break;
        }
        // Load-more starts off and is turned on only after a page comes back full.
        mlvnews.setPullLoadEnable(false);
        mlvnews.setXListViewListener(this);
        mlvnews.addFooterView(new View(mContext));
        mAdapter = new Messsage2Adapter(mContext, mNews, mType);
        mlvnews.setAdapter(mAdapter);
        mlvnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list's header takes position 0
                final int index = position - 1;
                // A tap at position 3 reads mNews index 2. Types 0 and 3 open native screens with
                // that notice's id under NOTICE_ID, and type 2 opens its detail URL in
                // HtmlActivity.
                switch (mType) {
                    case 0: {
                        Intent intent = new Intent(mContext, MessageDetailsActivity.class);
                        intent.putExtra("NOTICE_ID", mNews.get(index).getNoticeId());
                        startActivity(intent);
                    }
                    break;
                    case 2: {
                        HtmlActivity.startHtmlActivity(mContext, mNews.get(index).getDetailUrl());
                    }
                    break;
                    case 3: {
                        Intent intent = new Intent(mContext, MessageRefundDetailsActivity.class);
                        intent.putExtra("NOTICE_ID", mNews.get(index).getNoticeId());
                        startActivity(intent);
                    }
                    break;
                }
            }
        });
    }

    /**
     * Picks the endpoint for the type and adds pageindex and pagesize to it, so type 2 on page 3
     * asks systemNotice with pageindex 3 and pagesize 20. The request is sent with isLoadMore as
     * its tag.
     */
    private void getProductList(int pageIndex, int type, final boolean isLoadMore) {
        String url_search;
        switch (type) {
            case 0:
                url_search = ApiClient.buildUrl("api/v1/users/cashNotice", "pageindex", "" + pageIndex, "pagesize", "" + mPageSize);
                break;
            case 2:
                url_search = ApiClient.buildUrl("api/v1/users/systemNotice", "pageindex", "" + pageIndex, "pagesize", "" + mPageSize);
                break;
            case 3:
                url_search = ApiClient.buildUrl("api/v1/users/refundNotice", "pageindex", "" + pageIndex, "pagesize", "" + mPageSize);
                break;
            default:
                url_search = ApiClient.buildUrl(null, "pageindex", "" + pageIndex, "pagesize", "" + mPageSize);
                break;
        }

        ApiClient.requestWithTag(url_search, isLoadMore, new ResponseCallback<NewsBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
                // A failed load-more gives back the page it used up: mIndex1 goes from 3 to 2, so
                // the next pull asks for page 3 again.
                if (isLoadMore) {
                    mlvnews.stopLoadMore();
                    if (mIndex1 > ORIGIN_PAGE_INDEX) {
                        mIndex1--;
                    }
                } else {
                    mlvnews.stopRefresh();
                }
            }

            @Override
            public void onSuccess(NewsBean bean, int code, Object obj, Headers headers) {
                dismissProgressDialog();
                // This local isLoadMore, read from obj, shadows the captured parameter and decides
                // whether to append or replace and which XListView indicator to stop.
                boolean isLoadMore = (Boolean) obj;
                if (bean.isStatusSuccess()) {
                    ArrayList<NewsBean.Messages> list = bean.getData().getNoticeItems();
                    if (list != null && list.size() > 0) {
                        // Fewer items than mPageSize marks the last page: 13 of 20 turns load-more
                        // off. Exactly 20 keeps it on, and if no more items exist the next request
                        // lands in the empty branch below.
                        if (list.size() < mPageSize) {
                            mlvnews.setPullLoadEnable(false);
                        } else {
                            mlvnews.setPullLoadEnable(true);
                        }
                        if (isLoadMore) {
                            mNews.addAll(list);
                        } else {
                            mNews.clear();
                            mNews.addAll(list);
                        }
                        mAdapter.notifyDataSetChanged();
                        mllEmpty.setVisibility(View.GONE);
                    } else {
                        // An empty result wipes the list and shows ll_empty only on page 1. On a
                        // later page the items already shown stay, load-more turns off and mIndex1
                        // steps back.
                        if (mIndex1 == ORIGIN_PAGE_INDEX) {
                            mNews.clear();
                            mAdapter.notifyDataSetChanged();
                            mllEmpty.setVisibility(View.VISIBLE);
                        }
                        mlvnews.setPullLoadEnable(false);
                        if (mIndex1 > ORIGIN_PAGE_INDEX) {
                            mIndex1--;
                        }
                    }
                }
                // Runs for every reply, including one whose status is not successful; such a reply
                // leaves the list unchanged.
                if (isLoadMore) {
                    mlvnews.stopLoadMore();
                } else {
                    mlvnews.stopRefresh();
                }
            }
        });
        // Page 1 covers both the first load and every refresh, so the dialog appears only for
        // those, while every reply dismisses it.
        if (pageIndex == ORIGIN_PAGE_INDEX) {
            showProgressDialog();
        }
    }

    @Override
    public void onRefresh(View view) {
        switch (view.getId()) {
            case R.id.lv_news:
                // Refresh always restarts at page 1, and the success handler then replaces the
                // list rather than appending to it.
                mIndex1 = ORIGIN_PAGE_INDEX;
                getProductList(mIndex1, mType, false);
                break;
            default:
                break;
        }

    }

    @Override
    public void onLoadMore(View view) {
        switch (view.getId()) {
            case R.id.lv_news:
                // Pre-increment: while one page is shown, page 2 is requested. The value stays
                // advanced unless the reply fails or comes back empty.
                getProductList(++mIndex1, mType, true);
                break;
            default:
                break;
        }
    }
}
