/*
 * Shows a paged product search for a keyword and type handed in by the launching screen, and lets
 * the user change the keyword. A keyboard search or the search button restarts at the first page,
 * a pull refresh reloads the first page, and reaching the scroll bottom asks for the next page.
 * Every path goes through getSearchList, whose callback replaces or appends grid items depending
 * on the load-more flag it passed as the request tag. mIndex1 is shared state: it is advanced
 * before a page request and stepped back when that page fails or comes back empty, so the next
 * bottom scroll retries the same page.
 */
package com.solverex.perk.activity.home.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.HomeGridBuilder;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.TaokeProductListBean;
import com.solverex.perk.widget.WeightGridLayout;
import com.solverex.perk.widget.refreshableview.BorderScrollView;
import com.solverex.perk.widget.refreshableview.HomeCusRefreshableView;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 首页轮播第三个位图搜索结果
 */
public class ThreeBannerSearchResultActivity extends BaseCommonTitleActivity implements View.OnClickListener {


    /**
     * First page number sent as pageindex; every reset sets mIndex1 to it, and every rollback
     * check compares against it.
     */
    private static final int ORIGIN_PAGE_INDEX = 1;// 分页起始索引

    /**
     * scrollview
     */
    public BorderScrollView mScrollView;
    /**
     * 上拉/下啦加载
     */
    public HomeCusRefreshableView mRefreshableView;
    /**
     * 分类商品列表
     */
    public WeightGridLayout mGridView;
    /**
     * Holds the products currently in the grid; a first-page result replaces its contents and a
     * later page is appended.
     */
    private ArrayList<TaokeProductListBean.Product> mProducts = new ArrayList<>();


    private TextView mtv_search;
    private ImageView miv_close;
    private LinearLayout mll_empty;
    private EditText met_search;


