/*
 * Shows product search results for one keyword in a paged grid that the user can re-sort by four
 * columns, refresh by pulling down and extend by scrolling to the bottom. A new keyword, a column
 * tap, a refresh and a bottom-reached event each set the shared sort state and page counter and
 * then call getSearchList. Its callback either replaces the grid, for a first page, or appends to
 * it, for a later page. Each accepted keyword is also moved to the end of a search-history list
 * that is saved as JSON in MMKV. onCreate must read the keyword and load the stored history before
 * the first search runs.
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
import com.solverex.perk.task.bean.MyProducSearchtListBean;
import com.solverex.perk.task.bean.SearchHistoryBean;
import com.solverex.perk.util.RequestUtils;
import com.solverex.perk.widget.WeightGridLayout;
import com.solverex.perk.widget.refreshableview.BorderScrollView;
import com.solverex.perk.widget.refreshableview.HomeCusRefreshableView;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Acts as its own click listener, so every tappable view in the layout is routed through onClick
 * by view id.
 */
public class MySearchResultActivity extends BaseCommonTitleActivity implements View.OnClickListener{

    private LinearLayout mll_empty;
    public HomeCusRefreshableView mRefreshableView;
    public BorderScrollView mScrollView;
    private TextView mtv_suggest;
    private ImageView miv_close;
    private EditText met_search;
    private TextView mtv_search;
    private TextView mrb_tye_income;
    private TextView mrb_tye_pirce;
    private TextView mrb_tye_seller;
    private TextView mrb_tye_money;
    /**
     * Each column has its own direction flag. A tap on a column flips only that column's flag, and
     * the flag keeps its value while another column is active, so coming back to a column
     * continues from its previous direction. A true flag sends orderBy 2 and a false one sends 1.
     */
    private boolean isIncomeUp;
    private boolean isPirceUp;
    private boolean isSellerUp;
    private boolean ismoneyUp;
    private String searchText;
    /**
     * Active sort column, from 0 to 3, sent as sortBy. Refresh and load-more also use it to pick
     * which direction flag sets orderBy.
     */
    private int mSortBy;
    public WeightGridLayout mGridView;
    /**
     * Products shown so far across all loaded pages. It is cleared and refilled when a first page
     * arrives and appended to on later pages.
     */
    private ArrayList<MyProducSearchtListBean.Product> mProducts = new ArrayList<>();

    private static final int ORIGIN_PAGE_INDEX = 1;
    private int mPageSize = 10;
    /**
     * Page index of the last requested page, starting at 1. Load-more raises it before the
     * request, and it is stepped back when that page fails or comes back empty, so the next bottom
     * event asks for the same page again. For example, a scroll moves it from 1 to 2, and if page
     * 2 is empty it returns to 1.
     */
    private int mIndex1 = ORIGIN_PAGE_INDEX;

    /**
     * Search history with the oldest entry first. bean wraps this list for JSON storage under
     * SEARCH_RECOMMEND_HISTORY.
     */
    public LinkedList<String> list = new LinkedList<>();
    public SearchHistoryBean bean = new SearchHistoryBean();

