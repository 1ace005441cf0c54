/*
 * Shows product search results for a keyword from the launching Intent, loading them page by page
 * from one of two endpoints chosen by the FROM_TYPE extra. Every request goes through
 * getSearchList, started by a new search, a tap on one of three sort columns, pull-to-refresh or
 * scrolling to the bottom. Its callback replaces or appends grid items according to the load-more
 * flag. The page index, active column and three direction flags are shared by all these paths, so
 * each fresh query resets the page index before asking. Each submitted keyword is moved to the end
 * of a search history kept as JSON in MMKV.
 */
package com.solverex.perk.activity.home.search;

import android.content.Intent;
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
import com.solverex.perk.task.bean.SearchHistoryBean;
import com.solverex.perk.task.bean.TaokeProductListBean;
import com.solverex.perk.util.RequestUtils;
import com.solverex.perk.widget.WeightGridLayout;
import com.solverex.perk.widget.refreshableview.BorderScrollView;
import com.solverex.perk.widget.refreshableview.HomeCusRefreshableView;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.LinkedList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 淘客搜索结果页
 */
public class TaokeSearchResultActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    public HomeCusRefreshableView mRefreshableView;
    public WeightGridLayout mGridView;
    public BorderScrollView mScrollView;
    /**
     * Direction flag for the income column: true is sent as orderBy 2, false as orderBy 1, both
     * for the first page and for every later page.
     */
    private boolean isIncomeUp;
    /**
     * Every product shown so far. A fresh load replaces its contents and a load-more appends to
     * them.
     */
    private ArrayList<TaokeProductListBean.Product> mProducts = new ArrayList<>();
    private TextView mtv_search;
    private TextView mtv_suggest;
    private EditText met_search;
    private TextView mrb_tye_income;
    private TextView mrb_tye_pirce;
    private TextView mrb_tye_seller;
    private ImageView miv_close;
    /**
     * Pages hold 10 items and are numbered from 1, so mIndex1 is the page most recently asked for.
     */
    private int mPageSize = 10;
    private static final int ORIGIN_PAGE_INDEX = 1;
    private int mIndex1 = ORIGIN_PAGE_INDEX;
    private LinearLayout mll_empty;
    /**
     * Search history, oldest first, with no duplicates; it is filled from MMKV in onCreate and
     * rewritten on each search.
     */
    public LinkedList<String> list = new LinkedList<>();
    public SearchHistoryBean bean = new SearchHistoryBean();
    private String searchText;
    private boolean isPirceUp;
    private int mSortBy; //0-->收入 1-->价格 2-->销量
    private boolean isSellerUp;
    private int fromType = 0;//0:京东 1：淘客

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_taoke_result_layout);
        searchText = getIntent().getStringExtra("SEARCH_TEXT");
        fromType = getIntent().getIntExtra("FROM_TYPE", 0);
        initView();
        mrb_tye_income.setBackgroundResource(R.drawable.common_press_yellow2);
        mrb_tye_pirce.setBackgroundColor(getResources().getColor(R.color.transparent));
        mrb_tye_seller.setBackgroundColor(getResources().getColor(R.color.transparent));
        setDrawables(mrb_tye_pirce, R.drawable.navigationbar_icon_normal);
        setDrawables(mrb_tye_seller, R.drawable.navigationbar_icon_normal);
        mSortBy = 0;
        // The MMKV key depends on fromType, so the two sources keep separate histories. The
        // default of an empty string skips parsing when nothing has been stored yet.
        String s = MMKV.defaultMMKV().decodeString(fromType == 1
                ? "SEARCH_TAOKE_HISTORY" : "SEARCH_JD_HISTORY", "");
        if (!TextUtils.isEmpty(s)) {
            Gson gson = new Gson();
            bean = gson.fromJson(s, SearchHistoryBean.class);
            list.addAll(bean.getList());
        }
        // The first query uses the SEARCH_TEXT extra. If that is missing or blank, only a toast is
        // shown and the page stays empty.
        getSearchProductList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getSearchList(int pageindex, int pageSize, int orderBy, int sortBy, final boolean isShow, final boolean isLoadMore) {
        // fromType 1 selects api/v3/home/search and any other value selects api/v5/home/jdSearch.
        // All parameters are sent as strings.
        ApiClient.execute(ApiClient.buildCall(fromType == 1 ? "api/v3/home/search" : "api/v5/home/jdSearch",
                "keyword", searchText, "orderBy", orderBy + "", "sortBy", sortBy + "",
                "pageindex", pageindex + "", "pagesize", pageSize + "")
                , isLoadMore, new ResponseCallback<TaokeProductListBean>() {

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                        mRefreshableView.finishRefresh();
                        mScrollView.stopLoadMore();
                        // A failed load-more steps the page back, so the next scroll to the bottom
                        // asks for the same page again. Page 1 is never decremented.
                        if (isLoadMore && mIndex1 > ORIGIN_PAGE_INDEX) {
                            mIndex1 -= 1;
                        }
                    }

                    @Override
                    public void onSuccess(TaokeProductListBean bean, int statusCode, Object isLoadMore, Headers headers) {
                        mRefreshableView.finishRefresh();
                        dismissProgressDialog();
                        TaokeProductListBean.Data data = null;
                        // The Object argument is read as the load-more flag. It decides whether
                        // new items are appended to the grid or replace what is there.
                        boolean flag = (boolean) isLoadMore;
                        if (bean.isStatusSuccess()) {
                            data = bean.getData();
                            ArrayList<TaokeProductListBean.Product> ndata = data.getProducts();
                            // An empty page means there is nothing more to load.
                            if (ndata == null || ndata.size() <= 0) {
                                // On page 1 an empty result clears the products and passes the
                                // empty list to the grid builder, with the empty-state view shown.
                                if (mIndex1 == ORIGIN_PAGE_INDEX) {
                                    mProducts.clear();
                                    mll_empty.setVisibility(View.VISIBLE);
                                    HomeGridBuilder.populateTaokeProducts(mContext, mProducts, mGridView, flag);
                                }
                                // Beyond page 1 the index is rolled back. For example, if page 3
                                // comes back empty, mIndex1 returns to 2 and the next scroll
                                // retries page 3.
                                if (mIndex1 > ORIGIN_PAGE_INDEX) {
                                    mIndex1 -= 1;
                                }
                            } else {
                                mll_empty.setVisibility(View.GONE);
                                // On load-more only the new page goes to the builder, so the rows
                                // already in the grid stay in place.
                                if (flag) {
                                    mProducts.addAll(ndata);
                                    HomeGridBuilder.populateTaokeProducts(mContext, ndata, mGridView, flag);
                                } else {
                                    // A fresh load swaps the whole list and clears the grid views
                                    // before rebuilding it from mProducts.
                                    mProducts.clear();
                                    mProducts.addAll(ndata);
                                    mGridView.removeAllViews();
                                    HomeGridBuilder.populateTaokeProducts(mContext, mProducts, mGridView, flag);
                                }
                            }
                        } else {
                            // When the status is not a success, the grid is left unchanged and the
                            // server's message is shown.
                            showToast(bean.getMsg());
                        }

                        if (flag) {
                            mScrollView.stopLoadMore();
                        } else {
                            mScrollView.stopLoadMore();
                        }
                    }
                });
        // Only getSearchProductList passes isShow true, so taps on the sort columns, refresh and
        // load-more never show the dialog.
        if (pageindex == ORIGIN_PAGE_INDEX && isShow) showProgressDialog();
    }

    private void initView() {
        mll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        mtv_suggest = (TextView) findViewById(R.id.tv_suggest);
        miv_close = (ImageView) findViewById(R.id.iv_close);
        met_search = (EditText) findViewById(R.id.et_search);
        mtv_search = (TextView) findViewById(R.id.tv_search);
        mrb_tye_income = (TextView) findViewById(R.id.rb_tye_income);
        mrb_tye_pirce = (TextView) findViewById(R.id.rb_tye_pirce);
        mrb_tye_seller = (TextView) findViewById(R.id.rb_tye_seller);
        mtv_suggest.setOnClickListener(this);
        mrb_tye_income.setOnClickListener(this);
        mrb_tye_pirce.setOnClickListener(this);
        mrb_tye_seller.setOnClickListener(this);
        met_search.setOnClickListener(this);
        mtv_search.setOnClickListener(this);
        met_search.setText(searchText);
        met_search.setOnClickListener(this);
        miv_close.setOnClickListener(this);
        // The keyboard's search action takes the same path as the search button: it trims the
        // text, records it in history and restarts at page 1 on the income column.
        met_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String keyWord = met_search.getText().toString().trim();
                        searchText = keyWord;
                        getSearchProductList();
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        mGridView = (WeightGridLayout) findViewById(R.id.dataoke_class_grid);
        mRefreshableView = (HomeCusRefreshableView) findViewById(R.id.refreshableview);
        mRefreshableView.setRefreshListener(new HomeCusRefreshableView.RefreshListener() {
            @Override
            public void onRefresh(HomeCusRefreshableView hcrv) {
                // Scrolling stays blocked while refreshing and is re-enabled in onfinish.
                mRefreshableView.showRefresh();
                mRefreshableView.setForbidScroll(true);
                // The order follows the active column's direction flag (income, price or sales).
                int sortype = isIncomeUp ? 2 : 1;
                // A refresh restarts at page 1 but keeps the current column and its direction.
                mIndex1 = ORIGIN_PAGE_INDEX;
                if (mSortBy == 1) sortype = isPirceUp ? 2 : 1;
                else if (mSortBy == 2) sortype = isSellerUp ? 2 : 1;
                getSearchList(mIndex1, mPageSize, sortype, mSortBy, false, false);
            }

            @Override
            public void onfinish() {
                mRefreshableView.setForbidScroll(false);
            }

            @Override
            public void onPulling() {
            }

            @Override
            public void onReturnInitState() {
            }
        });
        mScrollView = (BorderScrollView) findViewById(R.id.scrollview);
        mScrollView.setOnBorderListener(new BorderScrollView.OnBorderListener() {
            @Override
            public void onBottom() {
                // The index is advanced before the request and rolled back in the callback if that
                // page fails or comes back empty.
                mIndex1++;
                // The direction used is the active column's flag. For example, with price active
                // and isPirceUp true, the request sends orderBy 2 and sortBy 1.
                boolean b = isIncomeUp;
                if (mSortBy == 1) b = isPirceUp;
                else if (mSortBy == 2) b = isSellerUp;
                getSearchList(mIndex1, mPageSize, b ? 2 : 1, mSortBy, false, true);
            }

            @Override
            public void onTop() {

            }

            @Override
            public void onScrollInScreenHeight() {

            }

            @Override
            public void onScrollOverScreenHeight() {

            }
        });
    }

    /**
     * The icon goes in the right-hand compound drawable slot at its intrinsic size, replacing
     * whatever arrow was there before.
     */
    private void setDrawables(TextView textView, int id) {
        Drawable drawable = mContext.getResources().getDrawable(id);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_suggest:
                Intent intent = new Intent(mContext, SuggestActivity.class);
                intent.putExtra("SEARCH_TEXT", searchText);
                startActivity(intent);
                break;
            case R.id.rb_tye_income:
                // Each column keeps its own direction, flipped on every tap even when the column
                // was not active. Tapping price twice from its default false sends orderBy 2 and
                // then orderBy 1.
                isIncomeUp = !isIncomeUp;
                mrb_tye_income.setBackgroundResource(R.drawable.common_press_yellow2);
                mrb_tye_pirce.setBackgroundColor(getResources().getColor(R.color.transparent));
                mrb_tye_seller.setBackgroundColor(getResources().getColor(R.color.transparent));
                setDrawables(mrb_tye_pirce, R.drawable.navigationbar_icon_normal);
                setDrawables(mrb_tye_seller, R.drawable.navigationbar_icon_normal);
                mSortBy = 0;
                // Resetting to page 1 makes the callback replace the grid instead of appending to
                // it.
                mIndex1 = ORIGIN_PAGE_INDEX;
                getSearchList(mIndex1, mPageSize, isIncomeUp ? 2 : 1, mSortBy, false, false);
                break;
            case R.id.rb_tye_pirce:
                isPirceUp = !isPirceUp;
                // The arrow icon shows the new direction: the low icon when the flag is true and
                // the high icon when it is false.
                setDrawables(mrb_tye_pirce, isPirceUp ? R.drawable.navigationbar_icon_low : R.drawable.navigationbar_icon_high);
                mrb_tye_pirce.setBackgroundResource(R.drawable.common_press_yellow2);
                mrb_tye_income.setBackgroundColor(getResources().getColor(R.color.transparent));
                mrb_tye_seller.setBackgroundColor(getResources().getColor(R.color.transparent));
                setDrawables(mrb_tye_seller, R.drawable.navigationbar_icon_normal);
                mSortBy = 1;
                mIndex1 = ORIGIN_PAGE_INDEX;
                getSearchList(mIndex1, mPageSize, isPirceUp ? 2 : 1, 1, false, false);
                break;
            case R.id.rb_tye_seller:
                isSellerUp = !isSellerUp;
                setDrawables(mrb_tye_seller, isSellerUp ? R.drawable.navigationbar_icon_low : R.drawable.navigationbar_icon_high);
                mrb_tye_seller.setBackgroundResource(R.drawable.common_press_yellow2);
                mrb_tye_income.setBackgroundColor(getResources().getColor(R.color.transparent));
                mrb_tye_pirce.setBackgroundColor(getResources().getColor(R.color.transparent));
                setDrawables(mrb_tye_pirce, R.drawable.navigationbar_icon_normal);
                mSortBy = 2;
                mIndex1 = ORIGIN_PAGE_INDEX;
                getSearchList(mIndex1, mPageSize, isSellerUp ? 2 : 1, 2, false, false);
                break;
            case R.id.tv_search:
                String keyWord = met_search.getText().toString().trim();
                // The search button takes the same path as the keyboard's search action.
                searchText=keyWord;
                getSearchProductList();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the keyword, records it in the history, resets the sort controls to the income
     * column and fetches page 1.
     */
    private void getSearchProductList() {
        if (TextUtils.isEmpty(searchText)) {
            showToast(R.string.search_text_tips);
            return;
        } else {
            // The keyword is moved to the end of the history. For example, searching "a" turns [a,
            // b, c] into [b, c, a].
            if (list.contains(searchText)) {
                list.remove(searchText);
            }
            list.add(searchText);
            bean.setList(list);
            // The whole history bean is serialized and stored again under the same key that
            // onCreate reads.
            MMKV.defaultMMKV().encode(fromType == 1
                    ? "SEARCH_TAOKE_HISTORY" : "SEARCH_JD_HISTORY", RequestUtils.toJson2(bean));
        }
        // Restores the same highlighted income column and neutral arrows that onCreate sets up.
        mrb_tye_income.setBackgroundResource(R.drawable.common_press_yellow2);
        mrb_tye_pirce.setBackgroundColor(getResources().getColor(R.color.transparent));
        mrb_tye_seller.setBackgroundColor(getResources().getColor(R.color.transparent));
        setDrawables(mrb_tye_pirce, R.drawable.navigationbar_icon_normal);
        setDrawables(mrb_tye_seller, R.drawable.navigationbar_icon_normal);
        mSortBy = 0;
        // Clearing isIncomeUp means later pages and refreshes of this search send orderBy 1.
        isIncomeUp = false;
        mIndex1 = ORIGIN_PAGE_INDEX;
        // A new keyword always starts at the first page with order 0 and column 0 (income, high to
        // low, as the next pages ask), shows the progress dialog and replaces the results.
        getSearchList(mIndex1, mPageSize, 0, 0, true, false);
    }
}
