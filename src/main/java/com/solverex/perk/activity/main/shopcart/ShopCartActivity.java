/*
 * Shows the user's shopping cart as a pull-to-refresh list where items can be checked, have their
 * quantity changed, be deleted, or be sent to order confirmation. Each quantity change or delete
 * that the server accepts ends by reloading the list through getShopCart. On reload, initData
 * restores each item's checked flag from a selection map stored in MMKV under SHOP_CART_SELECT.
 * setBottomData then recomputes the checked count and total, writes the map back, switches the
 * bottom bar between buy and delete mode by isEditor, and requests coupon info. The coupon reply
 * sets the displayed total as the checked total minus the coupon amount.
 */
package com.solverex.perk.activity.main.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.activity.main.purchase.SureOrderActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.task.bean.CouponInfoBean;
import com.solverex.perk.task.bean.ShopCart;
import com.solverex.perk.task.bean.ShopCartListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.solverex.perk.widget.RecycleViewDivider;
import com.solverex.perk.widget.dialog.NumTextDialog;
import com.google.gson.Gson;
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

public class ShopCartActivity extends BaseCommonTitleActivity implements View.OnClickListener {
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
    /**
     * True only when the list is non-empty and every item is checked; the select-all row toggles
     * it and setBottomData recomputes it.
     */
    private boolean isCheckAll;
    /**
     * Sum of count times unit price over checked items, rebuilt by setBottomData and read by the
     * coupon callback when its reply arrives.
     */
    public double countPrice;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled in
     * place, never replaced.
     */
    private ArrayList<ShopCartListBean.Item> items = new ArrayList<>();
    private ShopCartAdaper mAdapter;
    /**
     * Upper bound applied to every quantity before it is sent to the server.
     */
    private int maxCount = 999;
    private int buyCount = 1;
    private NumTextDialog mEditCountDialog;
    private View mTopView;
    private TextView mtv_shop_count;
    private TextView mtv_manage;
    /**
     * Manage mode: when true the operate button deletes the checked items instead of checking out,
     * and the price labels are hidden.
     */
    private boolean isEditor = false;

