/*
 * Shows the shopping-cart tab: it fetches the cart from the server, lists the rows in a
 * pull-to-refresh list under a header with the item count and a manage toggle, and keeps a bottom
 * bar showing the selected count and the price. A load replaces `items` in place, then
 * `bindCartList` restores each row's checked flag from a JSON map stored in MMKV. `refreshSummary`
 * then recomputes the total, stores the map again, relabels the bar and calls `updataCartById`,
 * whose coupon response sets the final shown price. Deleting rows and changing counts each send a
 * request and reload the whole list on success. `initViews` must run before `loadCartList`,
 * because the load callbacks use the header, its text views and the adapter it creates.
 */
package com.solverex.perk.activity.main.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.activity.main.purchase.SureOrderActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.task.bean.CouponInfoBean;
import com.solverex.perk.task.bean.ShopCart;
import com.solverex.perk.task.bean.ShopCartListBean;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.solverex.perk.widget.RecycleViewDivider;
import com.solverex.perk.widget.dialog.NumTextDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;

import app.ui.BackableFragment;
import network.ResponseCallback;

/**
 * Besides the ButterKnife click handler, the `onClick` override below receives the header's manage
 * taps, because `initViews` registers this fragment as that view's listener.
 */
public class TabShopCartFragment extends BackableFragment {
    @BindView(R.id.recycler_view)
    public XRecyclerView mXRV;
    @BindView(R.id.shop_cart_empty)
    public LinearLayout shopCartEmpty;
    @BindView(R.id.tv_total_price)
    public TextView mtvTotalPrice;
    @BindView(R.id.tv_operate)
    public TextView mtvOperate;
    @BindView(R.id.cv_bottom)
    public ConstraintLayout mcvBottom;
    @BindView(R.id.ckb_main)
    public ImageView mckbMain;
    @BindView(R.id.ll_check)
    public View mll_check;
    @BindView(R.id.tv_cout_tips)
    public TextView mtvCoutTips;
    @BindView(R.id.iv_line)
    public ImageView ivLine;
    @BindView(R.id.tv_maxcouponamount)
    public TextView mtvMaxcouponamount;
    @BindView(R.id.cv_bottom_main)
    public ConstraintLayout cvBottomMain;

    public Unbinder unbinder;

    /**
     * The adapter holds this same list instance, so loads change it with clear and addAll instead
     * of replacing it; assigning a new list would leave the adapter showing the old rows.
     */
    public ArrayList<ShopCartListBean.Item> items = new ArrayList<>();
    public ShopCartAdaper adapter;
    public TextView shopCountText;
    public TextView manageText;

    public View headerView;
    public NumTextDialog numDialog;

    /**
     * Both the row stepper and the number dialog clamp requested quantities to this cap before
     * sending them.
     */
    public int maxCount = 999;
    /**
     * Written with the quantity just before each `updateCartCount` call, so it holds the last
     * quantity sent.
     */
    public int count = 1;//每次更新数量

    /**
     * Recomputed by `refreshSummary` from the rows. The select-all tap flips it and forces every
     * row to the new value.
     */
    public boolean allChecked;

    /**
     * Sum of count × unit price over the checked rows, rounded to two decimals. `updataCartById`
     * subtracts the coupon amount from it when that response arrives.
     */
    public double totalPrice;
    /**
     * When true, the bottom button deletes the checked rows instead of settling them, and the
     * price and tips are hidden.
     */
    public boolean editMode = false;

