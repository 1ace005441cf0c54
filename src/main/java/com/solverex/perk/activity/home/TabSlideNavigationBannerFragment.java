/*
 * Shows one home tab's products in a two-column XRecyclerView with pull-to-refresh and paging. On
 * creation it reads the cached category list as JSON from MMKV, takes the category at this tab's
 * position, requests page 1 and sets up the list. Later refresh and load-more requests run through
 * fetchProducts, whose callback merges results into taokeProducts, toggles load-more and the empty
 * label, and ends the refresh or load-more state. The callbacks check mXRV, which onDestroyView
 * nulls, so responses that arrive after the view is gone are not applied to the list.
 */
package com.solverex.perk.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.activity.main.GoodsDetailsV2Activity;
import com.solverex.perk.activity.main.GoodsDetailsV4Activity;
import com.solverex.perk.framework.ProgressDialog;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.HomeBannerBean;
import com.solverex.perk.task.bean.HomeProductListBean;
import com.solverex.perk.task.bean.TaokeProductListBean;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.util.ScreenUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.ui.BaseFragment;
import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 首页各类目展示
 */
public class TabSlideNavigationBannerFragment extends BaseFragment implements HomeListAdapter.OnBuyListener {

	public Unbinder unbinder;
	@BindView(R.id.recycler_view)
	public XRecyclerView mXRV;
	@BindView(R.id.tv_empty)
	public TextView mEmptyTv;
	
	/**
	 * The category id and type are sent as cid and type with every request for this tab.
	 */
	public String categoryId;
	public int categoryType;

