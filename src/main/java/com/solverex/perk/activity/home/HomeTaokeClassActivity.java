/*
 * Lists the products of one category in a two-column grid, a page at a time. The category id, type
 * and title come from intent extras. Refresh reloads page 1 and replaces mProducts, while
 * load-more asks for the next page and appends to it. The adapter shares the mProducts list, so
 * each response changes that list and then notifies the adapter. A tapped product opens one of two
 * detail screens, picked by its shopType.
 */
package com.solverex.perk.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsV2Activity;
import com.solverex.perk.activity.main.GoodsDetailsV4Activity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.TaokeProductListBean;
import com.solverex.perk.util.ScreenUtils;

import java.util.ArrayList;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Taoke products of one subcategory (a category tile whose categoryType is neither 0 nor 8,
 * HomeGridBuilder), page by page in a 2-column grid, as the taoke tabs of
 * TabSlideNavigationFragment show them.
 */
public class HomeTaokeClassActivity extends BaseCommonTitleActivity implements HomeListAdapter.OnBuyListener {
    private String categoryId;
    /**
     * Read from the intent with 1 as the default, and sent as text with every request.
     */
    private int categoryType;

    private TextView mEmptyTv;
    private XRecyclerView mXRV;
    private HomeListAdapter mAdapter;
    private ArrayList<TaokeProductListBean.Product> mProducts = new ArrayList<>();
    private int mPageSize = 10;
    /**
     * Pages are counted from 1. mPageIndex always holds the page being requested or the last page
     * that loaded.
     */
    private int mPageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_home_class_layout);
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        categoryType = getIntent().getIntExtra("CATEGORY_TYPE", 1);
        setCommonTitleText(getIntent().getStringExtra("CATEGORY_NAME"));

        // Screen width less 30 dp, split between two columns. For example, a 1080-pixel screen
        // with 90 pixels for the 30 dp gives items 495 pixels wide.
        int itemWidth = (ScreenUtils.screenWidth - ScreenUtils.dpToPx(mContext, 30)) / 2;
        mEmptyTv = findViewById(R.id.tv_empty);
        mXRV = findViewById(R.id.recycler_view);
        // Gets mProducts itself rather than a copy, so later changes to that list show up after
        // notifyDataSetChanged.
        mAdapter = new HomeListAdapter(mContext, null, mProducts, 1, itemWidth, itemWidth);
        mAdapter.setViewType(1);
        mAdapter.setOnBuyListener(this);
        mXRV.setLayoutManager(new GridLayoutManager(mContext, 2));
        mXRV.setAdapter(mAdapter);
        mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                getProductList(false, false);
            }

            @Override
            public void onLoadMore() {
                // The index is raised before the request is made. The failure path and the
                // empty-page path lower it again.
                mPageIndex++;
                getProductList(false, true);
            }
        });
        getProductList(true, false);
    }

    private void getProductList(boolean isShow, final boolean isLoadMore) {
        // The page index and size are read when the request is built, after onRefresh or
        // onLoadMore has already changed the index.
        ApiClient.request(ApiClient.params("api/v3/home/categoryProduct",
                "categoryId", categoryId,
                "categoryLevel", "1",
                "categoryType", "" + categoryType,
                "pageindex", "" + mPageIndex,
                "pagesize", "" + mPageSize), isLoadMore, new ResponseCallback<TaokeProductListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
                if (isLoadMore) {
                    // Rolls the index back so that a retry asks for the same page again. For
                    // example, a failed page 3 returns the index to 2, and the next load-more asks
                    // for 3 again. The index never goes below 1.
                    if (mPageIndex > 1) {
                        mPageIndex--;
                    }
                    mXRV.loadMoreComplete();
                } else {
                    mXRV.refreshComplete();
                }
            }

            @Override
            public void onSuccess(TaokeProductListBean response, int code, Object tag, Headers headers) {
                dismissProgressDialog();
                // A response whose status is not a success leaves the list untouched, but the
                // refresh or load-more indicator below is still closed.
                if (response.isStatusSuccess()) {
                    ArrayList<TaokeProductListBean.Product> products = response.getData().getProducts();
                    if (!isLoadMore) {
                        mProducts.clear();
                    }
                    if (products != null && products.size() > 0) {
                        mProducts.addAll(products);
                        // A short page marks the end of the list. For example, 7 products with
                        // mPageSize 10 turns load-more off, while 10 products keeps it on.
                        mXRV.setLoadingMoreEnabled(products.size() >= mPageSize);
                    } else {
                        mXRV.setLoadingMoreEnabled(false);
                        // An empty page was never really loaded, so the index goes back to the
                        // last page that had data.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                    }
                    mEmptyTv.setVisibility(mProducts.isEmpty() ? View.VISIBLE : View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
                if (isLoadMore) {
                    mXRV.loadMoreComplete();
                } else {
                    mXRV.refreshComplete();
                }
            }
        });
        // Only the first load shows the progress dialog; refresh and load-more rely on the list's
        // own indicators.
        if (isShow) {
            showProgressDialog();
        }
    }

    @Override
    public void onProductDetail(int viewType, int shopType, String skuId) {
        // shopType 2 opens GoodsDetailsV4Activity and any other value opens
        // GoodsDetailsV2Activity. Both get the sku id under the "DPID" key.
        Intent intent = new Intent(mContext, shopType == 2 ? GoodsDetailsV4Activity.class : GoodsDetailsV2Activity.class);
        intent.putExtra("DPID", skuId);
        startActivity(intent);
    }
}
