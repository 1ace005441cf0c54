/*
 * Builds the order confirmation screen. It reads the product, SKU, source type, quantity cap and
 * optional cart from the launching intent, asks the server for an order preview, and fills a
 * ListView with the product rows between an address header and a coupon and remark footer. The
 * preview is requested again whenever the address, coupon or quantity changes. Each successful
 * reply rewrites the shared fields mAddressId, mDiscountId, buyCount and the coupon arrays, which
 * later requests read. The pay button submits the order with those same fields, and the reply
 * leads to the payment screen, to a success screen, or back to the main tabs. mType chooses both
 * the preview request and the submit request, so the two branches must stay in step.
 */
package com.solverex.perk.activity.main.purchase;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.address.AddressAddActivity;
import com.solverex.perk.activity.my.address.AddressDetailActivity;
import com.solverex.perk.activity.pay.PaySucceedActivity;
import com.solverex.perk.activity.pay.PaymentActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.retrofit.RequestBuilder;
import com.solverex.perk.task.bean.AddressListBean;
import com.solverex.perk.task.bean.CommitBean;
import com.solverex.perk.task.bean.PurchaseListBean;
import com.solverex.perk.task.bean.ShopCart;
import com.solverex.perk.util.AnimationUtils;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;
import com.solverex.perk.widget.dialog.NumTextDialog;
import com.solverex.perk.widget.dialog.SingleSelectWheelDialog;
import com.solverex.perk.widget.popwindow.SelectAddressPopupWindow;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * 确认信息
 */