	public HomeListAdapter adapter;
	public ArrayList<HomeProductListBean.Product> products = new ArrayList<>();
	public ArrayList<TaokeProductListBean.Product> taokeProducts = new ArrayList<>();
	/**
	 * pageSize is both the requested page size and the threshold for detecting the last page;
	 * pageIndex is the page last requested by refresh or load-more.
	 */
	public int pageSize = 10;
	public int pageIndex = 1;
	public int itemWidth = 0;
	public int itemHeight = 0;
	public int tabPosition;
	public HomeBannerBean bannerBean;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tabPosition = (int) getArgument();
		// Any failure here, such as no cached JSON (Gson returns null for a null string) or a
		// position past the end of the list, is only logged. This leaves categoryId unset and the
		// first load not done.
		try {
			String homeClassList = MMKV.defaultMMKV().decodeString("HOME_CATEGORYIDS_2");
			Gson gson = new Gson();
			bannerBean = gson.fromJson(homeClassList, HomeBannerBean.class);
			categoryId = bannerBean.getData().getCategories().get(tabPosition).getCid();
			categoryType = bannerBean.getData().getType();
			fetchFirstPage("api/v5/home/spreadCategoryProduct", categoryId, categoryType, true);
		}catch (Exception e){
			AppLogger.logWarn("TabSlideNavigationFragment onActivityCreated >>" + e.toString());
		}
		// Runs outside the try block, so the list and its refresh listener are set up even when
		// the cached categories can't be read.
		setupList();
	}

	@Override
	public int getLayoutId() {
		return R.layout.tab_home_banner_view_fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		products.clear();
		taokeProducts.clear();

		if (mXRV != null) {
			mXRV.destroy();
			mXRV = null;
		}
		unbinder.unbind();
	}

	@Override
	public void onProductDetail(int hasDpId, int shopType, String dpId) {
		Intent intent = null;
		if (hasDpId == 0) {
			intent = new Intent(getActivity(), GoodsDetailsActivity.class);
		} else if (hasDpId == 1) {
			if (shopType == 0 || shopType == 1) {
				intent = new Intent(getActivity(), GoodsDetailsV2Activity.class);
			} else if (shopType == 2) {
				intent = new Intent(getActivity(), GoodsDetailsV4Activity.class);
			}
		}
		intent.putExtra("DPID", dpId);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public final void fetchProducts(String url, String cid, int cidtype, final int pageIndex, final boolean showDialog, final boolean loadmore) {
		ApiClient.request(ApiClient.buildParams(url, "cid", cid, "type", cidtype + "", "pageindex", pageIndex + "",
						"pagesize", pageSize + ""), loadmore, new ResponseCallback<TaokeProductListBean>() {
			@Override
			public void onSuccess(TaokeProductListBean entity, int posion, Object object, Headers responseHeaders) {
				ProgressDialog.dismissProgressDialog();
				if (mXRV == null) {
					return;
				}
				if (entity.isStatusSuccess()) {
					ArrayList<TaokeProductListBean.Product> taokeProductList = entity.getData().getProducts();
					if (taokeProductList != null && taokeProductList.size() > 0){
						// A short page marks the end: 7 items against a pageSize of 10 turn
						// load-more off, while a full page of 10 leaves it on.
						if (taokeProductList.size() < pageSize){
							mXRV.setLoadingMoreEnabled(false);
						}else {
							mXRV.setLoadingMoreEnabled(true);
						}
						// Load-more appends the page; a refresh replaces the list with it.
						if (loadmore){
							taokeProducts.addAll(taokeProductList);
						}else {
							taokeProducts.clear();
							taokeProducts.addAll(taokeProductList);
						}
						adapter.notifyDataSetChanged();
						mEmptyTv.setVisibility(View.GONE);
					}else {
						// the fragment's current page, not the requested one
						if (TabSlideNavigationBannerFragment.this.pageIndex == 1){
							taokeProducts.clear();
							adapter.notifyDataSetChanged();
							mEmptyTv.setVisibility(View.VISIBLE);
						}
						// An empty page ends paging and steps pageIndex back to the last page that
						// returned items.
						mXRV.setLoadingMoreEnabled(false);
						if (TabSlideNavigationBannerFragment.this.pageIndex > 1){
							TabSlideNavigationBannerFragment.this.pageIndex--;
						}
					}
				}
				// This completion also runs when the status is not a success, so the refresh or
				// load-more indicator still stops.
				if (loadmore) {
					mXRV.loadMoreComplete();
				} else {
					mXRV.refreshComplete();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				super.onFailure(call, t);
				ProgressDialog.dismissProgressDialog();
				// The page rollback happens before the mXRV check, so pageIndex is stepped back
				// even when the view is already gone.
				if (loadmore && TabSlideNavigationBannerFragment.this.pageIndex > 1) {
					TabSlideNavigationBannerFragment.this.pageIndex--;
				}
				if (mXRV == null) {
					return;
				}
				if (loadmore) {
					mXRV.loadMoreComplete();
				} else {
					mXRV.refreshComplete();
				}
			}
		});
		// The dialog is shown after the request is issued, and only for a first-page load that
		// asked for it; both callbacks dismiss it.
		if (pageIndex == 1 && showDialog) {
			ProgressDialog.showProgressDialog(getActivity());
		}
	}

	public final void fetchFirstPage(String url, String cid, int cidtype, boolean showDialog) {
		fetchProducts(url, cid, cidtype, 1, showDialog, false);
	}

	public final void setupList() {
		// With a 1080-pixel screen and 30dp measured as 90 pixels, itemWidth is 990 and itemHeight
		// is (int) (990 * 0.54545456) = 540.
		itemWidth = ScreenUtils.screenWidth - ScreenUtils.dpToPx(getActivity(), 30.0F);
		// 6/11 of the width
		itemHeight = (int) (itemWidth * 0.54545456F);
		adapter = new HomeListAdapter(getContext(), products, taokeProducts, tabPosition,itemWidth,itemHeight);
		adapter.setOnBuyListener(this);
		mXRV.setRefreshProgressStyle(2);
		mXRV.setLoadingMoreProgressStyle(2);
		mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
		mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
		mXRV.setAdapter(adapter);

		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		mXRV.setLayoutManager(gridLayoutManager);
		adapter.setViewType(1);
		mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// A refresh restarts from page 1 and shows the progress dialog.
				pageIndex = 1;
				fetchFirstPage("api/v5/home/spreadCategoryProduct", categoryId, categoryType, true);
			}

			@Override
			public void onLoadMore() {
				// pageIndex is advanced before the request; the callbacks step it back when that
				// page fails or comes back empty.
				pageIndex++;
				fetchProducts("api/v5/home/spreadCategoryProduct", categoryId, categoryType, pageIndex,false, true);
			}
		});
	}
}