    /**
     * Builds the search URL from the keyword, orderBy, sortBy, pageindex and pagesize pairs and
     * sends it. isMore chooses between append and replace in the callback. isShowProgressDialog
     * only has an effect for page 1, and getSearchProductList is the only caller that passes true.
     */
    private void getSearchList(String url, String keyword, int pageIndex, int pageSize ,int orderBy, int sortBy, boolean isShowProgressDialog, final boolean isMore) {
        String url1 = ApiClient.buildUrl(url,
                "keyword", keyword,
                "orderBy", "" + orderBy,
                "sortBy", "" + sortBy,
                "pageindex",pageIndex + "",
                "pagesize",pageSize + "");
        ApiClient.request(url1, isMore, new network.ResponseCallback<MyProducSearchtListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
                // Rolls back the page counter that onBottom raised, so a failed load-more does not
                // skip a page. The floor of 1 keeps a failed first page from dropping the counter
                // to 0.
                if (isMore && mIndex1 > ORIGIN_PAGE_INDEX) {
                    mIndex1--;
                }
                // Both loading indicators are stopped regardless of which gesture started the
                // request.
                mRefreshableView.finishRefresh();
                mScrollView.stopLoadMore();
            }

            @Override
            public void onSuccess(MyProducSearchtListBean mySearchResultBean, int id, Object object, Headers headers) {
                mRefreshableView.finishRefresh();
                dismissProgressDialog();
                // Shadows the captured isMore with the boolean carried in object, and the branches
                // below use this value.
                boolean isMore = (boolean) object;
                if (mySearchResultBean.isStatusSuccess()) {
                    ArrayList<MyProducSearchtListBean.Product> products = mySearchResultBean.getData().getProducts();
                    if (products != null && products.size() > 0) {
                        mll_empty.setVisibility(View.GONE);
                        int size = products.size();
                        if (size < mPageSize) {//数据不足一页的数量

                        }
                        // Load-more adds only the new page's products to the grid while the list
                        // keeps every product. A first page clears both and rebuilds the grid from
                        // the full list.
                        if (isMore) {
                            mProducts.addAll(products);
                            HomeGridBuilder.populateSearchProducts(mContext, products, mGridView, isMore);
                        } else {
                            mProducts.clear();
                            mProducts.addAll(products);
                            mGridView.removeAllViews();
                            HomeGridBuilder.populateSearchProducts(mContext, mProducts, mGridView, isMore);
                        }
                    } else {
                        // An empty first page clears the list, shows the empty view and hands the
                        // grid an empty product list.
                        if (mIndex1 == ORIGIN_PAGE_INDEX) {//加载第一页
                            mProducts.clear();
                            mll_empty.setVisibility(View.VISIBLE);
                            HomeGridBuilder.populateSearchProducts(mContext, mProducts, mGridView, isMore);
                        }
                        // An empty later page steps the counter back. For example, page 4 coming
                        // back empty moves mIndex1 from 4 to 3, so the next bottom event requests
                        // page 4 again.
                        if (mIndex1 > ORIGIN_PAGE_INDEX) {//加载更多超出界限数值
                            mIndex1--;
                        }
                    }
                } else {
                    // A non-success status only shows the server message, and the grid and list
                    // are left as they were.
                    showToast(mySearchResultBean.getMsg());
                }

                if (isMore) {
                    mScrollView.stopLoadMore();
                } else {
                    mScrollView.stopLoadMore();
                }
            }
        });
        // The dialog is requested after the call is handed to ApiClient. Both callback paths
        // dismiss it.
        if (pageIndex == ORIGIN_PAGE_INDEX && isShowProgressDialog) {
            showProgressDialog();
        }
    }

    /**
     * Runs a fresh search for searchText. A blank keyword shows a tip, sends nothing and leaves
     * the history untouched.
     */
    private void getSearchProductList() {
        if (TextUtils.isEmpty(searchText)) {
            showToast(R.string.search_text_tips);
            return;
        } else {
            // Removing an existing copy before adding keeps each keyword once, with the latest
            // search at the end. For example, history [a, b, c] searched for a becomes [b, c, a].
            if (list.contains(searchText)) {
                list.remove(searchText);
            }
            list.add(searchText);
            bean.setList(list);
            // The whole history is rewritten on every accepted search.
            MMKV.defaultMMKV().encode("SEARCH_RECOMMEND_HISTORY", RequestUtils.toJson2(bean));

        }
        // A new keyword always starts again from page 1 with orderBy 0 and sortBy 0, the income
        // column high to low, and the next pages follow it.
        mSortBy = 0;
        isIncomeUp = false;
        // Resets the column highlights so income gets the selected background and the other three
        // lose theirs and go back to the neutral arrow. isIncomeUp is cleared above, so the next
        // income tap flips it to true.
        mrb_tye_income.setBackgroundResource(R.drawable.common_press_yellow2);
        mrb_tye_pirce.setBackgroundColor(getResources().getColor(R.color.transparent));
        mrb_tye_money.setBackgroundColor(getResources().getColor(R.color.transparent));
        mrb_tye_seller.setBackgroundColor(getResources().getColor(R.color.transparent));
        setDrawables(mrb_tye_pirce, R.drawable.navigationbar_icon_normal);
        setDrawables(mrb_tye_money, R.drawable.navigationbar_icon_normal);
        setDrawables(mrb_tye_seller, R.drawable.navigationbar_icon_normal);
        // Page 1 with isMore false makes the callback replace the grid.
        mIndex1 = ORIGIN_PAGE_INDEX;
        getSearchList("api/v1/home/search", searchText, mIndex1, mPageSize, 0, 0, true, false);
    }

    /**
     * Binds the views and wires the listeners. It must run after searchText is read, because the
     * edit box is filled from it.
     */
    private void initView() {
        mll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        mtv_suggest = (TextView) findViewById(R.id.tv_suggest);
        miv_close = (ImageView) findViewById(R.id.iv_close);
        met_search = (EditText) findViewById(R.id.et_search);
        mtv_search = (TextView) findViewById(R.id.tv_search);
        mrb_tye_income = (TextView) findViewById(R.id.rb_tye_income);
        mrb_tye_pirce = (TextView) findViewById(R.id.rb_tye_pirce);
        mrb_tye_money = (TextView) findViewById(R.id.rb_tye_money);
        mrb_tye_seller = (TextView) findViewById(R.id.rb_tye_seller);

        mtv_suggest.setOnClickListener(this);
        mrb_tye_income.setOnClickListener(this);
        mrb_tye_pirce.setOnClickListener(this);
        mrb_tye_money.setOnClickListener(this);
        mrb_tye_seller.setOnClickListener(this);
        met_search.setOnClickListener(this);
        mtv_search.setOnClickListener(this);
        met_search.setText(searchText);
        met_search.setOnClickListener(this);
        miv_close.setOnClickListener(this);

        met_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false leaves the
                // action unconsumed.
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
            public void onRefresh(HomeCusRefreshableView homeCusRefreshableView) {
                // Scrolling is blocked from the start of a refresh until onfinish releases it.
                mRefreshableView.showRefresh();
                mRefreshableView.setForbidScroll(true);
                // Refresh reloads page 1 in the current column and direction, without the progress
                // dialog and without touching the history.
                mIndex1 = ORIGIN_PAGE_INDEX;//恢复初始请求的数值
                int orderBy = 0;
                // orderBy is 2 when the active column's "Up" flag is set and 1 otherwise. sortBy 0
                // is income, 1 is price, 2 is money and 3 is seller.
                if (mSortBy == 1) {
                    orderBy = isPirceUp ? 2 : 1;
                } else if (mSortBy == 2) {
                    orderBy = ismoneyUp ? 2 : 1;
                } else if (mSortBy == 3) {
                    orderBy = isSellerUp ? 2 : 1;
                } else {
                    orderBy = isIncomeUp ? 2 : 1;
                }
                getSearchList("api/v1/home/search", searchText, mIndex1, mPageSize, orderBy, mSortBy, false, false);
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
            public void onTop() {
            }

            @Override
            public void onBottom() {
                // Raises the page before requesting it, and the callback lowers it again on a
                // failure or an empty page. The direction comes from the active column's flag, and
                // income's flag is used when mSortBy is 0 or any value outside 1 to 3.
                mIndex1++;
                boolean isUp = isIncomeUp;
                if (mSortBy == 1) {
                    isUp = isPirceUp;
                } else if (mSortBy == 2) {
                    isUp = ismoneyUp;
                } else if (mSortBy == 3) {
                    isUp = isSellerUp;
                }
                getSearchList("api/v1/home/search", searchText, mIndex1, mPageSize, isUp ? 2 : 1, mSortBy, false, true);
            }

            @Override
            public void onScrollOverScreenHeight() {
            }

            @Override
            public void onScrollInScreenHeight() {
            }
        });

    }

    /**
     * Puts the icon at the right end of the label, sized to its intrinsic bounds, and clears the
     * other three compound drawable slots.
     */
    private void setDrawables(TextView view, int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_suggest:
                Intent intent = new Intent(mContext, SuggestActivity.class);
                // Passes the current keyword under the same SEARCH_TEXT key that onCreate reads.
                intent.putExtra("SEARCH_TEXT", searchText);
                startActivity(intent);
                break;
            case R.id.rb_tye_income:
                // Income's own icon is never changed on a tap. Only its direction flag and the
                // request change.
                isIncomeUp = !isIncomeUp;
                mrb_tye_income.setBackgroundResource(R.drawable.common_press_yellow2);
                mrb_tye_pirce.setBackgroundColor(getResources().getColor(R.color.transparent));
                mrb_tye_money.setBackgroundColor(getResources().getColor(R.color.transparent));
                mrb_tye_seller.setBackgroundColor(getResources().getColor(R.color.transparent));
                setDrawables(mrb_tye_pirce, R.drawable.navigationbar_icon_normal);
                setDrawables(mrb_tye_money, R.drawable.navigationbar_icon_normal);
                setDrawables(mrb_tye_seller, R.drawable.navigationbar_icon_normal);
                mSortBy = 0;
                mIndex1 = ORIGIN_PAGE_INDEX;
                getSearchList("api/v1/home/search", searchText, mIndex1, mPageSize, isIncomeUp ? 2 : 1, 0, false, false);
                break;
            case R.id.rb_tye_pirce:
                isPirceUp = !isPirceUp;
                // The arrow shows the low icon when the flag is now true and the high icon when it
                // is false. For example, the first price tap sets isPirceUp to true, shows the low
                // icon and sends orderBy 2.
                setDrawables(mrb_tye_pirce, isPirceUp ? R.drawable.navigationbar_icon_low : R.drawable.navigationbar_icon_high);
                mrb_tye_pirce.setBackgroundResource(R.drawable.common_press_yellow2);
                mrb_tye_money.setBackgroundColor(getResources().getColor(R.color.transparent));
                mrb_tye_income.setBackgroundColor(getResources().getColor(R.color.transparent));
                mrb_tye_seller.setBackgroundColor(getResources().getColor(R.color.transparent));
                setDrawables(mrb_tye_seller, R.drawable.navigationbar_icon_normal);
                setDrawables(mrb_tye_money, R.drawable.navigationbar_icon_normal);
                mSortBy = 1;
                mIndex1 = ORIGIN_PAGE_INDEX;
                getSearchList("api/v1/home/search", searchText, mIndex1, mPageSize, isPirceUp ? 2 : 1, 1, false, false);
                break;
            case R.id.rb_tye_seller:
                isSellerUp = !isSellerUp;
                setDrawables(mrb_tye_seller, isSellerUp ? R.drawable.navigationbar_icon_low : R.drawable.navigationbar_icon_high);
                mrb_tye_seller.setBackgroundResource(R.drawable.common_press_yellow2);
                mrb_tye_income.setBackgroundColor(getResources().getColor(R.color.transparent));
                mrb_tye_money.setBackgroundColor(getResources().getColor(R.color.transparent));
                mrb_tye_pirce.setBackgroundColor(getResources().getColor(R.color.transparent));
                setDrawables(mrb_tye_money, R.drawable.navigationbar_icon_normal);
                setDrawables(mrb_tye_pirce, R.drawable.navigationbar_icon_normal);
                // Seller uses sortBy 3 and money uses 2, so mSortBy follows the request codes
                // rather than the order of the cases.
                mSortBy = 3;
                mIndex1 = ORIGIN_PAGE_INDEX;
                getSearchList("api/v1/home/search", searchText, mIndex1, mPageSize, isSellerUp ? 2 : 1, 3, false, false);
                break;
            case R.id.rb_tye_money:
                ismoneyUp = !ismoneyUp;
                setDrawables(mrb_tye_money, ismoneyUp ? R.drawable.navigationbar_icon_low : R.drawable.navigationbar_icon_high);
                mrb_tye_money.setBackgroundResource(R.drawable.common_press_yellow2);
                mrb_tye_income.setBackgroundColor(getResources().getColor(R.color.transparent));
                mrb_tye_pirce.setBackgroundColor(getResources().getColor(R.color.transparent));
                mrb_tye_seller.setBackgroundColor(getResources().getColor(R.color.transparent));
                setDrawables(mrb_tye_pirce, R.drawable.navigationbar_icon_normal);
                setDrawables(mrb_tye_seller, R.drawable.navigationbar_icon_normal);
                mSortBy = 2;
                mIndex1 = ORIGIN_PAGE_INDEX;
                getSearchList("api/v1/home/search", searchText, mIndex1, mPageSize, ismoneyUp ? 2 : 1, 2, false, false);
                break;
            case R.id.tv_search:
                // The typed text is trimmed, so a box holding only spaces counts as blank and
                // getSearchProductList rejects it.
                searchText = met_search.getText().toString().trim();
                getSearchProductList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_my_result_layout);
        // Read before initView, which copies it into the edit box.
        searchText = getIntent().getStringExtra("SEARCH_TEXT");
        initView();
        mrb_tye_income.setBackgroundResource(R.drawable.common_press_yellow2);
        mrb_tye_pirce.setBackgroundColor(getResources().getColor(R.color.transparent));
        mrb_tye_seller.setBackgroundColor(getResources().getColor(R.color.transparent));
        setDrawables(mrb_tye_pirce, R.drawable.navigationbar_icon_normal);
        setDrawables(mrb_tye_seller, R.drawable.navigationbar_icon_normal);
        mSortBy = 0;

        // History is loaded before the first search so the incoming keyword is added to the stored
        // list instead of replacing it with a one-item list.
        String json = MMKV.defaultMMKV().decodeString("SEARCH_RECOMMEND_HISTORY", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            bean = gson.fromJson(json, SearchHistoryBean.class);
            list.addAll(bean.getList());
        }
        // Searches at once with the keyword from the Intent. A missing or blank keyword only shows
        // the tip.
        getSearchProductList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
