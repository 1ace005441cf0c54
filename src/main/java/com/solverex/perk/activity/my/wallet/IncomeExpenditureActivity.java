/*
 * Shows the user's income and expense records as a paged list with pull-to-refresh and load-more.
 * getDetail requests page mPageIndex and appends the returned items to mHandles, which the adapter
 * reads directly. onRefresh and onLoadMore change the page state and set the refresh or load-more
 * flag. The response callbacks use those flags to stop the matching indicator, and a failed
 * load-more steps the page back.
 */
package com.solverex.perk.activity.my.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.IncomeExpenseBean;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 收支明细
 */
public class IncomeExpenditureActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener {
    private XListView mListView;
    private ArrayList<IncomeExpenseBean.Handle> mHandles = new ArrayList<IncomeExpenseBean.Handle>();
    private IncomeExpenditureAdapter mAdapter;
    private TextView mEmptyTv;

    /**
     * Pages start at 1. Load-more raises the index and a failed load-more lowers it again, so page
     * 2 failing leaves the index at 1 and the next attempt asks for page 2 again.
     */
    private int mPageIndex = 1;
    /**
     * A response with fewer items than this ends paging: 15 items keep load-more on, while 7 turn
     * it off.
     */
    private static final int mPageSize = 15;
    private int mCurrentType = 0;

    /**
     * These flags tell the callbacks which indicator is running; each is cleared once its
     * indicator is stopped.
     */
    private boolean mIsRefresh = false;
    private boolean mIsLoadMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_income_expenditure);
        initView();
        showProgressDialog();
        getDetail();
    }

    private void initView() {
        setCommonTitleText(R.string.income_expenditure);
        mEmptyTv = (TextView) findViewById(R.id.tv_empty);
        mListView = (XListView) findViewById(R.id.xlv_income_expenditure);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(IncomeExpenditureActivity.this);
        mAdapter = new IncomeExpenditureAdapter(mContext, mHandles);
        mListView.setAdapter(mAdapter);
    }

    private void getDetail() {
        showProgressDialog();
        ApiClient.enqueue(ApiClient.get("api/v1/users/incomeExpense","pageSize",mPageSize+"","pageIndex",mPageIndex+""  ), new ResponseCallback<IncomeExpenseBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
                if (mIsRefresh) {
                    mIsRefresh = false;
                    mListView.stopRefresh();
                }
                if (mIsLoadMore) {
                    mIsLoadMore = false;
                    mPageIndex--;
                    mListView.stopLoadMore();
                }
            }
            @Override
            public void onSuccess(IncomeExpenseBean data, int status, Object attach, Headers headers) {
                dismissProgressDialog();
                if (data.isStatusSuccess()) {
                    // Items are appended, never replaced; a refresh depends on resetData having
                    // already cleared the list.
                    if (null != data.getData().getItems() && data.getData().getItems().size() > 0) {
                        mHandles.addAll(data.getData().getItems());
                    }
                    if (null != data.getData().getItems() && data.getData().getItems().size() >= mPageSize) {
                        mListView.setPullLoadEnable(true);
                    } else {
                        mListView.setPullLoadEnable(false);
                    }
                    // An empty result hides the list and shows the empty text. The adapter is not
                    // notified in that case, but resetData already notified it after clearing.
                    if (mHandles.size() > 0) {
                        mListView.setVisibility(View.VISIBLE);
                        mEmptyTv.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mListView.setVisibility(View.GONE);
                        mEmptyTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a failed status the server message is shown, and the paging state is left
                    // as it was.
                    showToast(data.getMsg());
                }
                if (mIsRefresh) {
                    mIsRefresh = false;
                    mListView.stopRefresh();
                }
                if (mIsLoadMore) {
                    mIsLoadMore = false;
                    mListView.stopLoadMore();
                }
            }
        });
    }
    /**
     * 重置数据
     */
    private void resetData() {
        // Also notifies the adapter, so the old rows disappear while the new first page loads.
        mIsRefresh = false;
        mIsLoadMore = false;
        mPageIndex = 1;
        mHandles.clear();
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onLoadMore(View v) {
        // The flag and page are set before the request so the callback knows to stop the load-more
        // indicator.
        mIsLoadMore = true;
        mPageIndex++;
        getDetail();
    }
    @Override
    public void onRefresh(View v) {
        resetData();
        getDetail();
        // The flag is set after the request is enqueued because resetData clears it first; the
        // callbacks read it to stop the refresh indicator.
        mIsRefresh = true;
    }
}
