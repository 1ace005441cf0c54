/*
 * Shows one home tab: it reads the cached category list, takes the entry at the index passed as
 * this fragment's parameter, and loads that category's sub-categories plus a paged product list
 * into an XRecyclerView. Category type 0 uses the v1 product endpoint with a linear list and
 * dividers, and any other type uses the v3 endpoint with a two-column grid and a back-to-top
 * button. Pull-to-refresh resets pageIndex to 1 and load-more raises it; a failed or empty page
 * steps it back. The sub-category response fills a header view with a category grid and, on the
 * first tab only, a banner and up to three promotion entries. Each network callback returns early
 * once onDestroyView has set mXRV to null.
 */
package com.solverex.perk.activity.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.activity.main.GoodsDetailsV2Activity;
import com.solverex.perk.activity.main.GoodsDetailsV4Activity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.HomeCategoriesBean;
import com.solverex.perk.task.bean.HomeProductListBean;
import com.solverex.perk.task.bean.TaokeProductListBean;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.solverex.perk.widget.RecycleViewDivider;
import com.solverex.perk.widget.WeightGridLayout;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.ui.BackableFragment;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Tab形式主界面
 */
public class TabSlideNavigationFragment extends BackableFragment implements HomeListAdapter.OnBuyListener{
    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView.
     */
    public Unbinder unbinder;
    @BindView(R.id.recycler_view)
    public XRecyclerView mXRV;
    @BindView(R.id.to_top_btn)
    public ImageView mtoTopBtn;
    @BindView(R.id.tv_empty)
    public TextView mEmptyTv;

    /**
     * Built in initViews with both product lists, so the same adapter serves either category type;
     * its view type is set from categoryType.
     */
    public HomeListAdapter adapter;
    /**
     * Rows for category type 0, replaced on a first-page load and appended to on load-more.
     */
    public ArrayList<HomeProductListBean.Product> homeProducts = new ArrayList<>();
    /**
     * Rows for every other category type, kept the same way as homeProducts.
     */
    public ArrayList<TaokeProductListBean.Product> taokeProducts = new ArrayList<>();
    public ArrayList<HomeCategoriesBean.Categories> categories = new ArrayList<>();
    public HomeCategoriesBean categoriesBean;
    /**
     * Position of this tab in the cached category list, taken from the fragment parameter; index 0
     * is the only tab that shows the banner and the promotion entries.
     */
    public int categoryIndex;
    public String categoryId;
    /**
     * 0 selects the v1 endpoint and the linear layout; any other value selects the v3 endpoint and
     * the grid.
     */
    public int categoryType;
    /**
     * Page length sent to the server; a reply shorter than this is taken as the last page.
     */
    public int pageSize = 10;
    /**
     * Page most recently requested, starting at 1; refresh resets it, load-more raises it, and a
     * failed or empty later page lowers it again.
     */
    public int pageIndex = 1;
    /**
     * Width and height of a list card in pixels, set in initViews and also used to size the
     * banner.
     */
    public int itemWidth = 0;
    public int itemHeight = 0;

    /**
     * 4 on API level 24 (N) and above, 2 below that.
     */
    public static final int SPAN_COUNT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 4 : 2;

    // 分类头部视图
    public View headerView;
    /**
     * Grid inside headerView that HomeGridBuilder fills with sub-categories.
     */
    public WeightGridLayout topClassGrid;
    /**
     * Divider-like view shown only when the banner is shown.
     */
    public View viewItem;

    // 三个推广入口视图
    public ConstraintLayout topMainLayout, mainLeftLayout, mainCenterLayout, mainRightLayout;
    public ImageView mainLeftImage;
    public TextView tianmaoTitle, tianmaoPrice;
    public ImageView mainCenterImage;
    public TextView jdTitle, jdPrice;
    public ImageView mainRightImage;
    public TextView superTitle, superPrice;
    /**
     * Side of each square promotion image: a third of the screen width after a 45dp margin.
     */
    public int itemSize = 0;

    // 推荐Banner
    public ImageView bannerImage;
    public LinearLayout bannerLayout;

