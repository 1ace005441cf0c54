/*
 * Shows the user's score products in a two-column XRecyclerView with pull-to-refresh and
 * load-more. getProductList requests one page by number and passes isLoadMore along as the
 * request's user data; onSuccess reads it back to decide whether to append to or replace
 * mProducts, the list shared with the adapter. mIndex1 tracks the page last requested: refresh
 * resets it to 1, load-more increments it, and failures or empty later pages step it back.
 * onResume also requests the score endpoint each time the screen returns and hands the result to
 * initData through applyScore.
 */
package com.solverex.perk.activity.my.stock;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.ScoreBean;
import com.solverex.perk.task.bean.ScoreProductListBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyStockListActivity extends BaseCommonTitleActivity {
    @BindView(R.id.recycler_view)
    public XRecyclerView mXRV;

    private ArrayList<ScoreProductListBean.Product> mProducts = new ArrayList<ScoreProductListBean.Product>();
    private MystockListAdapter mBoutiqueAdapter;
    /**
     * Page number of the latest request; every decrement is guarded, so it never drops below
     * ORIGIN_PAGE_INDEX.
     */
    private int mIndex1 = 1;
    private static final int ORIGIN_PAGE_INDEX = 1;
    /**
     * Page size sent with each request and compared against the returned count to decide whether
     * more pages exist.
     */
    private int mPageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_stock_list_layout);
        ButterKnife.bind(this);
        initView();
        // Only this first load asks for the progress dialog; refresh and load-more rely on the
        // list's own indicators.
        getProductList(ORIGIN_PAGE_INDEX, true, false);
    }

    private void initView() {
        setCommonTitleText(R.string.stock_title_text);
        mBoutiqueAdapter = new MystockListAdapter(mContext, mProducts);
        mXRV.setAdapter(mBoutiqueAdapter);
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreProgressStyle(2);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        mXRV.setLayoutManager(new GridLayoutManager(mContext, 2));
        mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1; the existing rows stay until the response
                // replaces them.
                mIndex1 = ORIGIN_PAGE_INDEX;
                getProductList(mIndex1, false, false);
            }

            @Override
            public void onLoadMore() {
                mIndex1++;
                getProductList(mIndex1, false, true);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        getScore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mXRV is nulled after destroy, and both callbacks return early when it is null, so a
        // response that arrives after destruction does nothing.
        if (mXRV != null) {
            mXRV.destroy();
            mXRV = null;
        }
    }

    private void getProductList(final int index, boolean showLoading, final boolean isLoadMore) {
        String url = ApiClient.buildUrl("api/v1/users/scoreProduct", "pageindex", index + "", "pagesize", mPageSize + "");
        // isLoadMore is handed to requestWithTag and comes back as userData in onSuccess.
        ApiClient.requestWithTag(url, isLoadMore, new ResponseCallback<ScoreProductListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
                if (mXRV == null) {
                    return;
                }
                if (isLoadMore) {
                    // Undoes the increment from onLoadMore so the same page is tried again; the
                    // guard keeps the index at 1 or above.
                    if (mIndex1 > ORIGIN_PAGE_INDEX) {
                        mIndex1--;
                    }
                    mXRV.loadMoreComplete();
                } else {
                    mXRV.refreshComplete();
                }
            }

            @Override
            public void onSuccess(ScoreProductListBean data, int rawResult, Object userData, Headers headers) {
                dismissProgressDialog();
                if (mXRV == null) {
                    return;
                }
                // userData carries the isLoadMore flag passed with the request
                boolean loadMore = (boolean) userData;
                if (data.isStatusSuccess()) {
                    ArrayList<ScoreProductListBean.Product> pl = data.getData().getProducts();
                    if (pl != null && pl.size() > 0) {
                        // With mPageSize 20, a page of 12 products means no further page, so
                        // load-more is switched off; a page of 20 keeps it on.
                        if (pl.size() < mPageSize) {
                            mXRV.setLoadingMoreEnabled(false);
                        } else {
                            mXRV.setLoadingMoreEnabled(true);
                        }
                        if(loadMore){
                            mProducts.addAll(pl);
                        }else {
                            // A refresh replaces the current rows with page 1.
                            mProducts.clear();
                            mProducts.addAll(pl);
                        }
                        mBoutiqueAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page empties the list; an empty later page keeps the rows
                        // and steps the index back, so an empty page 3 returns mIndex1 to 2.
                        if (mIndex1 == ORIGIN_PAGE_INDEX) {
                            mProducts.clear();
                            mBoutiqueAdapter.notifyDataSetChanged();
                        }
                        mXRV.setLoadingMoreEnabled(false);
                        if (mIndex1 > ORIGIN_PAGE_INDEX) {
                            mIndex1--;
                        }
                    }
                } else {
                    // A response that is not successful hides the whole list.
                    mXRV.setVisibility(View.GONE);
                }

                // Which indicator stops follows the flag carried with the request, not mIndex1.
                if (loadMore) {
                    mXRV.loadMoreComplete();
                } else {
                    mXRV.refreshComplete();
                }
            }

        });
        // The dialog is shown after the request is queued, and only for a page-1 load with
        // showLoading set.
        if (index == ORIGIN_PAGE_INDEX && showLoading) {
            showProgressDialog();
        }
    }

    private void getScore(){
        ApiClient.request(ApiClient.buildUrl("api/v1/users/score"),
                new ResponseCallback<ScoreBean>() {

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ScoreBean data, int rawResult, Object userData, Headers headers) {
                        dismissProgressDialog();
                        if (data.isStatusSuccess()) {
                            applyScore(MyStockListActivity.this,data.getData());
                        }
                    }

                });
    }

    private void initData(ScoreBean.Data data){

    }


    public static void applyScore(MyStockListActivity activity, ScoreBean.Data data){
        activity.initData(data);
    }
}