    /**
     * Sent as pagesize on each request and never changed here.
     */
    private int mPageSize = 10; // 页大小
    /**
     * Page last requested. Example: on page 2 a bottom scroll makes it 3, and if page 3 fails or
     * is empty it goes back to 2.
     */
    private int mIndex1 = ORIGIN_PAGE_INDEX; // 页码
    private String searchText;
    /**
     * Read from the FROM_TYPE extra, 0 when absent, and sent as type on every request.
     */
    private int fromType = 0;// 作为搜索接口的 type 参数


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three_banner_search_result_layout);
        // Used as the keyword until the user searches again, so a pull refresh or bottom scroll
        // before that still sends this value.
        this.searchText = getIntent().getStringExtra("SEARCH_TEXT");
        this.fromType = getIntent().getIntExtra("FROM_TYPE", 0);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View mBtnView) {
        switch (mBtnView.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_search:
                // The box is read only on a search action, so edits made without searching don't
                // change the keyword used by refresh and paging.
                searchText = met_search.getText().toString().trim();
                getSearchProductList();
                break;
        }
    }
    private void initView() {
        this.mll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        this.miv_close = (ImageView) findViewById(R.id.iv_close);
        this.met_search = (EditText) findViewById(R.id.et_search);
        this.mtv_search = (TextView) findViewById(R.id.tv_search);

        this.met_search.setOnClickListener(this);
        this.mtv_search.setOnClickListener(this);
        this.met_search.setText(searchText);
        this.met_search.setOnClickListener(this);
        this.miv_close.setOnClickListener(this);

        // 监听键盘搜索
        met_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a query; returning false leaves the action unconsumed
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = met_search.getText().toString().trim();
                    getSearchProductList();
                }
                return false;
            }
        });

        mGridView = (WeightGridLayout) findViewById(R.id.dataoke_class_grid);
        mRefreshableView = (HomeCusRefreshableView) findViewById(R.id.refreshableview);
        mRefreshableView.setRefreshListener(new HomeCusRefreshableView.RefreshListener() {
            @Override
            public void onRefresh(HomeCusRefreshableView refreshableViews) {
                // Scrolling is blocked while the refresh runs and released again in onfinish.
                mRefreshableView.showRefresh();
                mRefreshableView.setForbidScroll(true);
                mIndex1 = ORIGIN_PAGE_INDEX;
                // A pull refresh skips the empty-keyword check and asks for no dialog, since the
                // refresh view shows its own progress.
                getSearchList(fromType, mIndex1, mPageSize, 0, 0, false, false);
            }

            @Override
            public void onPulling() {
            }

            @Override
            public void onReturnInitState() {
            }

            @Override
            public void onfinish() {
                mRefreshableView.setForbidScroll(false);
            }
        });
        mScrollView = (BorderScrollView) findViewById(R.id.scrollview);
        mScrollView.setOnBorderListener(new BorderScrollView.OnBorderListener() {
            @Override
            public void onTop() {

            }

            @Override
            public void onBottom() {
                // The page number is advanced before the request; the failure and empty-result
                // paths in getSearchList undo it.
                mIndex1++;
                getSearchList(fromType, mIndex1, mPageSize, 0, 0, false, true);
            }

            @Override
            public void onScrollOverScreenHeight() {

            }

            @Override
            public void onScrollInScreenHeight() {

            }
        });
    }

    private void getSearchProductList() {
        // An empty or whitespace-only entry (already trimmed) shows a tip and sends nothing,
        // leaving the current grid as it is.
        if (TextUtils.isEmpty(searchText)) {
            showToast(R.string.search_text_tips);
            return;
        }
        mIndex1 = ORIGIN_PAGE_INDEX;
        // This is the only path that asks for the progress dialog.
        getSearchList(fromType, mIndex1, mPageSize, 0, 0, true, false);
    }


    /**
     * 获取搜索商品列表
     */
    private void getSearchList(int fromType, int index, int pageSize,
                                  int orderBy, int sortBy, boolean isShowDialog, final boolean isLoadMore) {

        // Every caller here passes 0 for both orderBy and sortBy.
        String url =
                ApiClient.buildUrl("api/v5/home/spreadSearch",
                        "type", "" + fromType,
                        "keyword", searchText,
                        "orderBy", "" + orderBy,
                        "sortBy", "" + sortBy,
                        "pageindex", "" + index,
                        "pagesize", "" + pageSize);
        // isLoadMore goes in as the request tag and comes back as dataTag in onSuccess.
        ApiClient.requestWithTag(url, isLoadMore,
                new ResponseCallback<TaokeProductListBean>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        mRefreshableView.finishRefresh();
                        dismissProgressDialog();
                        // Rolls back the page advanced by onBottom so the failed page is asked for
                        // again; a failed first-page request leaves the index at 1.
                        if (isLoadMore && mIndex1 > ORIGIN_PAGE_INDEX) {
                            mIndex1 -= 1;
                        }
                        mScrollView.stopLoadMore();
                    }

                    @Override
                    public void onSuccess(TaokeProductListBean pojo, int errcode, Object dataTag, Headers headers) {
                        mRefreshableView.finishRefresh();
                        dismissProgressDialog();
                        // dataTag carries the isLoadMore flag given to requestWithTag. It is true
                        // for a bottom-scroll append and false for a fresh search or a pull
                        // refresh.
                        boolean isLoadMore = (boolean) dataTag;
                        if (pojo.isStatusSuccess()) {
                            ArrayList<TaokeProductListBean.Product> productList = pojo.getData().getProducts();
                            if (productList != null && productList.size() > 0) {
                                mll_empty.setVisibility(View.GONE);
                                int productCount = productList.size();
                                // An appended page is built from productList alone, so existing
                                // grid items stay; a replacement clears the grid and rebuilds it
                                // from mProducts.
                                if (isLoadMore) {
                                    mProducts.addAll(productList);
                                    HomeGridBuilder.populateTaokeProducts(mContext, productList, mGridView, isLoadMore);
                                } else {
                                    // 刷新时清空旧数据
                                    mProducts.clear();
                                    mProducts.addAll(productList);
                                    mGridView.removeAllViews();
                                    HomeGridBuilder.populateTaokeProducts(mContext, mProducts, mGridView, isLoadMore);
                                }

                            } else {
                                // An empty first page clears the list, shows the empty view and
                                // passes the empty list to the builder.
                                if (mIndex1 == ORIGIN_PAGE_INDEX) {
                                    mProducts.clear();
                                    // 无搜索结果
                                    mll_empty.setVisibility(View.VISIBLE);
                                    HomeGridBuilder.populateTaokeProducts(mContext, mProducts, mGridView, isLoadMore);
                                }
                                // An empty later page means there are no more results; stepping
                                // back keeps the next bottom scroll on that same page number.
                                if (mIndex1 > ORIGIN_PAGE_INDEX) {
                                    mIndex1 -= 1;
                                }
                            }
                        } else {
                            // A non-success status only shows the server message; the grid and the
                            // page index stay as they were.
                            showToast(pojo.getMsg());
                        }
                        // Both branches stop the load-more state, so it ends after every
                        // successful response.
                        if (isLoadMore) {
                            mScrollView.stopLoadMore();
                        } else {
                            mScrollView.stopLoadMore();
                        }
                    }
                });
        // The dialog is shown after the request is queued, and only for a first-page request that
        // asks for it; both callbacks dismiss it.
        if (index == ORIGIN_PAGE_INDEX) {
            if (isShowDialog) {
                showProgressDialog();
            }
        }
    }


    /**
     * Puts the drawable with the given resource id on the right side of the view at its intrinsic
     * size.
     */
    private void setDrawables(TextView v, int id) {
        Drawable drawable = mContext.getResources().getDrawable(id);
        v.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