    /**
     * Maps cartId to its checked state; serialized to MMKV so selection survives reloads and
     * restarts.
     */
    private Map<String, Boolean> mcheckMap = new HashMap<>();
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_shop_cart_fragment_layout);
        // Binding must happen before initView, which reads the bound views such as mXRV and
        // mll_check.
        unbinder = ButterKnife.bind(this);
        initView();
        getShopCart();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Header holding the back button, item count and manage toggle; it is attached to the list
        // on each successful load rather than here.
        mTopView = getLayoutInflater().inflate(R.layout.shop_cart_top_layout, null);
        mtv_shop_count = mTopView.findViewById(R.id.tv_shop_count);
        mtv_manage = mTopView.findViewById(R.id.tv_manage);
        mTopView.findViewById(R.id.titlebar_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        mtv_manage.setOnClickListener(this);
        mAdapter = new ShopCartAdaper(mContext, items);
        mXRV.setAdapter(mAdapter);
        mXRV.setLoadingMoreEnabled(false);
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreEnabled(false);
        mXRV.setLoadingMoreProgressStyle(2);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        // Adds a transparent 10dp divider, which only spaces the rows apart.
        mXRV.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ScreenUtils.dp2px(mContext, 10f), getResources().getColor(R.color.transparent)));
        mXRV.setLayoutManager(new MyLinearLayoutManager(mContext));
        // Pull-to-refresh reloads the whole cart; load-more is disabled, so onLoadMore stays
        // empty.
        mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getShopCart();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mAdapter.setOnItemListener(new ShopCartAdaper.onItemListener() {
            @Override
            public void onItemClick(String dpid) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("DPID", dpid);
                startActivity(intent);
            }

            // The progress dialog shown here is dismissed by getOrderProducts' callbacks; a
            // request for 1200 is clamped to 999 with a toast.
            @Override
            public void onItemUpdate(String id, int count) {
                showProgressDialog();
                if (count > maxCount) {
                    count = maxCount;
                    ToastUtils.showMessage(mContext, "超过最大购买量");
                }
                buyCount = count;
                getOrderProducts(id, count);
            }

            // A null list makes delectItem send just this one cartId.
            @Override
            public void onItemDel(String id) {
                delectItem(null, id);
            }

            @Override
            public void onItemCheck(ArrayList<ShopCartListBean.Item> items) {
                setBottomData(items);
            }

            // The dialog is built lazily, and both its cancel and its OK handlers null the field,
            // so the next call builds a fresh one.
            @Override
            public void onItemupdateNum(final String itemId) {
                if (mEditCountDialog == null) {
                    mEditCountDialog = new NumTextDialog(mContext).setData("修改数量", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEditCountDialog.hideInput();
                            mEditCountDialog.dismiss();
                            mEditCountDialog = null;
                        }
                    }, new NumTextDialog.OnClickOkListener() {
                        @Override
                        public void onClick(String num) {
                            // Non-numeric input throws and is swallowed, and a count of zero or
                            // less sends nothing; for example "0" closes the dialog with no
                            // request.
                            try {
                                int count = Integer.valueOf(num);
                                if (count > maxCount) {
                                    count = maxCount;
                                    ToastUtils.showMessage(mContext, "超过最大购买量");
                                }
                                if(count > 0){
                                    buyCount = count;
                                    getOrderProducts(itemId, count);
                                }
                            }catch(Exception e){
                            }
                            mEditCountDialog = null;
                        }
                    }, 2);
                }
                mEditCountDialog.clearText();
                if (!mEditCountDialog.isShowing()) {
                    mEditCountDialog.show();
                    mEditCountDialog.showInput();
                }
            }
        });

        // Sets every item to the new select-all state, then lets setBottomData recompute totals
        // and persist the selection.
        mll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCheckAll = !isCheckAll;
                if (isCheckAll) {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setCheck(true);
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setCheck(false);
                    }
                }
                setBottomData(items);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mXRV is nulled after destroy, so a list reply that arrives later returns early at the
        // null check in getShopCart.
        EventBus.getDefault().unregister(this);
        if (mXRV != null) {
            mXRV.destroy();
            mXRV = null;
        }
    }

    /**
     * 获取购物列表
     */
    private void getShopCart() {
        ApiClient.enqueue(ApiClient.get("api/v1/cart/list"),
                new ResponseCallback<ShopCartListBean>() {
                    @Override
                    public void onSuccess(ShopCartListBean t, int errorCode, Object obj, Headers headers) {
                        // Guards against a reply arriving after onDestroy has cleared the list
                        // view.
                        if (mXRV == null) {
                            return;
                        }
                        if (t.isStatusSuccess()) {
                            // Clears and refills in place so the adapter, which holds this same
                            // list, sees the new rows.
                            items.clear();
                            if (t.getData().getItem() != null) {
                                items.addAll(t.getData().getItem());
                            }
                            // Removing before adding keeps the header from being added twice
                            // across refreshes.
                            mXRV.removeHeaderView(mTopView);
                            mXRV.addHeaderView(mTopView);
                            initData(t);
                            mXRV.refreshComplete();
                            // An empty or missing item list shows the empty-cart view and switches
                            // the header to a white background.
                            if (t.getData().getItem() == null || t.getData().getItem().size() == 0) {
                                shopCartEmpty.setVisibility(View.VISIBLE);
                                mTopView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            } else {
                                shopCartEmpty.setVisibility(View.GONE);
                                mTopView.setBackgroundColor(mContext.getResources().getColor(R.color.bg));
                            }
                        } else {
                            mXRV.refreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                        if (mXRV != null) {
                            mXRV.refreshComplete();
                        }
                    }

                });

    }

    /**
     * 修改购物车商品数量
     *
     * @param id
     */
    private void getOrderProducts(String id, int count) {
        // Sends cartId and count as form fields; on success the list is reloaded, otherwise the
        // server message is shown.
        ApiClient.enqueue(ApiClient.postForm("api/v1/cart/modifyCount", "cartId", id, "count", "" + count),
                new ResponseCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean t, int errorCode, Object obj, Headers headers) {
                        dismissProgressDialog();
                        if (t.isStatusSuccess()) {
                            getShopCart();
                        }else{
                            showToast(t.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * 删除购物车
     */
    private void delectItem(ArrayList<ShopCartListBean.Item> item, String id) {
        // Builds the cartId list either from the checked items of the given list or from the
        // single id when the list is null.
        ShopCart shopCart = new ShopCart();
        boolean hasData = false;
        if (item != null) {
            ArrayList<String> ida = new ArrayList<>(item.size());
            for (int i = 0; i < item.size(); i++) {
                if (item.get(i).isCheck()) {
                    ida.add(item.get(i).getCartId());
                    shopCart.setCartIds(ida);
                    hasData = true;
                }
            }
        } else {
            ArrayList<String> ida = new ArrayList<>();
            ida.add(id);
            shopCart.setCartIds(ida);
            hasData = true;
        }
        // In manage mode with nothing checked, no request is sent.
        if(!hasData) return;
        // For three items with two checked, the JSON body carries those two cartIds, and a
        // successful reply reloads the list.
        ApiClient.enqueue(ApiClient.postJson("api/v1/cart/delete", shopCart),
                new ResponseCallback<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean t, int errorCode, Object obj, Headers headers) {
                        dismissProgressDialog();
                        if (t.isStatusSuccess()) {
                            getShopCart();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                    }
                });

    }


    private void initData(ShopCartListBean tasks) {
        // The stored JSON is parsed back into a ShopCart, and its map seeds the checked flags
        // below.
        mcheckMap.clear();
        String data = MMKV.defaultMMKV().decodeString("SHOP_CART_SELECT", "");
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            ShopCart shopCart = gson.fromJson(data, ShopCart.class);
            mcheckMap.putAll(shopCart.getCheckMap());
        }
        if (tasks.getData().getItem() != null) {
            mtv_shop_count.setText(CommonUtils.getStringFormatted(R.string.shop_cart_count, tasks.getData().getItem().size()));
        }
        for (int i = 0; i < items.size(); i++) {
            // Items absent from the stored map or mapped to false start unchecked, so newly added
            // cart items are unchecked by default.
            if (mcheckMap.containsKey(items.get(i).getCartId()) && mcheckMap.get(items.get(i).getCartId())) {
                items.get(i).setCheck(true);
            } else {
                items.get(i).setCheck(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        // setBottomData rebuilds the map from the current items only, so ids of items no longer in
        // the cart drop out of the stored selection.
        setBottomData(items);
    }


    private void setBottomData(ArrayList<ShopCartListBean.Item> items) {
        mcheckMap.clear();
        // An empty cart forces manage mode off, so the bar returns to buy mode.
        if (items == null || items.size() == 0) {
            isEditor = false;
        }
        int count = 0;
        boolean checkAll = true;
        countPrice = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCheck()) {
                count++;
                // For example, a count of 3 at a unit price of 12.5 adds 37.5 to the total.
                double price = items.get(i).getCount() * items.get(i).getUnitPrice();
                countPrice += price;
                mcheckMap.put(items.get(i).getCartId(), true);
            } else {
                checkAll = false;
                mcheckMap.put(items.get(i).getCartId(), false);
            }
        }
        ShopCart shopCart = new ShopCart();
        shopCart.setMcheckMap(mcheckMap);
        // Persists the selection on every bottom-bar update, so checks made in the adapter are
        // kept across reloads.
        MMKV.defaultMMKV().encode("SHOP_CART_SELECT", new Gson().toJson(shopCart));
        // The loop leaves checkAll true when there are no items, so an empty list must be forced
        // to unchecked here.
        if (items.size() == 0) {
            checkAll = false;
        }
        isCheckAll = checkAll;
        mckbMain.setBackgroundResource(checkAll ? R.drawable.shoppingcart_icon_press_selected : R.drawable.shoppingcart_icon_normal_selected);
        mtvOperate.setText(CommonUtils.getStringFormatted(R.string.buy_now_2, count));

        if (!isEditor) {
            mtv_manage.setText("管理");
            mtvOperate.setText(CommonUtils.getStringFormatted(R.string.buy_now_2, count));
            mtvTotalPrice.setVisibility(View.VISIBLE);
            mtvCoutTips.setVisibility(View.VISIBLE);
        } else {
            mtv_manage.setText("完成");
            mtvOperate.setText("删除");
            mtvTotalPrice.setVisibility(View.GONE);
            mtvCoutTips.setVisibility(View.GONE);
        }
        // Coupon info is requested on every update, even when nothing is checked, and its reply
        // sets the total price text.
        getCouponInfo(items);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_manage:
                // Toggling manage mode only changes the bottom bar labels and visibility through
                // setBottomData; the items and their checks are unchanged.
                isEditor = !isEditor;
                setBottomData(items);
                break;
        }
    }

    @OnClick({R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_operate:
                // The same button either checks out or deletes the checked items, depending on
                // manage mode.
                if (!isEditor) {//结算
                    previewData(items);
                } else {
                    delectItem(items, null);
                }
                break;
        }
    }

    /**
     * Collects the checked cartIds and opens order confirmation with them as a serializable extra
     * and FROM_TYPE 2; with none checked it only shows a toast.
     */
    private void previewData(ArrayList<ShopCartListBean.Item> items) {
        ShopCart shopCart = new ShopCart();
        boolean hasData = false;
        if (items != null) {
            ArrayList<String> ida = new ArrayList<>(items.size());
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isCheck()) {
                    ida.add(items.get(i).getCartId());
                    shopCart.setCartIds(ida);
                    hasData = true;
                }
            }
            if (hasData) {
                Intent intent = new Intent(mContext, SureOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SHOP_CART", shopCart);
                intent.putExtra("FROM_TYPE", 2);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                showToast("请选择需要结算的商品~");
            }
        }

    }

    @Subscriber
    public void onEventReceive(String event) {
        // Reloads the cart when another screen posts either of these two string events.
        if ("REFRESH_SHOP_CART_DATA".equals(event) || "ACTION_PAY_RESULT_SUCCEED".equals(event)) {
            getShopCart();
        }
    }

    private void getCouponInfo(ArrayList<ShopCartListBean.Item> items) {
        ShopCart shopCart = new ShopCart();
        // When no item is checked, setCartIds is never called on the ShopCart before it is posted.
        if (items != null) {
            ArrayList<String> ida = new ArrayList<>(items.size());
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isCheck()) {
                    ida.add(items.get(i).getCartId());
                    shopCart.setCartIds(ida);
                }
            }
        }

        ApiClient.enqueue(ApiClient.postJson("api/v1/cart/couponInfo", shopCart),
                new ResponseCallback<CouponInfoBean>() {

                    @Override
                    public void onSuccess(CouponInfoBean t, int errorCode, Object obj, Headers headers) {
                        dismissProgressDialog();
                        if (t.isStatusSuccess()) {
                            if (!TextUtils.isEmpty(t.getData().getMaxCouponAmount())) {
                                mtvMaxcouponamount.setVisibility(View.VISIBLE);
                                mtvMaxcouponamount.setText(t.getData().getMaxCouponAmount());
                                // Subtracts the coupon amount and rounds to two decimals; for
                                // example 10.0 minus 3.333 gives round(666.7) = 667, shown as
                                // 6.67.
                                double tempCount = Math.round((countPrice - t.getData().getAmount()) * 100.0) / 100.0;
                                mtvTotalPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3, tempCount));

                            } else {
                                // Both branches compute the same total; they differ only in
                                // whether the max coupon label is shown.
                                mtvMaxcouponamount.setVisibility(View.GONE);
                                double tempCount = Math.round((countPrice - t.getData().getAmount()) * 100.0) / 100.0;
                                mtvTotalPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3, tempCount));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                    }

                });

    }
}