    // 3个分类入口
    public ArrayList<HomeCategoriesBean.SpreadEntry> spreadEntries;

    @Override
    public int getLayoutResId() {
        // Layout that holds the recycler view, the back-to-top button and the empty text bound
        // below.
        return R.layout.tab_home_view_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment parameter must be an Integer, or this cast throws outside the try block.
        categoryIndex = (int) getParam();
        try {
            // The category list comes from a JSON string cached in MMKV under HOME_CATEGORYIDS; a
            // missing key, bad JSON or an out-of-range index ends up in the catch block, and no
            // request is made.
            categoriesBean = new Gson().fromJson(MMKV.defaultMMKV().decodeString("HOME_CATEGORYIDS"), HomeCategoriesBean.class);
            categoryId = categoriesBean.getData().getCategories().get(categoryIndex).getCategoryId();
            // Sub-categories are requested before the type is read, so the header is requested for
            // both category types.
            loadCategories(categoryId);
            categoryType = categoriesBean.getData().getCategories().get(categoryIndex).getCategoryType();

            if (categoryType == 0) {
                loadHomeProductsFirstPage("api/v1/home/categoryProduct", categoryId, true);
            } else {
                loadTaokeProductsFirstPage("api/v3/home/categoryProduct", categoryId, categoryType, true);
            }
        } catch (Exception e) {
            AppLogger.error("TabSlideNavigationFragment onActivityCreated >>" + e.toString());
        }
        // The header is inflated without a parent; showCategories attaches it to the list only
        // when sub-categories arrive.
        headerView = LayoutInflater.from(attachedActivity).inflate(R.layout.tab_home_top_class_layout, null, false);
        initViews(headerView);
    }

    public final void initViews(View headerView) {
        // Card width is the screen width less 30dp of margin; for example, 1080px at density 3
        // gives 1080 - 90 = 990.
        itemWidth = ScreenUtils.screenWidth - ScreenUtils.dpToPx(attachedActivity, 30);
        // Height is about 0.545 of the width: 990 * 0.54545456 gives 540.
        itemHeight = (int)(itemWidth * 0.54545456f);
        adapter = new HomeListAdapter(getContext(), homeProducts, taokeProducts, categoryIndex, itemWidth, itemHeight);
        adapter.setOnBuyListener(this);
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreProgressStyle(2);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);

        topClassGrid = headerView.findViewById(R.id.top_class_grid);

        topMainLayout = headerView.findViewById(R.id.cl_top_main);
        mainLeftLayout = headerView.findViewById(R.id.cl_main_left);
        mainCenterLayout = headerView.findViewById(R.id.cl_main_center);
        mainRightLayout = headerView.findViewById(R.id.cl_main_right);

        viewItem = headerView.findViewById(R.id.view_item);

        mainLeftImage = headerView.findViewById(R.id.iv_main_left);
        mainCenterImage = headerView.findViewById(R.id.iv_main_center);
        mainRightImage = headerView.findViewById(R.id.iv_main_right);

        tianmaoTitle = headerView.findViewById(R.id.tv_main_tianmao_title);
        jdTitle = headerView.findViewById(R.id.tv_main_jd_title);
        superTitle = headerView.findViewById(R.id.tv_main_super_title);

        tianmaoPrice = headerView.findViewById(R.id.tv_tianmao_price);
        jdPrice = headerView.findViewById(R.id.tv_jd_price);
        superPrice = headerView.findViewById(R.id.tv_super_price);

