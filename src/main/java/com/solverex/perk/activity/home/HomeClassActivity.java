/*
 * Shows a paged, pull-to-refresh list of products for one category or one brand, taken from the
 * launching intent, and opens a details screen when a row is tapped. onCreate reads the extras,
 * builds the list in initView and requests page 1. The list's refresh and load-more callbacks
 * request further pages, and one shared response callback merges each page into mProducts, which
 * the adapter holds by reference. mIndex1 tracks the last requested page and is rolled back when a
 * later page comes back empty. onDestroy releases the list view and nulls it, which makes any late
 * response return early.
 */
package com.solverex.perk.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.activity.main.GoodsDetailsV2Activity;
import com.solverex.perk.activity.main.GoodsDetailsV4Activity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.HomeProductListBean;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.solverex.perk.widget.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class HomeClassActivity extends BaseCommonTitleActivity
        implements HomeListAdapter.OnBuyListener, View.OnClickListener {
    private String categoryId;
    private String categoryName;

    private TextView mEmptyTv;
    private XRecyclerView mXRV;
    private HomeListAdapter mBoutiqueAdapter;
    /**
     * The same list instance is handed to the adapter in initView, so every change here must be
     * followed by an adapter notify call.
     */
    private ArrayList<HomeProductListBean.Product> mProducts = new ArrayList<>();
    /**
     * Page size sent with each request; a response shorter than this is taken as the last page and
     * turns load-more off.
     */
    private int mPageSize = 10;

    private static final int ORIGIN_PAGE_INDEX = 1;
    /**
     * Last page requested; it starts at 1, load-more raises it and refresh resets it to 1.
     */
    private int mIndex1 = ORIGIN_PAGE_INDEX;
    /**
     * Row image size in pixels, computed once in initView and passed to the adapter.
     */
    public int imageWidthPixels = 0;
    public int imageHeightPixels = 0;

    public int fromType = 0;//0.商品分类页进入 1.品牌页进入

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_home_class_layout);
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        categoryName = getIntent().getStringExtra("CATEGORY_NAME");
        // Defaults to 0, so the category endpoint is used when the extra is absent.
        fromType = getIntent().getIntExtra("FROM_TYPE", 0);
        initView();
        // The first load shows the progress dialog; later refreshes pass false.
        getProductList(categoryId, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mXRV != null) {
            // After destroy the field is nulled, so the response callback's null check stops it
            // from touching the released view.
            mXRV.destroy();
            mXRV = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Chooses the details screen from the list kind and shop type: kind 0 opens
     * GoodsDetailsActivity, while kind 1 opens GoodsDetailsV2Activity for shop type 0 or 1 and
     * GoodsDetailsV4Activity for 2. The id goes in as the "DPID" extra.
     */
    @Override
    public void onProductDetail(int viewType, int shopType, String skuId) {
        Intent intent = null;
        if (viewType == 0) {
            intent = new Intent(mContext, GoodsDetailsActivity.class);
        } else if (viewType == 1) {
            if (shopType == 0 || shopType == 1) {
                intent = new Intent(mContext, GoodsDetailsV2Activity.class);
            } else if (shopType == 2) {
                intent = new Intent(mContext, GoodsDetailsV4Activity.class);
            }
        }
        intent.putExtra("DPID", skuId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Always requests page 1 as a replacement load, not an append; onCreate and pull-to-refresh
     * both use it.
     */
    private void getProductList(String categoryId, boolean isShow) {
        String path = "api/v1/home/categoryProduct";
        if (fromType == 1) {
            path = "api/v1/home/brandProduct";
        }
        getProductList(path, categoryId, 1, isShow, false);
    }

    private void getProductList(final String path, String categoryId, int pageindex, boolean isShow, final boolean isLoadMore) {
        // The same id is sent as both categoryId and brandId, so one call serves either endpoint.
        ApiClient.execute(ApiClient.buildParams(path,
                "categoryId", categoryId + "",
                "brandId", categoryId,
                "pageindex", pageindex + "",
                "pagesize", mPageSize + ""), isLoadMore, new ResponseCallback<HomeProductListBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(HomeProductListBean salePriceBean, int resultCode, Object object, Headers headers) {
                dismissProgressDialog();
                if (mXRV == null) {
                    return;
                }
                // The object is cast to boolean and used as the load-more flag. It decides below
                // whether the page is appended or replaces the list, and which completion call
                // ends the spinner.
                boolean localIsLoadMore = (boolean) object;
                if (salePriceBean.isStatusSuccess()) {
                    ArrayList<HomeProductListBean.Product> list = salePriceBean.getData().getProducts();
                    if (list != null && list.size() > 0) {
                        // With mPageSize 10, a page of 7 items disables load-more, while a full
                        // page of 10 leaves it on.
                        if (list.size() < mPageSize) {
                            mXRV.setLoadingMoreEnabled(false);
                        } else {
                            mXRV.setLoadingMoreEnabled(true);
                        }
                        if (localIsLoadMore) {
                            mProducts.addAll(list);
                        } else {
                            // For a replacement load the old row count is taken before clearing,
                            // so the removal notice covers exactly the rows that were shown.
                            int index = mProducts.size();
                            mProducts.clear();
                            mBoutiqueAdapter.notifyItemRangeRemoved(0, index);
                            mProducts.addAll(list);
                            mBoutiqueAdapter.notifyItemRangeInserted(0, list.size());
                        }
                        mBoutiqueAdapter.notifyDataSetChanged();
                        mEmptyTv.setVisibility(View.GONE);
                    } else {
                        // An empty first page clears the list and shows the empty text; an empty
                        // later page keeps what is already shown.
                        if (mIndex1 == ORIGIN_PAGE_INDEX) {
                            mProducts.clear();
                            mBoutiqueAdapter.notifyDataSetChanged();
                            mEmptyTv.setVisibility(View.VISIBLE);
                        }
                        mXRV.setLoadingMoreEnabled(false);
                        // Rolls the page counter back so the next load-more asks for the same page
                        // again. For example, if load-more raised it from 2 to 3 and page 3 was
                        // empty, it goes back to 2.
                        if (mIndex1 > ORIGIN_PAGE_INDEX) {
                            mIndex1--;
                        }
                    }
                } else {
                    // A non-success status hides the whole list.
                    mXRV.setVisibility(View.GONE);
                }
                // Ends whichever spinner started this request, including after empty pages and a
                // non-success status.
                if (localIsLoadMore) {
                    mXRV.loadMoreComplete();
                } else {
                    mXRV.refreshComplete();
                }
            }
        });
        // The dialog is shown only for a first-page load that asks for it; onCreate is the only
        // caller here that passes true.
        if (pageindex == ORIGIN_PAGE_INDEX && isShow) {
            showProgressDialog();
        }
    }

    private void initView() {
        // Width is the screen width less 30dp, and height is a fixed fraction of it. For example,
        // a 1080 px screen where 30dp is 90 px gives 990 px wide and 540 px high.
        imageWidthPixels = ScreenUtils.screenWidth - ScreenUtils.dpToPx(mContext, 30);
        imageHeightPixels = (int) (imageWidthPixels * 0.54545456f);

        setCommonTitleText(categoryName);

        mEmptyTv = findViewById(R.id.tv_empty);
        mXRV = findViewById(R.id.recycler_view);
        // No second list is given and display mode is 0; the adapter's view type stays at its
        // default 0, so it draws from mProducts only.
        mBoutiqueAdapter = new HomeListAdapter(mContext, mProducts, null, 0, imageWidthPixels, imageHeightPixels);
        mBoutiqueAdapter.setOnBuyListener(this);
        mXRV.setAdapter(mBoutiqueAdapter);
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreProgressStyle(2);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        mXRV.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ScreenUtils.dpToPx(mContext, 0.5f),
                getResources().getColor(R.color.common_eeeeee)));
        mXRV.setLayoutManager(new MyLinearLayoutManager(mContext));
        mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 before reloading, so later load-more continues from
                // page 2.
                mIndex1 = ORIGIN_PAGE_INDEX;
                getProductList(categoryId, false);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; if that page comes back empty, the callback lowers it
                // again.
                mIndex1++;
                String path = "api/v1/home/categoryProduct";
                if (fromType == 1) {
                    path = "api/v1/home/brandProduct";
                }
                getProductList(path, categoryId, mIndex1, false, true);
            }
        });
    }
}