    /**
     * Maps cartId to checked state. It is rebuilt on every summary and stored under
     * SHOP_CART_SELECT, so checked rows stay checked across reloads and fragment restarts.
     */
    public Map<String, Boolean> checkMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_shop_cart_fragment_layout, container, false);
        // Kept so `onDestroyView` can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initImmersionBar() {
        if (immersionBarEnabled()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and the adapter are set up first, because the load callbacks write to the header
        // texts and call `notifyDataSetChanged`.
        initViews();
        loadCartList();
        // Registered here and unregistered in `onDestroy`, so tag events keep arriving while the
        // view is destroyed. `loadCartList`'s null check on `mXRV` covers that gap.
        EventBus.getDefault().register(this);
    }

    public final void initViews() {
        // Inflated without a parent, because XRecyclerView attaches it as a header; each
        // successful load removes it and adds it again.
        headerView = getLayoutInflater().inflate(R.layout.tab_shop_cart_top_layout, null);
        shopCountText = headerView.findViewById(R.id.tv_shop_count);
        manageText = headerView.findViewById(R.id.tv_manage);
        manageText.setOnClickListener(this);

        // Shares `items` with the fragment, so checking a row in the adapter changes the same
        // objects that the summary and settle code read.
        adapter = new ShopCartAdaper(attachedActivity, items);
        mXRV.setAdapter(adapter);
        mXRV.setLoadingMoreEnabled(false);
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreEnabled(false);
        mXRV.setLoadingMoreProgressStyle(2);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        // 设置item之间的间隔
        mXRV.addItemDecoration(new RecycleViewDivider(
                attachedActivity, LinearLayoutManager.HORIZONTAL, ScreenUtils.dpToPx(attachedActivity, 10.0F), getResources().getColor(R.color.transparent)));
        mXRV.setLayoutManager(new MyLinearLayoutManager(attachedActivity));
        // Pull-to-refresh simply reloads the whole cart; load-more is disabled, so `onLoadMore`
        // has nothing to do.
        mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadCartList();
            }

            @Override
            public void onLoadMore() {

            }
        });


        adapter.setOnItemListener(new ShopCartAdaper.onItemListener() {
            @Override
            public void onItemDel(String cartId) {
                deleteCartItems(null, cartId);
            }

            @Override
            public void onItemCheck(ArrayList<ShopCartListBean.Item> items) {
                refreshSummary(items);
            }

            @Override
            public void onItemUpdate(String cartId, int count) {
                // The progress indicator is dismissed in `updateCartCount`'s callbacks or in the
                // reload that follows them.
                showProgress();
                // Example: a requested count of 1200 is sent as 999 and the user sees a toast.
                if (count > maxCount) {
                    count = maxCount;
                    ToastUtils.showMessage(attachedActivity, "超过最大购买量");
                }
                TabShopCartFragment.this.count = count;
                updateCartCount(cartId, count);

            }

            @Override
            public void onItemupdateNum(String cartId) {
                // The dialog is built lazily. Both the cancel and OK handlers clear this field, so
                // every later tap builds a fresh dialog bound to the tapped row's cartId.
                if (numDialog == null) {
                    numDialog = new NumTextDialog(attachedActivity)
                            .setData("修改数量", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    numDialog.hideInput();
                                    numDialog.dismiss();
                                    numDialog = null;
                                }
                            }, new NumTextDialog.OnClickOkListener() {
                                @Override
                                public void onClick(String num) {
                                    try {
                                        // Non-numeric input, or a number too large for an int,
                                        // throws here and is silently ignored. Values of zero or
                                        // less pass through without a request, so the row keeps
                                        // its old count.
                                        int count = Integer.valueOf(num);
                                        if (count > maxCount) {
                                            count = maxCount;
                                            ToastUtils.showMessage(attachedActivity, "超过最大购买量");
                                        }
                                        if (count > 0) {
                                            TabShopCartFragment.this.count = count;
                                            updateCartCount(cartId, count);
                                        }
                                    } catch (Exception e) {

                                    }
                                    numDialog = null;
                                }
                            }, InputType.TYPE_CLASS_NUMBER);
                }
                // Clears any earlier entry, and shows the dialog and keyboard only if the dialog
                // is not already on screen.
                numDialog.clearText();
                if (!numDialog.isShowing()) {
                    numDialog.show();
                    numDialog.showInput();
                }
            }

            @Override
            public void onItemClick(String dpId) {
                Intent intent = new Intent(attachedActivity, GoodsDetailsActivity.class);
                intent.putExtra("DPID", dpId);
                startActivity(intent);
            }
        });

        mll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag is toggled here and kept in step with the rows by refreshSummary. Each
                // tap forces every row to the new value.
                allChecked = !allChecked;
                // Every row is set to the new flag, whatever its previous state.
                if (allChecked) {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setCheck(true);
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setCheck(false);
                    }
                }
                // Recomputes the total and stores the new selection first, then redraws the rows
                // so their check icons match.
                refreshSummary(items);
                adapter.notifyDataSetChanged();
            }
        });
    }


    public final void bindCartList(ShopCartListBean bean) {
        // Rows found in the stored map get their saved state, and rows missing from it start
        // unchecked. Example: with a map of {A:true, B:false} and rows A, B, C, only A ends up
        // checked.
        checkMap.clear();
        String json = MMKV.defaultMMKV().decodeString("SHOP_CART_SELECT", "");
        if (!TextUtils.isEmpty(json)) {
            ShopCart shopCart1 = new Gson().fromJson(json, ShopCart.class);
            checkMap.putAll(shopCart1.getCheckMap());
        }
        // With a null item list the header count is not rewritten and keeps its previous text.
        if (bean.getData().getItem() != null){
            shopCountText.setText(CommonUtils.getStringFormatted(R.string.shop_cart_count, bean.getData().getItem().size()));
        }

        for (int i = 0; i < items.size(); i++) {
            if (checkMap.containsKey(items.get(i).getCartId()) && checkMap.get(items.get(i).getCartId())){
                items.get(i).setCheck(true);
            }else {
                items.get(i).setCheck(false);
            }
        }

        adapter.notifyDataSetChanged();
        // `refreshSummary` rebuilds the map from the current rows only, so entries for rows no
        // longer in the cart are dropped from storage.
        refreshSummary(items);
    }

    public final void loadCartList() {
        ApiClient.enqueue(ApiClient.buildCall("api/v1/cart/list"), new ResponseCallback<ShopCartListBean>() {
            @Override
            public void onSuccess(ShopCartListBean shopCartListBean, int resultCode, Object value, Headers headers) {
                // `mXRV` is null once the view has been unbound, so a response that arrives after
                // the view is gone is ignored.
                if (mXRV == null) {
                    return;
                }
                if (shopCartListBean.isStatusSuccess()) {
                    items.clear();
                    if (shopCartListBean.getData().getItem() != null) {
                        items.addAll(shopCartListBean.getData().getItem());
                    }

                    // Removing before adding keeps exactly one header, however many times the list
                    // reloads.
                    mXRV.removeHeaderView(headerView);
                    mXRV.addHeaderView(headerView);


                    bindCartList(shopCartListBean);

                    mXRV.refreshComplete();
                    // The empty placeholder is shown for both a null list and an empty list.
                    if (shopCartListBean.getData().getItem() == null || shopCartListBean.getData().getItem().size() == 0) {
                        shopCartEmpty.setVisibility(View.VISIBLE);
                    } else {
                        shopCartEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // A non-success status only stops the refresh spinner; the list keeps its
                    // previous rows.
                    mXRV.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // Loads can follow count or delete requests that started a progress indicator, so
                // a failed load also dismisses it.
                dismissProgress();
                if (mXRV != null) {
                    mXRV.refreshComplete();
                }
            }

        });
    }

    /**
     * Works in two modes: with `items` it deletes every checked row, and if none is checked it
     * returns without a request; with null `items` it deletes the single `cartId`. A successful
     * delete reloads the cart.
     */
    public final void deleteCartItems(ArrayList<ShopCartListBean.Item> items, String cartId) {
        ShopCart shopCart = new ShopCart();
        boolean needDel = true;
        if (items != null) {
            ArrayList<String> listCartId = new ArrayList<>(items.size());
            needDel = false;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isCheck()) {
                    listCartId.add(items.get(i).getCartId());
                    // `shopCart` keeps a reference to this list, so rows added later in the loop
                    // are still sent.
                    shopCart.setCartIds(listCartId);
                    needDel = true;
                }
            }
        } else {
            ArrayList<String> listCartId = new ArrayList<>();
            listCartId.add(cartId);
            shopCart.setCartIds(listCartId);
        }
        if (!needDel) {
            return;
        }
        ApiClient.enqueue(ApiClient.buildCallWithBody("api/v1/cart/delete", shopCart), new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, int code, Object value, Headers headers) {
                dismissProgress();
                if (baseBean.isStatusSuccess()) {
                    loadCartList();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgress();
            }
        });
    }


    /**
     * Sends the checked cartIds to the coupon endpoint; if nothing is checked, no ids are set on
     * the body. The shown price becomes `totalPrice` minus the returned amount, rounded to two
     * decimals. Example: 59.9 − 10 gives 49.9.
     */
    public final void updataCartById(ArrayList<ShopCartListBean.Item> items) {
        ShopCart shopCart = new ShopCart();
        if (items != null) {
            ArrayList<String> listCartId = new ArrayList<>(items.size());
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isCheck()) {
                    listCartId.add(items.get(i).getCartId());
                    shopCart.setCartIds(listCartId);
                }
            }
        }
        ApiClient.enqueue(ApiClient.buildCallWithBody("api/v1/cart/couponInfo", shopCart), new ResponseCallback<CouponInfoBean>() {
            @Override
            public void onSuccess(CouponInfoBean baseBean, int code, Object value, Headers headers) {
                dismissProgress();
                if (baseBean.isStatusSuccess()) {
                    // The maximum-coupon text is shown only when the server returns a non-empty
                    // value. The price line is rewritten in both branches.
                    if (!TextUtils.isEmpty(baseBean.getData().getMaxCouponAmount())) {
                        mtvMaxcouponamount.setVisibility(View.VISIBLE);
                        mtvMaxcouponamount.setText(baseBean.getData().getMaxCouponAmount());
                        mtvTotalPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3,
                                Math.round((totalPrice - baseBean.getData().getAmount()) * 100) / 100.0));
                    } else {
                        mtvMaxcouponamount.setVisibility(View.GONE);
                        mtvTotalPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3,
                                Math.round((totalPrice - baseBean.getData().getAmount()) * 100) / 100.0));
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgress();
            }
        });
    }

    /**
     * A success status reloads the cart so rows and totals reflect the new count; any other status
     * shows the server's message.
     */
    public final void updateCartCount(String cartId, int count) {
        ApiClient.enqueue(ApiClient.buildCallWithParams("api/v1/cart/modifyCount",
                "cartId", cartId, "count", count + ""), new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, int code, Object value, Headers headers) {
                dismissProgress();
                if (baseBean.isStatusSuccess()) {
                    loadCartList();
                } else {
                    showToast(baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgress();
            }
        });
    }

    /**
     * Passes the checked cartIds to `SureOrderActivity` as a serializable `ShopCart` under
     * SHOP_CART, with FROM_TYPE 2. With no row checked it shows a toast, and with null `items` it
     * does nothing.
     */
    public final void settleOrder(ArrayList<ShopCartListBean.Item> items) {
        ShopCart shopCart = new ShopCart();
        if (items != null) {
            ArrayList<String> listCartId = new ArrayList<>(items.size());
            boolean needSettle = false;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isCheck()) {
                    listCartId.add(items.get(i).getCartId());
                    shopCart.setCartIds(listCartId);
                    needSettle = true;
                }
            }
            if (needSettle) {
                Intent intent = new Intent(attachedActivity, SureOrderActivity.class);
                Bundle bd = new Bundle();
                bd.putSerializable("SHOP_CART", shopCart);
                intent.putExtra("FROM_TYPE", 2);
                intent.putExtras(bd);
                startActivity(intent);
            } else {
                showToast("请选择需要结算的商品~");
            }
        }
    }


    /**
     * Recounts the checked rows, sums their prices, stores the selection map, relabels the bottom
     * bar for the current mode and starts a coupon request. Example: rows of 2 × 9.95 (checked)
     * and 1 × 5 (unchecked) give num 1, total 19.9, and select-all off.
     */
    public final void refreshSummary(ArrayList<ShopCartListBean.Item> items) {
        checkMap.clear();
        if (items == null || items.size() == 0) {
            // Leaving edit mode on an empty cart means the button returns to settle once rows
            // exist again.
            editMode = false;
        }
        boolean checkAll = true;
        totalPrice = 0;
        int num = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCheck()) {
                num++;
                double p = items.get(i).getCount() * items.get(i).getUnitPrice();
                totalPrice += p;
                checkMap.put(items.get(i).getCartId(), true);
            } else {
                checkAll = false;
                checkMap.put(items.get(i).getCartId(), false);
            }
        }
        ShopCart shopCart = new ShopCart();
        shopCart.setMcheckMap(checkMap);
        MMKV.defaultMMKV().encode("SHOP_CART_SELECT", new Gson().toJson(shopCart));
        // An empty list leaves `checkAll` true after the loop, so it is forced false here to keep
        // the select-all icon unchecked.
        if (items.size() == 0) {
            checkAll = false;
        }
        allChecked = checkAll;
        // Rounds to two decimals. Example: 19.899999 × 100 rounds to 1990, which gives 19.9.
        totalPrice = (double) Math.round(totalPrice * 100) / 100;
        mckbMain.setBackgroundResource(checkAll ? R.drawable.shoppingcart_icon_press_selected
                : R.drawable.shoppingcart_icon_normal_selected);
        mtvOperate.setText(CommonUtils.getStringFormatted(R.string.buy_now_2, num));
        if (!editMode) {
            manageText.setText("管理");
            mtvOperate.setText(CommonUtils.getStringFormatted(R.string.buy_now_2, num));
            mtvTotalPrice.setVisibility(View.VISIBLE);
            mtvCoutTips.setVisibility(View.VISIBLE);
        } else {
            manageText.setText("完成");
            // Edit mode replaces the settle text set just above with a delete label.
            mtvOperate.setText("删除");
            mtvTotalPrice.setVisibility(View.GONE);
            mtvCoutTips.setVisibility(View.GONE);
        }
        // The coupon request runs on every summary, including select-all taps and manage toggles,
        // and its response overwrites the total price text.
        updataCartById(items);

    }

    @OnClick(R.id.tv_operate)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_operate) {
            // The same button deletes the checked rows in edit mode and starts checkout otherwise.
            if (editMode) {
                deleteCartItems(items, null);
            } else {
                settleOrder(items);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_manage) {
            // Flipping the mode goes through `refreshSummary` so the labels and visibility are
            // rewritten together.
            editMode = !editMode;
            refreshSummary(items);
        }
    }

    @Override
    public boolean isBackHidden() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields, `mXRV` included, to null. That null is what the
        // load callbacks check before touching views.
        unbinder.unbind();
        if (mXRV != null) {
            mXRV.destroy();
            mXRV = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in `onActivityCreated`.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber
    public void onEventReceive(String tag) {
        if (TextUtils.equals("ACTION_PAY_RESULT_SUCCEED", tag)) {
            loadCartList();
        }
        if (TextUtils.equals("REFRESH_SHOP_CART_DATA", tag)) {
            loadCartList();
        }
    }
}
