/*
 * Shows two paged lists for the category id passed in the launching intent: packages on the left
 * and rankings on the right, with a RadioGroup choosing which one is visible. onCreate binds the
 * views, sets up both XRecyclerViews, then requests the first page of each list. Each list has its
 * own backing ArrayList, adapter and page index. Scrolling to the end bumps that list's index and
 * fetches the next page; the success callback appends or replaces items, turns load-more off on a
 * short or empty page, and steps the index back when nothing arrives. Taps in either adapter
 * return through the two listener methods, which open detail screens.
 */
package com.solverex.perk.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.HomePackageListBean;
import com.solverex.perk.task.bean.PopularListBean;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.solverex.perk.widget.RecycleViewDivider;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class RecommendActivity extends BaseCommonTitleActivity implements PackageListAdapter.OnBuyListener, RecommendRightListAdapter.OnBuyListener, View.OnClickListener {
  /**
   * Backing list for the left adapter; the adapter holds this same instance, so the callbacks
   * change it in place and then call notifyDataSetChanged instead of replacing it.
   */
  private ArrayList<HomePackageListBean.Items> mProducts = new ArrayList<>();
  /**
   * Backing list shared the same way with the ranking adapter.
   */
  private ArrayList<PopularListBean.Items> mPopularItems = new ArrayList<>();
  @BindView(R.id.rv_left)
  public XRecyclerView mXRV;
  @BindView(R.id.rv_right)
  public XRecyclerView mXRV_right;
  @BindView(R.id.rg_type)
  public RadioGroup mrg_type;
  @BindView(R.id.rb_left)
  public RadioButton mrbLeft;

  private String categoryId;
  private PackageListAdapter mAdapter;
  private RecommendRightListAdapter mRightAdapter;
  /**
   * Sent as pagesize and also used as the end test: a page with fewer items than this means there
   * are no further pages.
   */
  private int mPageSize = 10;
  /**
   * 1-based index of the last requested left page; it is raised before each load-more and lowered
   * again when that load returns nothing or fails.
   */
  private int mIndex1 = ORIGIN_PAGE_INDEX;
  /**
   * Same role for the right list; the two indexes never affect each other.
   */
  private int mIndex2 = ORIGIN_PAGE_INDEX;
  private static final int ORIGIN_PAGE_INDEX = 1;//数据初始页
  public int imageWidthPixels = 0;
  public int imageHeightPixels = 0;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.recommend_layout);
    ButterKnife.bind(this);

    // If the extra is absent this is null, and the string concatenation in the request turns it
    // into the text "null".
    categoryId = getIntent().getStringExtra("CATEGORY_ID");
    initView();
    initRightView();
    // Only the left first load asks for the progress dialog, but both callbacks dismiss it, so
    // whichever response arrives first hides it.
    getProductList(categoryId, true);
    getRightProductList(categoryId, false);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  private void initView() {
    //界面像素宽度
    imageWidthPixels = ScreenUtils.screenWidth - ScreenUtils.dpToPx(mContext, 30.0F);
    // Height follows width by a fixed factor; for example a 1000 px wide image gets (int)(1000 *
    // 0.54545456) = 545 px height.
    imageHeightPixels = (int) (imageWidthPixels * 0.54545456F);
    setCommonTitleText(R.string.xiaofeng_recommed_title);
    //商品列表
    mAdapter = new PackageListAdapter(mContext, mProducts, imageWidthPixels, imageHeightPixels);
    mAdapter.setOnBuyListener(this);
    mXRV.setAdapter(mAdapter);
    mXRV.setRefreshProgressStyle(2);
    mXRV.setLoadingMoreProgressStyle(2);
    mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
    // Pull-to-refresh is disabled, so new pages come through onLoadMore.
    mXRV.setPullRefreshEnabled(false);
    mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
    //添加线性布局管理器
    mXRV.setLayoutManager(new MyLinearLayoutManager(mContext));
    mXRV.addItemDecoration(new RecycleViewDivider(mContext, 0, ScreenUtils.dpToPx(mContext, 10.0F), getResources().getColor(R.color.bg)));
    mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        mIndex1 = ORIGIN_PAGE_INDEX;
        getProductList(categoryId, false);
      }

      @Override
      public void onLoadMore() {
        // The index is raised before the request; an empty page or a failure lowers it again, so
        // the next scroll retries the same page. Example: at page 2 a scroll asks for 3, an empty
        // reply sets the index back to 2.
        mIndex1++;
        // isLoadMore is true here so the callback appends instead of replacing.
        getProductList("api/v1/home/packageList", categoryId, mIndex1, false, true);
      }
    });

    mrg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only visibility changes; both lists keep their items and page indexes, so switching back
        // shows the same content without a reload.
        switch (checkedId) {
          case R.id.rb_left : {
            mXRV.setVisibility(View.VISIBLE);
            mXRV_right.setVisibility(View.GONE);
            break;
          }
          case R.id.rb_right : {
            mXRV.setVisibility(View.GONE);
            mXRV_right.setVisibility(View.VISIBLE);
            break;
          }
        }
      }
    });
  }

  private void initRightView() {
    //排行列表
    mRightAdapter = new RecommendRightListAdapter(mContext,mPopularItems);
    mRightAdapter.setOnBuyListener(this);
    mXRV_right.setAdapter(mRightAdapter);
    mXRV_right.setRefreshProgressStyle(2);
    mXRV_right.setLoadingMoreProgressStyle(2);
    mXRV_right.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
    mXRV_right.setPullRefreshEnabled(false);
    mXRV_right.setArrowImageView(R.drawable.refresh_arrow_up);
    //添加线性布局管理器
    mXRV_right.setLayoutManager(new MyLinearLayoutManager(mContext));
    mXRV_right.addItemDecoration(new RecycleViewDivider(mContext, 0, ScreenUtils.dpToPx(mContext, 10.0F), getResources().getColor(R.color.bg)));
    mXRV_right.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        mIndex2 = ORIGIN_PAGE_INDEX;
        getRightProductList(categoryId, false);
      }

      @Override
      public void onLoadMore() {
        mIndex2++;
        getRightProductList("api/v1/home/rankingList", categoryId, mIndex2, false, true);
      }
    });
  }

  // 加载商品
  private void getProductList(String categoryId,boolean showDialog) {
    // Always asks for the first page with isLoadMore false, so the result replaces the current
    // items.
    getProductList("api/v1/home/packageList", categoryId, ORIGIN_PAGE_INDEX, showDialog, false);
  }

  // 加载排行
  private void getRightProductList(String categoryId,boolean showDialog) {
    getRightProductList("api/v1/home/rankingList", categoryId, ORIGIN_PAGE_INDEX, showDialog, false);
  }

  /**
   * Sends categoryId, pageindex and pagesize as string parameters; the callback decides append or
   * replace from the tag, updates mXRV and closes its header or footer spinner.
   */
  private void getProductList(String url, String categoryId, int pageIndex, boolean showDialog, final boolean isLoadMore) {
    // The isLoadMore flag is passed to request and read back from tag in onSuccess.
    ApiClient.request(ApiClient.buildParams(url, "categoryId", categoryId + "", "pageindex", pageIndex + "", "pagesize", mPageSize + ""), isLoadMore, new ResponseCallback<HomePackageListBean>() {
      @Override
      public void onSuccess(HomePackageListBean response, int id, Object tag,
                            Headers headers) {
        dismissProgressDialog();
        boolean isLoadMore = (boolean) tag;
        if (response.isStatusSuccess()) {
          HomePackageListBean.Data mHomePackage = response.getData();
          ArrayList<HomePackageListBean.Items> items = mHomePackage.getItems();
          if (items != null && items.size() > 0) {
            // With mPageSize 10, a page of 7 turns load-more off; a full page of 10 keeps it on
            // even if it was the last, and the next scroll then lands in the empty branch below.
            if (items.size() < mPageSize) {
              mXRV.setLoadingMoreEnabled(false);
            } else {
              mXRV.setLoadingMoreEnabled(true);
            }
            if (isLoadMore) {
              mProducts.addAll(items);
            } else {
              mProducts.clear();
              mProducts.addAll(items);
            }
            mAdapter.notifyDataSetChanged();
          } else {
            // An empty first page clears stale items; an empty later page keeps what is already
            // shown.
            if (mIndex1 == ORIGIN_PAGE_INDEX) {//滚动到了顶部
              mProducts.clear();
              mAdapter.notifyDataSetChanged();
            }
            mXRV.setLoadingMoreEnabled(false);//不能再加载
            // 已经滚动到底，不再请求数据，页码减回
            if (mIndex1 > ORIGIN_PAGE_INDEX) {
              mIndex1--;
            }
          }
        } else {
          // A non-success status hides the left list; selecting the left radio button makes it
          // visible again.
          mXRV.setVisibility(View.GONE);
        }
        // Closes the footer for load-more requests and the header otherwise, matching how the
        // request was started.
        if (isLoadMore) {
          mXRV.loadMoreComplete();
        } else {
          mXRV.refreshComplete();
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable e) {
        super.onFailure(call, e);
        dismissProgressDialog();
        // Only load-more failures roll back the page index and close the footer; first-page
        // failures just dismiss the dialog.
        if (isLoadMore) {
          if (mIndex1 > ORIGIN_PAGE_INDEX) {
            mIndex1--;
          }
          mXRV.loadMoreComplete();
        }
      }
    });
    // The dialog is shown after the request is queued and only for first-page requests that asked
    // for it; both callbacks dismiss it.
    if (showDialog && pageIndex == ORIGIN_PAGE_INDEX) {
      showProgressDialog();
    }
  }

  /**
   * Mirrors getProductList for the ranking list, using mIndex2, mPopularItems, mRightAdapter and
   * mXRV_right with the same append, end-of-list and rollback rules.
   */
  private void getRightProductList(String url, String categoryId, int pageIndex, boolean showDialog, final boolean isLoadMore) {
    ApiClient.request(ApiClient.buildParams(url, "categoryId", categoryId + "", "pageindex", pageIndex + "", "pagesize", mPageSize + ""), isLoadMore, new ResponseCallback<PopularListBean>() {
      @Override
      public void onSuccess(PopularListBean response, int id, Object tag,
                            Headers headers) {
        dismissProgressDialog();
        boolean isLoadMore = (boolean) tag;
        if (response.isStatusSuccess()) {
          PopularListBean.Data mPopularData = response.getData();
          ArrayList<PopularListBean.Items> items = mPopularData.getItems();
          if (items != null && items.size() > 0) {
            // Same short-page test as the left list: fewer than mPageSize items ends loading.
            if (items.size() < mPageSize) {
              mXRV_right.setLoadingMoreEnabled(false);
            } else {
              mXRV_right.setLoadingMoreEnabled(true);
            }
            if (isLoadMore) {
              mPopularItems.addAll(items);
            } else {
              mPopularItems.clear();
              mPopularItems.addAll(items);
            }
            mRightAdapter.notifyDataSetChanged();
          } else {
            if (mIndex2 == ORIGIN_PAGE_INDEX) {//滚动到了顶部
              mPopularItems.clear();
              mRightAdapter.notifyDataSetChanged();
            }
            mXRV_right.setLoadingMoreEnabled(false);//不能再加载
            // 已经滚动到底，不再请求数据，页码减回
            if (mIndex2 > ORIGIN_PAGE_INDEX) {
              mIndex2--;
            }
          }
        } else {
          // A non-success status hides the ranking list until the right radio button is selected
          // again.
          mXRV_right.setVisibility(View.GONE);
        }
        if (isLoadMore) {
          mXRV_right.loadMoreComplete();
        } else {
          mXRV_right.refreshComplete();
        }
      }
      @Override
      public void onFailure(Call<ResponseBody> call, Throwable e) {
        super.onFailure(call, e);
        dismissProgressDialog();
        if (isLoadMore) {
          if (mIndex2 > ORIGIN_PAGE_INDEX) {
            mIndex2--;
          }
          mXRV_right.loadMoreComplete();
        }
      }
    });
    if (showDialog && pageIndex == ORIGIN_PAGE_INDEX) {
      showProgressDialog();
    }
  }

  /**
   * Reached from PackageListAdapter taps; passes the package id and title as extras.
   */
  @Override
  public void onProductDetail(String title, String id) {
    Intent intent = new Intent(mContext, PackageDetailsActivity.class);
    intent.putExtra("PACKAGE_ID", id);
    intent.putExtra("PACKAGE_TITLE", title);
    startActivity(intent);
  }

  /**
   * Reached both from ranking row taps and, through RecommendRightListAdapter.onProductDetail,
   * from taps on nested images.
   */
  @Override
  public void onPopularDetail(String title, String id) {
    Intent intent = new Intent(mContext, PopularActivity.class);
    intent.putExtra("RANKING_ID", id);
    intent.putExtra("RANKING_TITLE", title);
    startActivity(intent);
  }
}
