/*
 * Shows the products tied to one coupon as a paged grid, with pull-to-refresh and load-more on
 * scrolling to the bottom. onCreate reads the coupon id and condition text from the launching
 * intent, wires the listeners in initView, then asks for page 1. Refresh resets the shared page
 * counter to 1 and reloads. A bottom scroll raises the counter and requests the next page. The
 * request callback either replaces the grid for a first page or appends for load-more, keeping
 * mProducts as the running list of everything shown.
 */
package com.solverex.perk.activity.home.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.HomeGridBuilder;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.MyProducSearchtListBean;
import com.solverex.perk.widget.WeightGridLayout;
import com.solverex.perk.widget.refreshableview.BorderScrollView;
import com.solverex.perk.widget.refreshableview.HomeCusRefreshableView;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyCouponsResultActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    @BindView(R.id.dataoke_class_grid)
    public WeightGridLayout mGrid;
    private final static int ORIGIN_PAGE_INDEX = 1;
    @BindView(R.id.scrollview)
    public BorderScrollView mscrollview;
    @BindView(R.id.refreshableview)
    public HomeCusRefreshableView mrefreshableview;
    @BindView(R.id.tv_empty)
    public TextView mtvEmpty;
    @BindView(R.id.tv_tips_content)
    public TextView mtvTipsContent;
    private String mCoupon_id, mCondition;
    /**
     * Every product currently shown, across all loaded pages; cleared whenever a non-load-more
     * response arrives.
     */
    private ArrayList<MyProducSearchtListBean.Product> mProducts = new ArrayList<>();
    /**
     * Sent as pagesize on every request.
     */
    private int mPageSize = 10;

    
    /**
     * Current page number, starting at 1. It is raised before each load-more request and lowered
     * again when that page comes back empty or fails, so the next bottom scroll asks for the same page.
     */
    private int mIndex1 = ORIGIN_PAGE_INDEX;

    /**
     * Requests page index of the coupon's products. isLoadMore goes to enqueue, which hands it
     * back to onSuccess as an Object, while onFailure reads the captured parameter directly.
     */
    private void getSearchList(final int index, final boolean isLoadMore) {

              ApiClient.enqueue(ApiClient.buildRequest("api/v1/home/couponProduct", "couponId", mCoupon_id,"pageindex", "" + index,

                "pagesize", "" + mPageSize),isLoadMore,
                new ResponseCallback<MyProducSearchtListBean>() {

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        // Stops both progress indicators on any failure. Only a load-more rolls
                        // the page counter back, and never below 1.
                        mrefreshableview.finishRefresh();
                        dismissProgressDialog();
                        if (isLoadMore && mIndex1 > ORIGIN_PAGE_INDEX) {
                            mIndex1--;
                        }
                        mscrollview.stopLoadMore();
                    }


                    @Override
                    public void onSuccess(MyProducSearchtListBean rb, int status, Object isLoadMore, Headers headers) {
                        mrefreshableview.finishRefresh();
                        dismissProgressDialog();
                        // Unboxes the flag given to enqueue, so that argument must be a Boolean.
                        boolean loadMore = (boolean) isLoadMore;
                        if (rb.isStatusSuccess()) {
                            ArrayList<MyProducSearchtListBean.Product> products = rb.getData().getProducts();
                            if (products != null && products.size() > 0) {
                                mtvEmpty.setVisibility(View.GONE);
                                int size = products.size();
                                if (size < mPageSize) {

                                }
                                // Load-more builds views only for the new page, because earlier
                                // pages are already in the grid. mProducts still gains the page so
                                // later code sees the full list.
                                if (loadMore) {

                                    mProducts.addAll(products);
                                    HomeGridBuilder.populateSearchProducts(mContext, products, mGrid, loadMore);
                                } else {
                                    // A first page or refresh replaces everything: the list is
                                    // cleared and the grid emptied before the whole list is
                                    // rebuilt.
                                    mProducts.clear();
                                    mProducts.addAll(products);
                                    mGrid.removeAllViews();
                                    HomeGridBuilder.populateSearchProducts(mContext, mProducts, mGrid, loadMore);
                                }
                            } else {
                                // Compares the page counter, not the requested index. When page 1
                                // is empty, it clears the list, shows the empty text and
                                // repopulates the grid with nothing.
                                if (mIndex1 == ORIGIN_PAGE_INDEX) {
                                    mProducts.clear();
                                    mtvEmpty.setVisibility(View.VISIBLE);
                                    HomeGridBuilder.populateSearchProducts(mContext, mProducts, mGrid, loadMore);
                                }
                                if (mIndex1 > ORIGIN_PAGE_INDEX) {
                                    mIndex1--;

                                }
                            }
                        } else {
                            // On a server-side error status the message is toasted. As in
                            // onFailure, only a load-more undoes its page increment.
                            showToast(rb.getMsg());
                            if (loadMore && mIndex1 > ORIGIN_PAGE_INDEX) {
                                mIndex1--;
                            }
                        }
                        if (loadMore) {
                            mscrollview.stopLoadMore();
                        } else {
                            mscrollview.stopLoadMore();
                        }
                    }
                });
    }

    private void initView() {
        setCommonTitleText("商品列表");
        mtvTipsContent.setText(mCondition);
        mrefreshableview.setRefreshListener(new HomeCusRefreshableView.RefreshListener() {
            @Override
            public void onRefresh(HomeCusRefreshableView refreshableView) {
                // Locks scrolling while the refresh runs; onfinish unlocks it.
                mrefreshableview.showRefresh();
                mrefreshableview.setForbidScroll(true);
                // Starts over at page 1 as a non-load-more request, so the response replaces the
                // grid.
                mIndex1 = ORIGIN_PAGE_INDEX;
                getSearchList(mIndex1, false);
            }

            @Override
            public void onPulling() {

            }

            @Override
            public void onReturnInitState() {

            }

            @Override
            public void onfinish() {
                mrefreshableview.setForbidScroll(false);
            }
        });
        mscrollview.setOnBorderListener(new BorderScrollView.OnBorderListener() {

            @Override
            public void onBottom() {
                // Raises the counter before the request, so it asks for the next page. For
                // example, from page 2 it requests page 3, and the callback drops back to 2 if
                // page 3 is empty or fails.
                mIndex1++;
                getSearchList(mIndex1, true);
            }

            @Override
            public void onTop() {

            }

            @Override
            public void onScrollOverScreenHeight() {

            }

            @Override
            public void onScrollInScreenHeight() {

            }

        });
    }

    @Override
    public void onClick(View v) {
       
    }

    private void setDrawables(TextView textView, int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);

        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupons_result_layout);
        // Must run before initView and the first request, since both use the bound view fields.
        ButterKnife.bind(this);
        // COUPON_ID is sent as couponId on every request, and CONDITION fills the tips text in
        // initView.
        mCoupon_id = getIntent().getStringExtra("COUPON_ID");
        mCondition = getIntent().getStringExtra("CONDITION");
        initView();

        // Starts the first load at page 1 with load-more off, so the grid is filled fresh.
        mIndex1 = ORIGIN_PAGE_INDEX;
        getSearchList(mIndex1, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
