/*
 * Shows the user's upgrade application records as a paged, two-column list loaded from
 * api/v1/users/productApplyRecords. onCreate binds the views and calls initView, which attaches
 * the adapter to the shared mProducts list and registers the refresh and load-more listeners, then
 * asks for page 1 with a progress dialog. Pull-to-refresh resets the page counter mIndex1 to 1 and
 * replaces the list. Load-more raises mIndex1 and appends, and a failed or empty load-more steps
 * the counter back. Both callbacks stop early once onDestroy has set mXRV to null.
 */
package com.solverex.perk.activity.my.business;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.ProductApplyRecordsBean;
import com.solverex.perk.task.bean.ScoreBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 我的业务合作--升级记录
 */

public class UdateListActivity extends BaseCommonTitleActivity {
    /**
     * Shown when the first page comes back empty; hidden again when records arrive.
     */
    @BindView(R.id.tv_empty)
    public TextView mtvEmpty;
    @BindView(R.id.recycler_view)
    public XRecyclerView mXRV;
    /**
     * The adapter holds this same mProducts instance, so the screen updates by changing mProducts
     * in place and then calling notifyDataSetChanged; assigning a new list would leave the adapter
     * on the old one.
     */
    private UpdateListAdapter mBoutiqueAdapter;
    private ArrayList<ProductApplyRecordsBean.Records> mProducts = new ArrayList<>();
    /**
     * Also marks the end of the data: a page with fewer than this many records turns load-more
     * off.
     */
    private int mPageSize = 20;

    private static final int ORIGIN_PAGE_INDEX = 1;
    /**
     * Current page number. The listeners set it before each request, and the callbacks roll it
     * back when a load-more fails or returns nothing.
     */
    private int mIndex1 = ORIGIN_PAGE_INDEX;

    /**
     * showDialog here only decides whether a blocking dialog is shown for the first
     * page; both callbacks dismiss it.
     */
    private void getProductList(final int pageIndex, boolean showDialog, final boolean loadMore) {
        ApiClient.send(ApiClient.buildRequest("api/v1/users/productApplyRecords", "pageindex", pageIndex + "", "pagesize", mPageSize + ""), loadMore,
                new ResponseCallback<ProductApplyRecordsBean>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                        // mXRV is null only after onDestroy, so a response that arrives after
                        // leaving the screen is dropped here.
                        if (mXRV == null) {
                            return;
                        }
                        if (loadMore) {
                            // Rolling back lets the next load-more ask for the same page again
                            // (page 3 fails, the index goes to 2, the next scroll asks for 3). The
                            // guard keeps the index from going below 1.
                            if (mIndex1 > ORIGIN_PAGE_INDEX) {
                                mIndex1 -= 1;
                            }
                            mXRV.loadMoreComplete();
                        } else {
                            mXRV.refreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(ProductApplyRecordsBean bean, int statusCode, Object extra, Headers headers) {
                        dismissProgressDialog();
                        if (mXRV == null) {
                            return;
                        }
                        // The choice between append and replace comes from this extra value cast
                        // to Boolean, not from the loadMore parameter.
                        boolean isLoadMore = (Boolean) extra;
                        if (bean.isStatusSuccess()) {
                            ArrayList<ProductApplyRecordsBean.Records> products = bean.getData().getRecords();
                            if (products != null && products.size() > 0) {
                                mtvEmpty.setVisibility(View.GONE);
                                // With a page size of 20, a full page of 20 keeps load-more on,
                                // while 7 records means this was the last page.
                                if (products.size() < mPageSize) {
                                    mXRV.setLoadingMoreEnabled(false);
                                } else {
                                    mXRV.setLoadingMoreEnabled(true);
                                }
                                if (isLoadMore) {
                                    mProducts.addAll(products);
                                } else {
                                    mProducts.clear();
                                    mProducts.addAll(products);
                                }

                                mBoutiqueAdapter.notifyDataSetChanged();
                            } else {
                                // An empty first page clears the list and shows the empty text. An
                                // empty later page keeps the rows already loaded and only stops
                                // further loading and undoes the page increment.
                                if (mIndex1 == ORIGIN_PAGE_INDEX) {
                                    mProducts.clear();
                                    mBoutiqueAdapter.notifyDataSetChanged();
                                    mtvEmpty.setVisibility(View.VISIBLE);
                                }
                                mXRV.setLoadingMoreEnabled(false);
                                if (mIndex1 > ORIGIN_PAGE_INDEX) {
                                    mIndex1 -= 1;
                                }
                            }
                        }

                        // The matching spinner is closed even when the bean reports no success, so
                        // the list never stays stuck in a loading state.
                        if (isLoadMore)
                            mXRV.loadMoreComplete();
                        else
                            mXRV.refreshComplete();
                    }
                });

        // The dialog is shown only after send is called, and both callbacks dismiss it. Both
        // listeners pass false, so only the first load from onCreate shows it.
        if (pageIndex == ORIGIN_PAGE_INDEX && showDialog) {
            showProgressDialog();
        }
    }

    private void initView() {
        setCommonTitleText(R.string.update_title);
        mBoutiqueAdapter = new UpdateListAdapter(mContext, mProducts);
        mXRV.setAdapter(mBoutiqueAdapter);
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreProgressStyle(2);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        // The two columns match the adapter's even/odd padding and margins.
        mXRV.setLayoutManager(new GridLayoutManager(mContext, 2));
        mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess replace the list instead of adding to it.
                mIndex1 = ORIGIN_PAGE_INDEX;
                getProductList(mIndex1, false, false);
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request, and onFailure or an empty reply undoes
                // it.
                mIndex1++;
                getProductList(mIndex1, false, true);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_stock_list_layout);
        ButterKnife.bind(this);
        initView();
        getProductList(mIndex1, true, false);

    }

    private void initData(ScoreBean.Data scoreData) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null is what the callbacks' null checks look for, so late responses
        // do not touch a destroyed view.
        if (mXRV != null) {
            mXRV.destroy();
            mXRV = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