        // Three square images share the width left after 45dp of margin: (1080 - 135) / 3 = 315px
        // at density 3.
        itemSize = (ScreenUtils.screenWidth - ScreenUtils.dpToPx(attachedActivity, 45)) / 3;
        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) mainLeftImage.getLayoutParams();
        ConstraintLayout.LayoutParams centerParams = (ConstraintLayout.LayoutParams) mainCenterImage.getLayoutParams();
        ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) mainRightImage.getLayoutParams();

        // Width and height are both set to itemSize so each promotion image stays square.
        leftParams.width = leftParams.height = itemSize;
        mainLeftImage.setLayoutParams(leftParams);
        centerParams.width = centerParams.height = itemSize;
        mainCenterImage.setLayoutParams(centerParams);
        rightParams.width = rightParams.height = itemSize;
        mainRightImage.setLayoutParams(rightParams);

        bannerLayout = headerView.findViewById(R.id.ll_banner);
        bannerImage = headerView.findViewById(R.id.iv_banner);
        // The banner opens the recommendation screen for this tab's category.
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(attachedActivity, RecommendActivity.class);
                intent.putExtra("CATEGORY_ID", categoryId);
                attachedActivity.startActivity(intent);
            }
        });

        mainLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(attachedActivity, TabHomeThreeBannerActivity.class);
                // TYPE is added only when a first entry exists; otherwise the screen opens without
                // it.
                if (spreadEntries.size() > 0) {
                    intent.putExtra("TYPE", spreadEntries.get(0).getType());
                }
                startActivity(intent);
            }
        });

        mainCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(attachedActivity, TabHomeThreeBannerActivity.class);
                // Same as the left slot but for the second promotion entry.
                if (spreadEntries.size() > 1) {
                    intent.putExtra("TYPE", spreadEntries.get(1).getType());
                }
                startActivity(intent);
            }
        });

        mainRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(attachedActivity, TabHomeThreeBannerActivity.class);
                // Same as the left slot but for the third promotion entry.
                if (spreadEntries.size() > 2) {
                    intent.putExtra("TYPE", spreadEntries.get(2).getType());
                }
                startActivity(intent);
            }
        });

        // The linear list for type 0 gets a 0.5dp light grey divider; the grid instead gets the
        // scroll listener that drives the back-to-top button.
        if (categoryType == 0) {
            mXRV.addItemDecoration(new RecycleViewDivider(
                    attachedActivity,
                    0,
                    ScreenUtils.dpToPx(attachedActivity, 0.5f),
                    getResources().getColor(R.color.common_eeeeee)));
        } else {
            mXRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int firstVisibleItemPosition = ((GridLayoutManager) (mXRV.getLayoutManager())).findFirstVisibleItemPosition(); //获取第一个可见view的位置
                    View firstVisibleItem = ((GridLayoutManager) (mXRV.getLayoutManager())).findViewByPosition(firstVisibleItemPosition);
                    if (firstVisibleItem != null) {
                        int itemHeight = firstVisibleItem.getHeight(); //获取第一个可见view的高度
                        int itemTop = firstVisibleItem.getTop();
                        // Estimates how far the list has scrolled, assuming every item is as tall
                        // as the first visible one; for example, position 6, height 300 and top
                        // -50 give 6 * 300 + 50 = 1850.
                        int visibleHeight = firstVisibleItemPosition * itemHeight - itemTop;
                        // The button appears once the estimate passes 1000 pixels and hides again
                        // below that.
                        if (visibleHeight - 1000 > 0) {
                            mtoTopBtn.setVisibility(View.VISIBLE);
                        } else {
                            mtoTopBtn.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        mXRV.setAdapter(adapter);
        // The layout manager must match the branch above, because the scroll listener casts it to
        // GridLayoutManager.
        mXRV.setLayoutManager(categoryType == 0 ? new MyLinearLayoutManager(attachedActivity) : new GridLayoutManager(attachedActivity, 2));
        adapter.setViewType(categoryType == 0 ? 0 : 1);
        mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always starts again from page 1, so a first-page reply replaces the
                // list.
                pageIndex = 1;
                if (categoryType == 0) {
                    // Only type 0 reloads the sub-category header on refresh; type 0 also skips
                    // the progress dialog because the pull indicator is already shown.
                    loadCategories(categoryId);
                    loadHomeProductsFirstPage("api/v1/home/categoryProduct", categoryId, false);
                } else {
                    loadTaokeProductsFirstPage("api/v3/home/categoryProduct", categoryId, categoryType, true);
                }
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; if the request fails or returns nothing,
                // the callbacks lower it again.
                pageIndex++;
                if (categoryType == 0) {
                    loadHomeProducts("api/v1/home/categoryProduct", categoryId, pageIndex, false, true);
                } else {
                    loadTaokeProducts("api/v3/home/categoryProduct", categoryId, categoryType, pageIndex, false, true);
                }
            }
        });

    }

    // 分页加载商品
    public final void loadHomeProducts(String url, String categoryId, int targetPage, boolean showLoading, boolean isLoadMore) {
        // isLoadMore is passed as the request tag and comes back as param in onSuccess, where it
        // decides append versus replace and which indicator to stop.
        ApiClient.request(ApiClient.params(
                url,
                "categoryId", categoryId,
                "pageindex", "" + targetPage,
                "pagesize", "" + pageSize),
                isLoadMore, new ResponseCallback<HomeProductListBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgress();
                finishFailedLoad(isLoadMore);
            }

            @Override
            public void onSuccess(HomeProductListBean response, int statusCode, Object param, Headers headers) {
                dismissProgress();
                // The view may already be destroyed when the reply arrives; onDestroyView sets
                // mXRV to null, and this check stops any use of the released list.
                if (mXRV == null) {
                    return;
                }
                boolean isLoadMore = (boolean)param;
                if (response.isStatusSuccess()) {
                    ArrayList<HomeProductListBean.Product> products = response.getData().getProducts();
                    if (products != null && products.size() > 0) {
                        // A short page turns load-more off: with pageSize 10, a reply of 7 items
                        // marks the last page, while 10 items keeps it on.
                        if (products.size() < pageSize) {
                            mXRV.setLoadingMoreEnabled(false);
                        } else {
                            mXRV.setLoadingMoreEnabled(true);
                        }
                        // Load-more appends to the current rows; a first-page load replaces them
                        // so that a refresh leaves no stale items.
                        if (isLoadMore) {
                            homeProducts.addAll(products);
                        } else {
                            homeProducts.clear();
                            homeProducts.addAll(products);
                        }
                        adapter.notifyDataSetChanged();
                        mEmptyTv.setVisibility(View.GONE);
                    } else {
                        // The empty text is shown only when the first page itself is empty; an
                        // empty later page keeps the rows already loaded.
                        if (pageIndex == 1) {
                            homeProducts.clear();
                            adapter.notifyDataSetChanged();
                            mEmptyTv.setVisibility(View.VISIBLE);
                        }
                        // 没有数据
                        mXRV.setLoadingMoreEnabled(false);
                        // Steps back past the page that returned nothing, so pageIndex points at
                        // the last page that had rows.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                }

                // The matching indicator is stopped even when the status is not successful, so the
                // list is left in a settled state.
                if (isLoadMore) {
                    mXRV.loadMoreComplete();
                } else {
                    mXRV.refreshComplete();
                }
            }
        });

        // 加载第一页且需要时显示加载
        if (targetPage == 1 && showLoading) {
            // The dialog is shown after the request is issued and only for a first page asked for
            // with showLoading; each callback dismisses it.
            showProgress();
        }
    }

    // 加载第一页
    public final void loadHomeProductsFirstPage(String url, String categoryId, boolean showLoading) {
        // Page 1 with isLoadMore false, so the reply replaces homeProducts.
        loadHomeProducts(url, categoryId, 1, showLoading, false);
    }

    /**
     * Ends the indicator of a request that failed; a failed load-more steps pageIndex back, so the
     * next scroll asks for the same page again.
     */
    private void finishFailedLoad(boolean isLoadMore) {
        // Does nothing after onDestroyView, for the same reason as the checks in onSuccess.
        if (mXRV == null) {
            return;
        }
        if (isLoadMore) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            mXRV.loadMoreComplete();
        } else {
            mXRV.refreshComplete();
        }
    }

    // 分页加载商品
    public final void loadTaokeProducts(String url, String categoryId, int categoryType, int targetPage, boolean showLoading, boolean isLoadMore) {
        // Same paging as loadHomeProducts, with the category level fixed at 1 and the category
        // type added to the query.
        ApiClient.request(ApiClient.params(
                url, "categoryId", categoryId,
                "categoryLevel", "1",
                "categoryType", "" + categoryType,
                "pageindex", "" + targetPage,
                "pagesize", "" + pageSize),
                isLoadMore, new ResponseCallback<TaokeProductListBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgress();
                // Unlike the home list, the flag here comes from the captured method parameter
                // rather than the request tag.
                finishFailedLoad(isLoadMore);
            }

            @Override
            public void onSuccess(TaokeProductListBean response, int statusCode, Object param, Headers headers) {
                dismissProgress();
                if (mXRV == null) {
                    return;
                }
                if (response.isStatusSuccess()) {
                    ArrayList<TaokeProductListBean.Product> products = response.getData().getProducts();
                    // Short-page, append and replace rules match loadHomeProducts, applied to
                    // taokeProducts.
                    if (products != null && products.size() > 0) {
                        if (products.size() < pageSize) {
                            mXRV.setLoadingMoreEnabled(false);
                        } else {
                            mXRV.setLoadingMoreEnabled(true);
                        }
                        if (isLoadMore) {
                            taokeProducts.addAll(products);
                        } else {
                            taokeProducts.clear();
                            taokeProducts.addAll(products);
                        }
                        adapter.notifyDataSetChanged();
                        mEmptyTv.setVisibility(View.GONE);
                    } else {
                        // The empty state is decided by the pageIndex field, not by targetPage.
                        if (pageIndex == 1) {
                            taokeProducts.clear();
                            adapter.notifyDataSetChanged();
                            mEmptyTv.setVisibility(View.VISIBLE);
                        }
                        // 没有数据
                        mXRV.setLoadingMoreEnabled(false);
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                }

                if (isLoadMore) {
                    mXRV.loadMoreComplete();
                } else {
                    mXRV.refreshComplete();
                }
            }
        });
        // 加载第一页且需要时显示加载
        if (targetPage == 1 && showLoading) {
            showProgress();
        }
    }

    // 加载第一页
    public final void loadTaokeProductsFirstPage(String url, String categoryId, int categoryType, boolean showLoading) {
        // Page 1 with isLoadMore false, so the reply replaces taokeProducts.
        loadTaokeProducts(url, categoryId, categoryType, 1, showLoading, false);
    }

    public final void loadCategories(String categoryId) {
        // Asks for the children of the given category; the reply drives the header contents.
        ApiClient.get(ApiClient.params("api/v5/home/category",
                "parentId", categoryId),
                new ResponseCallback<HomeCategoriesBean>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        // A failed header request only dismisses the dialog; the header keeps
                        // whatever it showed before.
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HomeCategoriesBean response, int statusCode, Object param, Headers headers) {
                        dismissProgress();
                        if (mXRV == null) {
                            return;
                        }
                        if (response.isStatusSuccess()) {
                            // The cached sub-category list is replaced rather than merged, so a
                            // refresh leaves no duplicates.
                            categories.clear();
                            categories.addAll(response.getData().getCategories());
                            showCategories(response, categoryIndex);
                        }
                    }
                });
    }

    /**
     * Fills headerView from a sub-category reply; categoryIndex decides whether the first-tab-only
     * banner and promotion entries appear.
     */
    public void showCategories(HomeCategoriesBean response, int categoryIndex) {
            if (response.getData().getCategories() != null && response.getData().getCategories().size() > 0) {
                // Any earlier header is removed before adding, so repeated refreshes attach
                // headerView only once; with no sub-categories the header is left as it was.
                mXRV.removeAllHeaderView();
                mXRV.addHeaderView(headerView);
            }
        HomeGridBuilder.populateCategories(attachedActivity, response.getData().getCategories(), topClassGrid, categoryIndex);

        // 广告位
        if (categoryIndex == 0 && !TextUtils.isEmpty(response.getData().getPackageRankingEntry())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
            params.width = itemWidth;
            params.height = (int)(itemWidth * 0.26086956f);
            bannerImage.setLayoutParams(params);
            AngImageGlideUtils.loadImage(attachedActivity, response.getData().getPackageRankingEntry(), bannerImage);
        } else {
            // Once hidden here, the banner is not made visible again by this method.
            bannerLayout.setVisibility(View.GONE);
        }

        if (categoryIndex == 0 && !TextUtils.isEmpty(response.getData().getPackageRankingEntry())) {
            viewItem.setVisibility(View.VISIBLE);
        } else {
            viewItem.setVisibility(View.GONE);
        }

        // 初始化三个入口
        if (categoryIndex == 0 && response.getData().getSpreadEntry() != null) {
            spreadEntries = response.getData().getSpreadEntry();
            topMainLayout.setVisibility(View.VISIBLE);

            if (response.getData().getSpreadEntry().size() > 0) {
                HomeCategoriesBean.SpreadEntry mainLeftEntry = response.getData().getSpreadEntry().get(0);
                AngImageGlideUtils.loadImage(attachedActivity, mainLeftEntry.getImage(), mainLeftImage);
                tianmaoPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3, mainLeftEntry.getPrice()));
                // Entry type 0, 1 or 2 picks the title string; any other type leaves the previous
                // title in place.
                switch (mainLeftEntry.getType()) {
                case 0:
                    tianmaoTitle.setText(R.string.home_tianmao);
                    break;
                case 1:
                    tianmaoTitle.setText(R.string.home_jd);
                    break;
                case 2:
                    tianmaoTitle.setText(R.string.home_super);
                    break;
                }
            }

            if (response.getData().getSpreadEntry().size() > 1) {
                HomeCategoriesBean.SpreadEntry mainCenterEntry = response.getData().getSpreadEntry().get(1);
                AngImageGlideUtils.loadImage(attachedActivity, mainCenterEntry.getImage(), mainCenterImage);
                jdPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3, mainCenterEntry.getPrice()));
                // Same type-to-title mapping as the left slot.
                switch (mainCenterEntry.getType()) {
                case 0:
                    jdTitle.setText(R.string.home_tianmao);
                    break;
                case 1:
                    jdTitle.setText(R.string.home_jd);
                    break;
                case 2:
                    jdTitle.setText(R.string.home_super);
                    break;
                }
            }

            if (response.getData().getSpreadEntry().size() > 2) {
                HomeCategoriesBean.SpreadEntry mainRightEntry = response.getData().getSpreadEntry().get(2);
                AngImageGlideUtils.loadImage(attachedActivity, mainRightEntry.getImage(), mainRightImage);
                superPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3, mainRightEntry.getPrice()));
                // Same type-to-title mapping as the left slot.
                switch (mainRightEntry.getType()) {
                case 0:
                    superTitle.setText(R.string.home_tianmao);
                    break;
                case 1:
                    superTitle.setText(R.string.home_jd);
                    break;
                case 2:
                    superTitle.setText(R.string.home_super);
                    break;
                }
            }
        } else {
            topMainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater,container, savedInstanceState);
        // Binds the @BindView fields to the inflated root; they stay null until this runs.
        unbinder = ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The shared lists are emptied before the view goes away so that the adapter holds no
        // rows.
        homeProducts.clear();
        taokeProducts.clear();
        categories.clear();
        if (spreadEntries != null) {
            spreadEntries.clear();
        }
        super.onDestroyView();
        if (mXRV != null) {
            // mXRV is released and set to null; the network callbacks check for that null and stop
            // early.
            mXRV.destroy();
            mXRV = null;
        }
        // Unbinding runs last, after mXRV has been used for the last time.
        unbinder.unbind();
    }

    @OnClick(R.id.to_top_btn)
    public void onViewClicked() {
        // 返回顶部
        mXRV.scrollToPosition(0);
        mtoTopBtn.setVisibility(View.GONE);
    }

    @Override
    public void onProductDetail(int type, int dangCode, String dpId) {
        Intent intent = null;
        switch (type) {
        case 0:
            intent = new Intent(attachedActivity, GoodsDetailsActivity.class);
            break;
        case 1:
            switch (dangCode) {
            case 2:
                intent = new Intent(attachedActivity, GoodsDetailsV4Activity.class);
                break;
            case 1:
            case 0:
                intent = new Intent(attachedActivity, GoodsDetailsV2Activity.class);
                break;
            }
            break;
        }
        // Every detail screen receives the product id under the DPID key.
        intent.putExtra("DPID", dpId);
        startActivity(intent);
    }
}
