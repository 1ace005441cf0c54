/*
 * Shows a ranking's products as a paged list that grows as the user scrolls, and opens a product's
 * details screen on a tap. onCreate reads the ranking title and id from the intent, sets up the
 * XRecyclerView and adapter, then requests page 1. Each response either replaces or extends the
 * items list, which the adapter reads directly. mIndex1 holds the last page requested: onLoadMore
 * raises it before a request, and it goes back down when that page fails or comes back empty.
 * initView switches pull-to-refresh off.
 */
package com.solverex.perk.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.PopularDetailsListBean;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.solverex.perk.widget.RecycleViewDivider;
import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import network.ResponseCallback;

import retrofit2.Call;

public class PopularActivity extends BaseCommonTitleActivity implements PopularAdapter.OnBuyListener {

    /**
     * Page numbers start at 1. The mIndex1 == ORIGIN_PAGE_INDEX check below treats 1 as the first
     * page.
     */
    private static final int ORIGIN_PAGE_INDEX = 1;
    @BindView(R.id.iv_back)
    public ImageView mivBack;
    @BindView(com.solverex.perk.R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.recycler_view)
    public XRecyclerView mXRV;
    private PopularAdapter mAdapter;
    /**
     * The same list object is handed to PopularAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<PopularDetailsListBean.Items> items = new ArrayList<>();

    /**
     * A page shorter than this turns load-more off, because it is taken as the last page.
     */
    private int mPageSize = 10;
    private int mIndex1 = ORIGIN_PAGE_INDEX;

    private String mTitle;
    private String categoryId;

    /**
     * Requests page 1 of the ranking as a replacing load, not an append.
     */
    private void getProductList(String categoryId, boolean immediateLoad) {
        getProductList("api/v1/home/rankingDetail", categoryId, ORIGIN_PAGE_INDEX, immediateLoad, false);
    }

    /**
     * Sends rankingId, pageindex and pagesize as request parameters to url. loadMore decides
     * whether the result is appended or replaces the list, and which XRecyclerView indicator is
     * ended afterwards.
     */
    private void getProductList(String url, String rankingId, int index, boolean immediateLoad, final boolean loadMore) {
        ApiClient.enqueue(ApiClient.buildRequest(url,
                "rankingId", "" + rankingId,
                "pageindex", "" + index,
                "pagesize", "" + mPageSize),
                new ResponseCallback<PopularDetailsListBean>() {

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        // On failure the dialog is dismissed, the indicator ends and the shown
                        // list stays unchanged.
                        dismissProgressDialog();
                        // onDestroy nulls mXRV, so a response that arrives after the screen is
                        // gone stops here.
                        if (mXRV == null) {
                            return;
                        }
                        if (loadMore) {
                            // Rolls back the page raised by onLoadMore so the next scroll asks for
                            // the same page again; it never goes below 1.
                            if (mIndex1 > ORIGIN_PAGE_INDEX) {
                                mIndex1--;
                            }
                            mXRV.loadMoreComplete();
                        } else {
                            mXRV.refreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(PopularDetailsListBean data, int requestId, Object data1, Headers headers) {
                        dismissProgressDialog();
                        if (mXRV == null) {
                            return;
                        }
                        // A response whose status is not a success hides the list view.
                        if (data.isStatusSuccess()) {
                            ArrayList<PopularDetailsListBean.Items> items = data.getData().getProducts();
                            if (items != null && items.size() > 0) {//有数据
                                // With mPageSize 10, a page of 7 items disables load-more and a
                                // page of 10 keeps it on.
                                if (items.size() < mPageSize) {  //不满一页的情况
                                    mXRV.setLoadingMoreEnabled(false);
                                } else {
                                    mXRV.setLoadingMoreEnabled(true);
                                }
                                if (loadMore) { //上拉加载
                                    // Appending relies on mIndex1 having been raised in onLoadMore
                                    // before this request.
                                    PopularActivity.this.items.addAll(items);
                                } else {        //下拉刷新
                                    PopularActivity.this.items.clear();
                                    PopularActivity.this.items.addAll(items);
                                }
                                PopularActivity.this.mAdapter.notifyDataSetChanged();
                            } else { //没数据
                                // An empty first page clears whatever was shown. An empty later
                                // page leaves the list alone, turns load-more off and steps
                                // mIndex1 back, for example from 3 to 2.
                                if (mIndex1 == ORIGIN_PAGE_INDEX) {
                                    PopularActivity.this.items.clear();
                                    PopularActivity.this.mAdapter.notifyDataSetChanged();
                                }
                                mXRV.setLoadingMoreEnabled(false);
                                if (mIndex1 > ORIGIN_PAGE_INDEX) {
                                    mIndex1--;
                                }
                            }
                        } else {

                            mXRV.setVisibility(View.GONE);
                        }

                        // Ends whichever indicator this request started, on the data path and on
                        // the no-data path.
                        if (loadMore) {
                            mXRV.loadMoreComplete();
                        } else {
                            mXRV.refreshComplete();

                        }
                    }
                });
    }


    private void initView() {
        // Built before any request, because the response handlers call mAdapter and mXRV.
        mAdapter = new PopularAdapter(mContext, items);
        mAdapter.setOnBuyListener(this);
        mXRV.setAdapter(mAdapter);
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreProgressStyle(2);
        // Scrolling can only start a request through load-more, which begins off and is turned on
        // by the first full page.
        mXRV.setPullRefreshEnabled(false);
        mXRV.setLoadingMoreEnabled(false);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        mXRV.setLayoutManager(new MyLinearLayoutManager(mContext));
        // Adds a transparent 10dp gap between rows.
        mXRV.addItemDecoration(new RecycleViewDivider(mContext, 0, ScreenUtils.dpToPx(mContext, 10.0F), getResources().getColor(R.color.transparent)));
        mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets paging before the replacing request.
                mIndex1 = ORIGIN_PAGE_INDEX;
                getProductList(categoryId, false);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; the response handlers lower it again if the page
                // fails or comes back empty.
                mIndex1++;
                getProductList("api/v1/home/rankingDetail", categoryId, mIndex1, false, true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popular_layout);
        ButterKnife.bind(this);

        mTitle = getIntent().getStringExtra("RANKING_TITLE");
        categoryId = getIntent().getStringExtra("RANKING_ID");
        // initView has to run before the first request, since the response handler uses the
        // adapter and the list view.
        initView();
        getProductList(categoryId, false);
        tvTitle.setText(mTitle);

        // Makes the status bar transparent.
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.transparent).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the XRecyclerView and nulls the field, which pending callbacks check so that
        // late responses are dropped.
        if (mXRV != null) {
            mXRV.destroy();
            mXRV = null;
        }
    }

    @Override
    public void onProductDetail(String dpId) {
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        intent.putExtra("DPID", dpId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