public class SureOrderActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    private static final String TAG = SureOrderActivity.class.getCanonicalName();
    private ListView mListView;
    /**
     * Given to the adapter when it is built, then cleared and refilled on each successful preview
     * rather than replaced.
     */
    public ArrayList<PurchaseListBean.Data.Product> itemsList = new ArrayList<>();
    /**
     * Read only by the type 2 branches. Address, coupon and remark are written into this object
     * before cart requests, so values set earlier stay in it for later requests.
     */
    public ShopCart shopCart;
    private String mproductId;
    private String mskuId;

    private SureOrderAdaper mAdapter;
    private PurchaseListBean.Data beanData;

    private TextView mCompleteTv;

    private LinearLayout mno_address;
    private TextView mNameTv;
    private TextView mMobileTv;
    private TextView mAddressTv;
    private TextView mExpressTv;
    private LinearLayout mAddressLl;// 地址区域
    /**
     * Sent as an empty string when unset. Each preview that returns an address overwrites it, and
     * paying is refused while it is empty.
     */
    private String mAddressId;
    private TextView mtv_count;
    private LinearLayout mll_address_all;
    private Button mbt_pay;
    private LinearLayout mll_discounts;
    /**
     * Parallel to mDiscountsArrayId, so index i in both arrays refers to the same coupon. Both are
     * rebuilt only by previews that return at least one coupon.
     */
    private String[] mDiscountsArray;
    private String[] mDiscountsArrayId;
    private String mDiscounts;
    /**
     * Coupon sent with every preview and submit. After a preview that has coupons it always holds
     * one of the offered ids.
     */
    private String mDiscountId;
    private Dialog mDiscountsDialog;

    private View mTopView;
    private View mBottomView;
    private TextView mtv_discounts;
    private TextView mtv_info_no;
    private TextView mcouponAmount;

    private boolean hasAdrress;
    private CommonTextDialog mDialog;
    private NumTextDialog mEditCountDialog;
    /**
     * Starts at 1. After each single-product preview it takes the server's product count, and both
     * the no-argument refresh and the submit use it.
     */
    private int buyCount = 1;
    /**
     * Values 1, 2, 3 and 5 each select a preview and submit request. With any other value neither
     * method builds a request.
     */
    private int mType = 0;
    /**
     * Falls back to 9999 when the extra is absent. Both quantity-edit paths clamp to it before
     * requesting a preview.
     */
    private int maxCount;//产品种最大购买数量

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order_layout);
        // Views are set up and the first preview is requested only inside this check.
        if (getIntent() != null) {
            mproductId = getIntent().getStringExtra("PRODUCT_ID");
            mskuId = getIntent().getStringExtra("SKU_ID");
            mType = getIntent().getIntExtra("FROM_TYPE", 1);
            maxCount = getIntent().getIntExtra("maxCount", 9999);
            // shopCart stays null unless a SHOP_CART extra is present, yet the type 2 branches
            // call setters on it.
            if (getIntent().getExtras() != null) {
                shopCart = (ShopCart) getIntent().getExtras().getSerializable("SHOP_CART");
            }
            // initView must run before the first preview, because the response callback fills the
            // views and the adapter created there.
            initView();
            getOrderProducts();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        setCommonTitleText(R.string.make_purchase_title4);
        mListView = (ListView) findViewById(R.id.lv_item);
        mbt_pay = (Button) findViewById(R.id.bt_pay);
        mbt_pay.setOnClickListener(this);
        mtv_count = (TextView) findViewById(R.id.tv_count);
        // ------列表中的头部和尾部--------
        mTopView = getLayoutInflater().inflate(R.layout.activity_sure_order_address_layout, null);
        mll_address_all = (LinearLayout) mTopView.findViewById(R.id.ll_address_all);
        mCompleteTv = (TextView) mTopView.findViewById(R.id.tv_address_complete);
        mno_address = (LinearLayout) mTopView.findViewById(R.id.no_address);
        mNameTv = (TextView) mTopView.findViewById(R.id.tv_name);
        mMobileTv = (TextView) mTopView.findViewById(R.id.tv_mobile);
        mAddressTv = (TextView) mTopView.findViewById(R.id.tv_address);
        mExpressTv = (TextView) mTopView.findViewById(R.id.tv_express);
        mAddressLl = (LinearLayout) mTopView.findViewById(R.id.ll_address);
        mBottomView = getLayoutInflater().inflate(R.layout.activity_sure_order_buttom_layout, null);
        mll_discounts = (LinearLayout) mBottomView.findViewById(R.id.ll_discounts);
        mcouponAmount = (TextView) mBottomView.findViewById(R.id.tv_couponAmount);
        mtv_discounts = (TextView) mBottomView.findViewById(R.id.tv_discounts);
        mtv_info_no = (TextView) mBottomView.findViewById(R.id.tv_info_no);

        mCompleteTv.setOnClickListener(this);
        mno_address.setOnClickListener(this);
        mAddressLl.setOnClickListener(this);
        mll_discounts.setOnClickListener(this);
        // ------列表中的头部和尾部-end-------
        mAdapter = new SureOrderAdaper(mContext, itemsList, mType);
        // Row callbacks from the adapter for delete, plus/minus and typed quantity changes.
        mAdapter.setOnItemListener(new SureOrderAdaper.onItemListener() {
            @Override
            public void onItemDel(String aProductId) {
                // Asks for confirmation before the delete runs, with a progress dialog shown
                // first.
                mDialog = CommonDialogUtils.showCommonDialogText(SureOrderActivity.this, "", getString(R.string.make_order_del_tips), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        showProgressDialog();
                        delectPoduct(aProductId);
                    }
                });

            }

            @Override
            public void onItemUpdate(String aProductId, int aCount) {
                showProgressDialog();
                // Clamps before requesting. With maxCount 5, a count of 8 sends 5 and shows a
                // toast. Counts of 0 or below are passed on unchanged here.
                if (aCount > maxCount) {
                    aCount = maxCount;
                    ToastUtils.showMessage(mContext, "超过最大购买量");
                }
                getOrderProducts(aProductId, aCount, mType);
            }

            @Override
            public void onItemupdateNum(final String productId) {
                if (mEditCountDialog == null) {
                    // Built lazily. Both cancel and OK set the field back to null, so the next
                    // edit builds a new dialog.
                    mEditCountDialog = new NumTextDialog(mContext).setData("修改数量", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEditCountDialog.hideInput();
                            mEditCountDialog.dismiss();
                            mEditCountDialog = null;
                        }
                    }, new NumTextDialog.OnClickOkListener() {
                        @Override
                        public void onClick(String aStr) {
                            // Text that is not an integer, including empty input, throws and is
                            // silently ignored. Values of 0 or below send nothing. With maxCount
                            // 10, typing 12 requests 10.
                            try {
                                int value = Integer.valueOf(aStr);
                                if (value > maxCount) {
                                    value = maxCount;
                                    ToastUtils.showMessage(mContext, "超过最大购买量");
                                }
                                if (value > 0) {
                                    getOrderProducts(productId, value, mType);
                                }
                            } catch (Exception e) {
                            }
                            mEditCountDialog = null;
                        }

                    }, InputType.TYPE_CLASS_NUMBER);
                }

                // If the dialog is still showing, it is only cleared and not shown again.
                mEditCountDialog.clearText();
                if (!mEditCountDialog.isShowing()) {
                    mEditCountDialog.show();
                    mEditCountDialog.showInput();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 21 comes from the address edit launch, and 23 from both address add
        // launches. On the matching result the returned address id is stored and the preview runs
        // again to recalculate the fees.
        if (requestCode == 21
                && resultCode == 22) {
            mAddressId = data.getStringExtra("ADDRESS_ID");
            getOrderProducts();
        }
        if (requestCode == 23
                && resultCode == 24) {
            mAddressId = data.getStringExtra("ADDRESS_ID");
            getOrderProducts();
        }
    }

    private void delectPoduct(String productId) {
    }

    /**
     * Types 1, 2 and 5 show the formatted total and enable pay only when the amount is above zero:
     * "12.50" is enabled, while "0" or "0.00" shows "0.00" and is disabled. Type 3 shows the raw
     * string and leaves the button as it is. Float.valueOf expects a numeric string here.
     */
    private void initData(String aTotalAmount) {
        if (mType == 1 ||
                mType == 2) {
            mtv_count.setText(CommonUtils.getStringFormatted(R.string.order_price_count, Float.valueOf(aTotalAmount) > 0 ? aTotalAmount : "0.00"));
            if (Float.valueOf(aTotalAmount) > 0) {
                mbt_pay.setEnabled(true);
            } else {
                mbt_pay.setEnabled(false);
            }

        } else if (mType == 3) {
            mtv_count.setText(aTotalAmount); // 没有单位
        } else if (mType == 5) {
            mtv_count.setText(CommonUtils.getStringFormatted(R.string.order_price_count, Float.valueOf(aTotalAmount) > 0 ? aTotalAmount : "0.00"));
            if (Float.valueOf(aTotalAmount) > 0) {
                mbt_pay.setEnabled(true);
            } else {
                mbt_pay.setEnabled(false);
            }
        }
    }

    /**
     * Select re-previews with the chosen address. Edit and add open their screens with request
     * codes 21 and 23, which onActivityResult handles.
     */
    public SelectAddressPopupWindow.OnPopupAddressListener mOnListener = new SelectAddressPopupWindow.OnPopupAddressListener() {
        @Override
        public void onPopupAddressSelect(AddressListBean.Address aAddress) {
            mAddressId = aAddress.getAddressId();
            getOrderProducts();
        }

        @Override
        public void onPopupAddressEdit(AddressListBean.Address aAddress) {
            Intent intent = new Intent(mContext, AddressDetailActivity.class);
            intent.putExtra("ADDRESS", aAddress);
            intent.putExtra("BACK_REFRESH", true);
            startActivityForResult(intent, 21); // 回来刷新计算费用
        }

        @Override
        public void onPopupAddressAdd() {
            Intent intent = new Intent(mContext, AddressAddActivity.class);
            intent.putExtra("BACK_REFRESH", true);
            startActivityForResult(intent, 23);
        }
    };
    /**
     * Replaced with a new popup each time the address list loads.
     */
    public BasePopupWindow popupWindow;

    // ------获取订单商品-----------
    private void getOrderProducts() {
        // Uses the stored product id and the last server-confirmed buyCount, so an address or
        // coupon change keeps the current quantity.
        getOrderProducts(mproductId, buyCount, mType);
    }

    /**
     * The request depends on aType. Types 1 and 3 send address, product, SKU, count and coupon as
     * form fields, with empty strings for unset values. Type 5 sends only address and package id.
     * Type 2 copies the address and coupon into shopCart and posts it as the body.
     */
    private void getOrderProducts(String aProductId, final int aItemCount, final int aType) {
        RequestBuilder requestBuilder = null;
        if (aType == 1) {

            requestBuilder = ApiClient.post("api/v1/orders/preview"
                    , "AddressId", TextUtils.isEmpty(mAddressId) ? "" : mAddressId
                    , "ProductId", aProductId
                    , "SkuId", mskuId
                    , "Count", aItemCount + ""
                    , "couponId", TextUtils.isEmpty(mDiscountId) ? "" : mDiscountId);


        } else if (aType == 3) {
            requestBuilder = ApiClient.post("api/v1/orders/ScoreExchangePreview"
                    , "AddressId", TextUtils.isEmpty(mAddressId) ? "" : mAddressId
                    , "ProductId", aProductId
                    , "SkuId", mskuId
                    , "Count", aItemCount + ""
                    , "couponId", TextUtils.isEmpty(mDiscountId) ? "" : mDiscountId);

        } else if (aType == 5) {
            requestBuilder = ApiClient.post("api/v1/orders/packagePreview"
                    , "AddressId", TextUtils.isEmpty(mAddressId) ? "" : mAddressId
                    , "packageId", aProductId);
        } else if (aType == 2) {
            if (!TextUtils.isEmpty(mAddressId)) {
                shopCart.setAddressId(mAddressId);
            }
            if (!TextUtils.isEmpty(mDiscountId)) {
                shopCart.setCouponId(mDiscountId);
            }
            requestBuilder = ApiClient.postBody("api/v1/cart/preview", shopCart);
        }
        // 1022: 单个商品, 1024: 商品列表
        ApiClient.enqueueWithType((aType == 1 || aType == 3) ? 1022 : 1024
                , requestBuilder, null, new ResponseCallback<PurchaseListBean>() {
                    @Override
                    public void onSuccess(PurchaseListBean bean, int code, Object extra, Headers headers) {
                        dismissProgressDialog();
                        if (bean.isStatusSuccess()) {

                            // Rows are replaced on success only, so a rejected preview leaves the
                            // previous list on screen.
                            itemsList.clear();
                            switch (code) {
                                case 1024:
                                    itemsList.addAll(bean.getData().getProducts());
                                    break;
                                case 1022:
                                    beanData = bean.getData();
                                    itemsList.add(bean.getData().getProduct());
                                    // Keeps the server's count, which may differ from the
                                    // requested one, for later refreshes and the submit.
                                    buyCount = bean.getData().getProduct().getProductCount(); // 修改后的数量用
                                    break;
                            }
                            // Removing before adding keeps a single copy of the header and footer.
                            // The adapter is set again once both are in place.
                            mListView.removeHeaderView(mTopView);/* 地址 */
                            mListView.addHeaderView(mTopView);/* 地址 */
                            mListView.removeFooterView(mBottomView);
                            mListView.addFooterView(mBottomView);
                            mListView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();

                            initData(bean.getData().getTotalAmount());

                            // With no address in the reply, the prompt is shown and mAddressId
                            // keeps whatever it held before.
                            if (bean.getData().getAddress() != null) {
                                mll_address_all.setVisibility(View.VISIBLE);
                                mno_address.setVisibility(View.GONE);
                                mAddressId = bean.getData().getAddress().getAddressId();
                                mNameTv.setText(bean.getData().getAddress().getName());
                                mMobileTv.setText(bean.getData().getAddress().getMobile());
                                mAddressTv.setText(bean.getData().getAddress().getDetailAddress());
                                hasAdrress = true;
                            } else {
                                mll_address_all.setVisibility(View.GONE);
                                mno_address.setVisibility(View.VISIBLE);
                                hasAdrress = false;
                            }

                            List<PurchaseListBean.Data.Coupons> couponses = bean.getData().getCoupons();
                            // Each successful preview with coupons rebuilds both parallel arrays
                            // and keeps the current coupon when it is still offered, otherwise
                            // takes the first coupon as the selection.
                            if (couponses != null && couponses.size() > 0) {
                                mDiscountsArray = new String[couponses.size()];
                                mDiscountsArrayId = new String[couponses.size()];
                                int selected = 0;
                                for (int i = 0; i < couponses.size(); i++) {
                                    mDiscountsArray[i] = couponses.get(i).getCouponDesc();
                                    mDiscountsArrayId[i] = couponses.get(i).getCouponId();
                                    // Example: for ids [a, b, c] and mDiscountId b, selected is 1.
                                    // When mDiscountId is null or not among them, selected stays 0
                                    // and mDiscountId becomes a. If an id repeats, the last match
                                    // wins.
                                    if (mDiscountId != null && mDiscountId.equals(mDiscountsArrayId[i])) {
                                        selected = i;
                                    }
                                }
                                mll_discounts.setVisibility(View.VISIBLE);
                                mtv_discounts.setText(couponses.get(selected).getCouponDesc());
                                // The coupon value is shown with a leading minus sign as a
                                // deduction.
                                mcouponAmount.setText("-" + CommonUtils.getStringFormatted(R.string.order_price3, couponses.get(selected).getCouponAmount()));
                                mDiscountId = couponses.get(selected).getCouponId();
                            } else {
                                // Hiding the row leaves mDiscountId and both arrays unchanged, so
                                // the old coupon id is still sent with later requests.
                                mll_discounts.setVisibility(View.GONE);
                            }

                        } else {
                            showToast(bean.getMsg());
                        }
                    }

                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Closes the screen without submitting.
            case R.id.common_title_operate_text:
                finish();
                break;
            case R.id.ll_address:
                // The address list is fetched first, and the selection popup opens only from its
                // response.
                showProgressDialog();
                getAddressList();
                break;
            case R.id.tv_address_complete:
                Intent intent2 = new Intent(this, AddressAddActivity.class);
                intent2.putExtra("BACK_REFRESH", true);
                startActivityForResult(intent2, 23);
                break;
            case R.id.ll_discounts:
                if (mDiscountsArray != null) {
                    // The wheel always starts at index 0, whatever coupon is current. Picking one
                    // stores its text and id, then re-previews, and that preview may choose a
                    // coupon again from its reply.
                    mDiscountsDialog = new SingleSelectWheelDialog(mContext).setData(mDiscountsArray, 0
                            , new SingleSelectWheelDialog.OnWheelSelectListener() {
                                @Override
                                public void onSelect(int numKey, int position) {
                                    mDiscounts = mDiscountsArray[position];
                                    mDiscountId = mDiscountsArrayId[position];
                                    mtv_discounts.setText(mDiscounts);
                                    getOrderProducts();
                                }
                            })
                            .setTitle(getString(R.string.discounts_type));
                }

                if (!mDiscountsDialog.isShowing()) {
                    mDiscountsDialog.show();
                }
                break;
            case R.id.bt_pay:
                // Paying needs an address id. The remark comes from the footer text, trimmed.
                if (TextUtils.isEmpty(mAddressId)) {
                    ToastUtils.showMessage(mContext,"请完善收件信息");
                } else {
                    showProgressDialog();
                    postOrder(mType, mAddressId, buyCount, mDiscountId, mproductId, mskuId, mtv_info_no.getText().toString().trim());
                }
                break;

            default:
                break;
        }
    }

    /**
     * On success with a non-null list, the popup is anchored to the address row and marks the
     * current mAddressId. A null list shows nothing. The progress dialog is dismissed on both
     * success and failure.
     */
    private void getAddressList() {
        RequestBuilder requestBuilder = ApiClient.get("api/v1/users/addresses");

        ApiClient.enqueue(requestBuilder, new ResponseCallback<AddressListBean>() {
            @Override
            public void onSuccess(AddressListBean bean, int code, Object extra, Headers headers) {
                dismissProgressDialog();

                if (bean.isStatusSuccess()) {
                    if (bean.getData().getAddressList() != null) {
                        popupWindow = new SelectAddressPopupWindow(mContext, mAddressLl,
                                bean.getData().getAddressList(), mAddressId, mOnListener);
                        popupWindow.setOutSideDismiss(true);
                        popupWindow.setShowAnimation(AnimationUtils.getShowAnimation());
                        popupWindow.setDismissAnimation(AnimationUtils.getDismissAnimation());
                        popupWindow.showPopupWindow();
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissProgressDialog();
            }
        });
    }


    /**
     * Submits the order with the same type split as the preview. Type 5 sends no count or coupon.
     * For type 2, empty values are not written into shopCart, so values set earlier are still
     * sent.
     */
    private void postOrder(int aType, String aAddressId, int aItemCount, String aDiscountId, String aProductId, String aSkuId, String aRemark) {

        RequestBuilder requestBuilder = null;
        if (aType == 1) {

            requestBuilder = ApiClient.post("api/v1/orders/handle"
                    , "AddressId", aAddressId
                    , "Count", aItemCount + ""
                    , "couponId", aDiscountId
                    , "ProductId", aProductId
                    , "SkuId", aSkuId
                    , "remark", aRemark);

        } else if (aType == 3) {
            requestBuilder = ApiClient.post("api/v1/orders/scoreExchangeHandle"
                    , "AddressId", aAddressId
                    , "Count", aItemCount + ""
                    , "couponId", aDiscountId
                    , "ProductId", aProductId
                    , "SkuId", aSkuId
                    ,"remark", aRemark);

        } else if (aType == 5) {
            requestBuilder = ApiClient.post("api/v1/orders/packageHandle"
                    , "AddressId", aAddressId
                    , "packageId", aProductId
                    , "remark", aRemark);
        } else if (aType == 2) {

            if (!TextUtils.isEmpty(aAddressId)) {
                shopCart.setAddressId(aAddressId);
            }
            if (!TextUtils.isEmpty(aDiscountId)) {
                shopCart.setCouponId(aDiscountId);
            }
            if (!TextUtils.isEmpty(aRemark)) {
                shopCart.setRemark(aRemark);
            }
            requestBuilder = ApiClient.postBody("api/v1/cart/commit", shopCart);
        }
        ApiClient.enqueue(requestBuilder, new ResponseCallback<CommitBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(CommitBean bean, int code, Object extra, Headers headers) {
                dismissProgressDialog();
                // Posted before the status check, so the cart refresh event goes out even when the
                // commit is rejected.
                org.simple.eventbus.EventBus.getDefault().post("REFRESH_SHOP_CART_DATA");
                if (bean.isStatusSuccess()) {
                    // An exact string match, so only the payment "0.00" counts as nothing owed.
                    // "0" or "0.0" would still open the payment screen.
                    if ("0.00".equals(bean.getData().getPayment())) {//免单
                        // Type 3 opens the success screen and leaves this screen open. The other
                        // types go through totalZero.
                        if (aType == 3) {
                            Intent intent = new Intent(mContext, PaySucceedActivity.class);
                            intent.putExtra("nextCertification", false);
                            intent.putExtra("frompaytype", mType);
                            startActivity(intent);
                        } else {
                            totalZero();
                        }
                    } else {
                        // The payment screen receives the order id, number, amount due, source
                        // type and certification flag, and this screen then closes.
                        Intent intent = new Intent(mContext, PaymentActivity.class);
                        intent.putExtra("orderId", bean.getData().getOrderId());
                        intent.putExtra("orderNo", bean.getData().getOrderNo());
                        intent.putExtra("total", bean.getData().getPayment());
                        intent.putExtra("frompaytype", mType);
                        intent.putExtra("nextCertification", bean.getData().isNextCertification());
                        startActivity(intent);
                        finish();
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }

        });
    }

    /**
     * 应付金额为0时直接视为支付成功, 返回主页当前标签
     */
    public void totalZero() {
        // finish does not stop this method, so the toast, navigation and event still run. The tab
        // is read from MMKV with a default of 0.
        finish();
        showToast("支付成功");
        Intent intent = new Intent(mContext, UiLogicActivity.class);
        int mCurrent = MMKV.defaultMMKV().decodeInt("TAB_TYPE", 0);
        // Only the four known tab ids are passed as select_main_tab. Any other stored value starts
        // the main screen without that extra.
        switch (mCurrent) {
            case R.id.tab_home:
                intent.putExtra("select_main_tab", R.id.tab_home);
                break;
            case R.id.tab_shop_cart:
                intent.putExtra("select_main_tab", R.id.tab_shop_cart);
                break;
            case R.id.tab_vip:
                intent.putExtra("select_main_tab", R.id.tab_vip);
                break;
            case R.id.tab_person_center:
                intent.putExtra("select_main_tab", R.id.tab_person_center);
                break;
        }
        mContext.startActivity(intent);
        // Announces the successful payment after the main screen has been started.
        org.simple.eventbus.EventBus.getDefault().post("ACTION_PAY_RESULT_SUCCEED");
    }
}
