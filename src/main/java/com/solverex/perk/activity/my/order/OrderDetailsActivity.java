/*
 * Shows a single order's details and the actions its status allows. onCreate reads orderId from
 * the intent extras, and onResume fetches "api/v2/orders/detail" each time the screen comes to the
 * front. A successful response fills mList and attaches the header and footer views. initTop then
 * sets the status fields and shows or hides the buttons, and initBottom fills the price and time
 * rows. onClick reads the fields initTop stored (mStatus, isallowRefund, isCertification,
 * isGlobal, detailData) to choose among popups, payment, refund, logistics or real-name screens,
 * or the cancel and confirm-receipt calls. Those fields keep their default values until the first
 * successful response.
 */
package com.solverex.perk.activity.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.store.start.OrderAppRefundActivity;
import com.solverex.perk.activity.main.store.start.OrderAppRefundDetailsActivity;
import com.solverex.perk.activity.main.store.start.OrderLogisticsInfoActivity;
import com.solverex.perk.activity.my.info.AddRealNameActivity;
import com.solverex.perk.activity.pay.PaymentActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.OrderDetailBean;
import com.solverex.perk.task.bean.OrderListBean;
import com.solverex.perk.util.AnimationUtils;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;
import com.solverex.perk.widget.popwindow.OrderActionPopu;
import com.solverex.perk.widget.popwindow.TipsPopu;

import java.util.ArrayList;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class OrderDetailsActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    /**
     * Products of the current order. The list is cleared and refilled on each successful detail
     * response. The same instance is handed to the adapter and passed as the "DATA" extra to the
     * refund screen.
     */
    public ArrayList<OrderDetailBean.Data.Products> mList = new ArrayList<>();
    public OrderDetailsAdapter mAdapter;
    /**
     * Static, so the value belongs to the class rather than the instance. onCreate sets it from
     * the intent, defaulting to an empty string, and it is passed into every request and popup.
     */
    public static String orderId;
    /**
     * Static. It is set from each successful detail response and forwarded to PaymentActivity as
     * "orderNo".
     */
    public static String orderNo;
    private ListView mListView;
    private View mTopView;
    private View mFooterView;
    private TextView mtv_top1;
    public TextView mtv_time;
    private View mrl_bottom;
    private View mll_bottom;
    private Button mbt_full_button;
    public TextView mtv_logisticstime;
    public TextView mtv_expressInfo;
    private TextView mtv_my_order_shippingname;
    private TextView mtv_my_order_addressid;
    public TextView mtv_19;
    private TextView mtv_phone;
    private TextView mtv_tips;
    public static int paytype;
    public static String frompaytype = "frompaytype";
    private Button mbtn_left;
    private Button mbtn_right;
    private RelativeLayout mrl_my_order_logistics;
    private View mrl_my_order_top2;
    private ImageView miv_top_state;
    /**
     * Payment amount set by initBottom. It is sent to PaymentActivity as "total" when paying
     * directly, without the popup.
     */
    private String mTotal;
    public BasePopupWindow popupWindow;
    /**
     * The same payment string, set in the detail callback and sent as "TOTAL" to the refund
     * screen.
     */
    private String mPrice;
    private View mdiscount;
    private View mrl_discount;
    private View mll_top_tips;
    private View mll_real_name;
    private TextView mtv_real_name;
    private TextView mtv_add_real_name;
    /**
     * Service remark from the server, shown both in the header row and in full inside TipsPopu.
     */
    private String mtips;
    public OrderDetailBean.Data detailData;
    private boolean isCertification;
    private boolean isGlobal;
    private CommonTextDialog dialog;
    private View mcl_item;
    private TextView mgroupState;
    private TextView mtv_pay;
    private TextView mtv_count_price;
    private TextView mtv_discount;
    /**
     * Countdown for unpaid orders. It is cancelled before each replacement and in onDestroy, so
     * only one timer runs at a time.
     */
    public CountDownTimer mCountDownTimer;
    /**
     * Server status code from the last response. Both the button layout in initTop and the
     * btn_right and bt_full_button branches in onClick switch on it; per the code's own labels, 0
     * is awaiting payment, 2 awaiting receipt and 3 completed.
     */
    private int mStatus;
    private boolean isallowRefund;
    private RelativeLayout mll_top1;


    @Override
    public void onClick(View v) {
        // Routes taps by view id. The button labels these branches act on were set by initTop from
        // the same status.
        switch (v.getId()) {
            case R.id.btn_center:
                // When the order has cart items, the choice is delegated to OrderActionPopu in
                // mode 2. Its certification flag, isCertification ? false : isGlobal, is true only
                // for a global order that is not yet certified. Otherwise a confirmation dialog
                // leads to the cancel request.
                if (detailData.getCartOrderItem() != null && detailData.getCartOrderItem().size() > 0) {
                    popupWindow = new OrderActionPopu(mContext, 2, orderId, detailData.getCartOrderItem(), detailData.getPayInfo(), isCertification ? false : isGlobal, mOrderActionListener);
                    popupWindow.setOutSideDismiss(true);
                    popupWindow.setShowAnimation(AnimationUtils.createShowAnimation());
                    popupWindow.setDismissAnimation(AnimationUtils.createDismissAnimation());
                    popupWindow.showPopupWindow();
                } else {
                    dialog = CommonDialogUtils.showCommonDialogText(this, "", getString(R.string.pay_my_order_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog field holds the most recently shown dialog, so it is
                            // dismissed before the cancel request starts.
                            if (dialog != null) dialog.dismiss();
                            getCancelOrder(orderId);
                        }
                    });
                }
                break;
            case R.id.btn_right:
                // What btn_right means depends on mStatus: pay for 0, refund or confirm receipt
                // for 1, 2 and 4.
                switch (mStatus) {
                    case 0:
                        // For an unpaid order with cart items, the popup opens in mode 1. Without
                        // items but with pay info, PaymentActivity is opened directly.
                        if (detailData != null && detailData.getCartOrderItem().size() > 0) {
                            popupWindow = new OrderActionPopu(mContext, 1, orderId, detailData.getCartOrderItem(), detailData.getPayInfo(), isCertification ? false : isGlobal, mOrderActionListener);
                            popupWindow.setOutSideDismiss(true);
                            popupWindow.setShowAnimation(AnimationUtils.createShowAnimation());
                            popupWindow.setDismissAnimation(AnimationUtils.createDismissAnimation());
                            popupWindow.showPopupWindow();
                        } else if (detailData.getPayInfo() != null) {
                            Intent intent = new Intent(mContext, PaymentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderId);
                            bundle.putString("orderNo", orderNo);
                            bundle.putString("total", mTotal);
                            intent.putExtras(bundle);
                            // payNext is translated into the "frompaytype" extra: 0 becomes 3, 1
                            // becomes 2, and 2 becomes 5. Any other value adds no extra. The
                            // listener below uses the same mapping.
                            switch (detailData.getPayInfo().getPayNext()) {
                                case 0:
                                    intent.putExtra("frompaytype", 3);
                                    break;
                                case 1:
                                    intent.putExtra("frompaytype", 2);
                                    break;
                                case 2:
                                    intent.putExtra("frompaytype", 5);
                                    break;
                            }
                            // Same condition as the popup flag: only a global order without
                            // certification asks PaymentActivity for the next certification step.
                            if (!isCertification && isGlobal) {
                                intent.putExtra("nextCertification", true);
                            }
                            // onResume refetches the order when this screen returns to the front,
                            // so the state after payment is reloaded from the server.
                            startActivityForResult(intent, 12);
                        }

                        break;
                    case 1:
                    case 2:
                    case 4:
                        // When refunds are allowed, statuses 1, 2 and 4 open the refund screen
                        // with the product list, order id, payment and FROM_TAG 1. The break
                        // inside this block ends the case, so the confirm-receipt dialog is never
                        // reached here.
                        if (isallowRefund) {
                            Intent intent = new Intent(mContext, OrderAppRefundActivity.class);
                            intent.putExtra("DATA", mList);
                            intent.putExtra("TID", orderId);
                            intent.putExtra("TOTAL", mPrice);
                            intent.putExtra("FROM_TAG", 1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                        }
                        // Without refund permission, only status 2 gets the confirm-receipt
                        // dialog. This matches initTop, which labels the button that way only for
                        // status 2.
                        if (mStatus == 2) {
                            dialog = CommonDialogUtils.showCommonDialogText(this, "", getString(R.string.pay_my_order_sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dialog != null) dialog.dismiss();
                                    getSureOrder(orderId);
                                }
                            });
                        }
                        break;
                }

                break;
            case R.id.ll_top_tips:
                popupWindow = new TipsPopu(mContext, mtips);
                popupWindow.setOutSideDismiss(true);
                popupWindow.setShowAnimation(AnimationUtils.createShowAnimation());
                popupWindow.setDismissAnimation(AnimationUtils.createDismissAnimation());
                popupWindow.showPopupWindow();
                break;
            case R.id.rl_my_order_logistics:
                Intent intent = new Intent();
                intent.setClass(mContext, OrderLogisticsInfoActivity.class);
                intent.putExtra("ORDER_ID",orderId);
                startActivity(intent);
                break;
            // initTop disables this row once the user is certified, so this tap is handled only
            // while certification is missing.
            case R.id.ll_real_name:
                startActivity(new Intent(mContext, AddRealNameActivity.class));
                break;
            case R.id.bt_full_button:
                // The full-width button acts only for the negative refund-related statuses,
                // opening the refund details for this order. Other statuses fall through and do
                // nothing.
                switch (mStatus) {
                    case -9:
                    case -7:
                    case -6:
                    case -4:
                    case -3:
                    case -2:
                        Intent intent1 = new Intent(mContext, OrderAppRefundDetailsActivity.class);
                        intent1.putExtra("ORDER_ID", orderId);
                        startActivity(intent1);
                        break;
                }
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_details_layout);
        initView();
        // The order id comes from the "orderId" extra; it falls back to an empty string when the
        // key is absent.
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderId", "");
        // The progress dialog shown here is dismissed by the detail callback that onResume starts.
        // onResume always follows onCreate.
        showProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from payment, refund, real-name or logistics
        // screens shows fresh data.
        getOderDetails();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops its onFinish from scheduling a refetch after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        setCommonTitleText(R.string.pay_my_order_details);
        mListView = (ListView) findViewById(R.id.list_order);
        // The adapter is created here but attached to the list only after the first non-empty
        // response.
        mAdapter = new OrderDetailsAdapter(mContext, mList);

        mbtn_left = (Button) findViewById(R.id.btn_center);
        mbtn_left.setOnClickListener(this);
        mbtn_right = (Button) findViewById(R.id.btn_right);
        mbtn_right.setOnClickListener(this);

        // Header and footer are inflated without a parent and added to the ListView only when
        // products arrive. Their child views are looked up once here and reused on each refresh.
        mTopView = getLayoutInflater().inflate(R.layout.my_order_details_top_layout, null);
        mFooterView = getLayoutInflater().inflate(R.layout.my_order_details_discount_bottom_layout, null);
        mll_top_tips = mTopView.findViewById(R.id.ll_top_tips);
        mtv_tips = (TextView) mTopView.findViewById(R.id.tv_tips);
        mtv_top1 = (TextView) mTopView.findViewById(R.id.tv_state);
        mrl_my_order_top2 = mTopView.findViewById(R.id.rl_my_order_top2);
        mll_real_name = mTopView.findViewById(R.id.ll_real_name);
        miv_top_state = (ImageView) mTopView.findViewById(R.id.iv_top_state);
        mtv_time = (TextView) mTopView.findViewById(R.id.tv_time);
        mtv_my_order_shippingname = (TextView) mTopView.findViewById(R.id.tv_my_order_shippingname);
        mtv_phone = (TextView) mTopView.findViewById(R.id.tv_phone);
        mtv_my_order_addressid = (TextView) mTopView.findViewById(R.id.tv_my_order_addressid);
        mtv_real_name = (TextView) mTopView.findViewById(R.id.tv_real_name);
        mtv_add_real_name = (TextView) mTopView.findViewById(R.id.tv_add_real_name);
        mll_top_tips.setOnClickListener(this);
        mrl_my_order_logistics = (RelativeLayout) mTopView.findViewById(R.id.rl_my_order_logistics);
        mrl_my_order_logistics.setOnClickListener(this);
        mtv_expressInfo = (TextView) mTopView.findViewById(R.id.tv_logisticsaddress);
        mtv_logisticstime = (TextView) mTopView.findViewById(R.id.tv_logisticstime);
        mdiscount = mFooterView.findViewById(R.id.discount);
        mrl_discount = mFooterView.findViewById(R.id.rl_discount);
        mcl_item = mFooterView.findViewById(R.id.cl_item);
        mgroupState = (TextView) mFooterView.findViewById(R.id.groupState);
        mtv_count_price = (TextView) mFooterView.findViewById(R.id.tv_count_price);
        mtv_discount = (TextView) mFooterView.findViewById(R.id.tv_discount);
        mtv_pay = (TextView) mFooterView.findViewById(R.id.tv_pay);
        mtv_19 = (TextView) mFooterView.findViewById(R.id.textView19);
        mrl_bottom = findViewById(R.id.rl_bottom);
        mll_bottom = findViewById(R.id.ll_bottom);
        mbt_full_button = (Button) findViewById(R.id.bt_full_button);
        mbt_full_button.setOnClickListener(this);

        mll_real_name.setOnClickListener(this);


    }

    /**
     * 重新获取订单详情
     */
    private void getOderDetails() {
        ApiClient.enqueue(ApiClient.createCall("api/v2/orders/detail", "orderId", orderId), new ResponseCallback<OrderDetailBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // On failure, only the dialog is closed. Views keep whatever the previous response
                // set.
                super.onFailure(call, throwable);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(OrderDetailBean orderDetailBean, int code, Object tag, Headers headers) {
                dismissProgressDialog();
                // When the body reports failure, the screen is left unchanged.
                if (orderDetailBean.isStatusSuccess()) {
                    detailData = orderDetailBean.getData();
                    orderNo = detailData.getOrderNo();
                    mList.clear();
                    mList.addAll(detailData.getProducts());
                    mPrice = detailData.getPayment();
                    mAdapter.setData(mList);
                    if (mList.size() > 0) {
                        // Each header and footer is removed before being added, so repeated
                        // refreshes (one per onResume) do not stack duplicates. The adapter is set
                        // after they are added, as older ListView versions require.
                        mListView.removeHeaderView(mTopView);
                        mListView.addHeaderView(mTopView);
                        mListView.removeFooterView(mFooterView);
                        mListView.addFooterView(mFooterView);
                        mListView.setAdapter(mAdapter);
                        mFooterView.setVisibility(View.VISIBLE);
                        mTopView.setVisibility(View.VISIBLE);
                    } else {
                        // With no products, only the footer is hidden. initTop and initBottom
                        // still run, so the status and buttons are updated anyway.
                        mFooterView.setVisibility(View.GONE);
                    }
                    // initTop must run first because it stores mStatus and the flags that onClick
                    // reads.
                    initTop(detailData);
                    initBottom(detailData);
                }
            }
        });
    }

    /**
     * 订单详情 底部 数据
     *
     */
    private void initBottom(OrderDetailBean.Data data) {
        // Stores the payment total that the direct-payment branch of onClick sends as "total".
        mTotal = data.getPayment();
        mtv_count_price.setText(CommonUtils.getStringFormatted(R.string.order_price3, data.getProductTotalPrice()));
        // The coupon row appears only when a coupon amount is present. It is formatted like the
        // other prices with a "- " prefix.
        if (!TextUtils.isEmpty(data.getCouponAmount())) {
            mtv_discount.setText("- " + CommonUtils.getStringFormatted(R.string.order_price3, data.getCouponAmount()));
            mdiscount.setVisibility(View.VISIBLE);
        } else mdiscount.setVisibility(View.GONE);
        // The group-buy block is visible only for group orders. Group status 0 reads as in
        // progress, 1 as succeeded, and any other value as failed.
        mcl_item.setVisibility(data.isGroup() ? View.VISIBLE : View.GONE);
        if (data.getGroupStatus() == 0) mgroupState.setText("拼团进行中");
        else if (data.getGroupStatus() == 1) mgroupState.setText("拼团成功");
        else mgroupState.setText("拼团失败");
        // The amount-paid row is hidden when the payment string is empty.
        if (!TextUtils.isEmpty(data.getPayment())) {
            mtv_pay.setText(CommonUtils.getStringFormatted(R.string.order_price3, data.getPayment()));
            mrl_discount.setVisibility(View.VISIBLE);
        } else mrl_discount.setVisibility(View.GONE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Joins the time nodes with line breaks, adding no newline after the last one. For
        // example, nodes A, B and C give "A\nB\nC", and an empty list leaves the builder empty.
        for (int i = 0; i < data.getTimeNodes().size(); i++) {
            if (i == data.getTimeNodes().size() - 1) {
                builder.append(data.getTimeNodes().get(i));
            } else {
                builder.append(data.getTimeNodes().get(i) + "\n");
            }
        }

        // The orderer's name and mobile are added on a new line as two formatted strings, only
        // when a name is present.
        if (!TextUtils.isEmpty(data.getIndentor())) {
            builder.append("\n" + CommonUtils.getStringFormatted(R.string.order_details_7, data.getIndentor()) + CommonUtils.getStringFormatted(R.string.order_details_8, data.getIndentorMobile()));
        }
        mtv_19.setText(builder);
    }

    private void initTop(OrderDetailBean.Data data) {
        // Caches the status and flags that onClick reads later.
        mStatus = data.getStatus();
        isCertification = data.isCertification();
        isGlobal = data.isGlobal();
        isallowRefund = data.isAllowRefund();
        mtips = data.getServiceRemark();
        // The tips row is hidden when the remark is empty, but its text is still built.
        mll_top_tips.setVisibility(TextUtils.isEmpty(mtips) ? View.GONE : View.VISIBLE);
        String tips = getString(R.string.tips) + mtips;
        SpannableStringBuilder style = new SpannableStringBuilder(tips);
        ForegroundColorSpan purpleSpan = new ForegroundColorSpan(getResources().getColor(R.color.common_ff5252));
        // Colours characters 0 to 5 of the combined prefix-plus-remark text with common_ff5252.
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end would extend the colour.
        style.setSpan(CharacterStyle.wrap(purpleSpan), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mtv_tips.setText(style);
        // Selecting the TextView is what allows a marquee-ellipsized TextView to scroll.
        mtv_tips.setSelected(true);


        // The real-name row exists only for global orders. It shows the missing or done message,
        // and the add link and click handling are active only while uncertified.
        mll_real_name.setVisibility(data.isGlobal() ? View.VISIBLE : View.GONE);
        mtv_real_name.setText(!data.isCertification() ? mContext.getString(R.string.goods_details_real_name_tips) : mContext.getString(R.string.goods_details_real_name_ok));
        mtv_add_real_name.setVisibility(!data.isCertification() ? View.VISIBLE : View.GONE);
        mll_real_name.setEnabled(!data.isCertification() ? true : false);


        // This first switch decides which bottom bar and labels show. Views a case does not touch
        // keep the state left by an earlier refresh.
        switch (data.getStatus()) {
            case -7:
            case -6:
            case -4:
            case -3:
            case -2:
                // Refund-related statuses replace the two-button bar with a single "view details"
                // button, which opens the refund details in onClick.
                mrl_bottom.setVisibility(View.VISIBLE);
                mll_bottom.setVisibility(View.GONE);
                mbt_full_button.setText("查看详情");
                mbt_full_button.setVisibility(View.VISIBLE);
                mbt_full_button.setEnabled(true);
                break;
            // Status -1 (shown with the cancel icon below) hides both bottom bars.
            case -1:
                mll_bottom.setVisibility(View.GONE);
                mrl_bottom.setVisibility(View.GONE);
                break;
            // For status 0 the two-button bar is shown. The outer bar is made visible in the
            // second switch.
            case 0://待付款
                mll_bottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Statuses 1, 2 and 4 behave the same when refunds are allowed: the center button
                // is hidden and the right one reads "apply for refund".
                if (isallowRefund) {
                    mbtn_left.setVisibility(View.GONE);
                    mll_bottom.setVisibility(View.VISIBLE);
                    mrl_bottom.setVisibility(View.VISIBLE);
                    mbtn_right.setText("申请退款");
                }
                break;
            case 2: //待收货
                if (isallowRefund) {
                    mbtn_left.setVisibility(View.GONE);
                    mll_bottom.setVisibility(View.VISIBLE);
                    mrl_bottom.setVisibility(View.VISIBLE);
                    mbtn_right.setText("申请退款");
                } else {
                    if (data.getStatus() == 2) {
                        mbtn_left.setVisibility(View.GONE);
                        mll_bottom.setVisibility(View.VISIBLE);
                        mrl_bottom.setVisibility(View.VISIBLE);
                        mbtn_right.setText("确认收货");
                    }
                }
                break;
            case 4:
                if (isallowRefund) {
                    mbtn_left.setVisibility(View.GONE);
                    mll_bottom.setVisibility(View.VISIBLE);
                    mrl_bottom.setVisibility(View.VISIBLE);
                    mbtn_right.setText("申请退款");
                }
                break;
            case 3: //已完成
                mll_bottom.setVisibility(View.GONE);
                break;
            // Any status not listed above hides and disables the full-width button.
            default://其他
                mbt_full_button.setVisibility(View.GONE);
                mbt_full_button.setEnabled(false);
                break;

        }
        mtv_top1.setText(data.getCnStatus());
        // The timer text is hidden by default and shown only for an unpaid order with time
        // remaining.
        mtv_time.setVisibility(View.GONE);
        switch (data.getStatus()) {
            case 0:
                mrl_bottom.setVisibility(View.VISIBLE);
                miv_top_state.setBackgroundResource(R.drawable.order_icon_payment);
                // CountDownTimer takes milliseconds, so countDown is treated as milliseconds and
                // the text updates every 1000 ms. Any earlier timer is cancelled first because
                // every resume reruns initTop.
                long dur = data.getCountDown();
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                if (dur > 0) {
                    mtv_time.setVisibility(View.VISIBLE);
                    mCountDownTimer = new CountDownTimer(dur, 1 * 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // splitDuration's three parts are joined with the order_details_time
                            // separator into the remaining-time text.
                            String[] times = CommonUtils.splitDuration(millisUntilFinished);
                            String stringFormatted = CommonUtils.getStringFormatted(R.string.buy_last_time, times[0] + getString(R.string.order_details_time) + times[1] + getString(R.string.order_details_time) + times[2]);
                            mtv_time.setText(stringFormatted);
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out, the code waits 3000 ms, then refetches the order
                            // and posts "ORDER_CANCEL_REFRESH" on the EventBus.
                            DelayedTaskExecutor.getInstance().withDelay(3000).execute(new Runnable() {
                                @Override
                                public void run() {
                                    getOderDetails();
                                    EventBus.getDefault().post("ORDER_CANCEL_REFRESH");
                                }
                            });
                        }
                    }.start();
                } else {
                    CommonUtils.getStringFormatted(R.string.buy_last_time, "00: 00: 00");
                }
                break;
            case 1:
                miv_top_state.setBackgroundResource(R.drawable.order_icon_logistics);
                break;
            case 2:
                // Status 2 shows the outer bottom bar whose right button initTop labelled above.
                mrl_bottom.setVisibility(View.VISIBLE);
                miv_top_state.setBackgroundResource(R.drawable.order_icon_goods);

                break;
            case 3:
                miv_top_state.setBackgroundResource(R.drawable.order_icon_complete);
                break;
            case -1:
                miv_top_state.setBackgroundResource(R.drawable.order_icon_cancel);
                break;
        }
        // The logistics row appears only when express info exists. Tapping it opens the logistics
        // screen for orderId.
        if (data.getExpress() != null) {
            mrl_my_order_logistics.setVisibility(View.VISIBLE);
            mtv_expressInfo.setText(data.getExpress().getExpressInfo());
            mtv_logisticstime.setText(data.getExpress().getExpressTime());
        } else mrl_my_order_logistics.setVisibility(View.GONE);
        // When there is no address, the address block is hidden. A later response with an address
        // does not make it visible again in this method.
        if (data.getAddress() != null) {
            mtv_my_order_shippingname.setText(data.getAddress().getName());
            mtv_my_order_addressid.setText(data.getAddress().getDetail());
            mtv_phone.setText(data.getAddress().getMobile());

        } else mrl_my_order_top2.setVisibility(View.GONE);

    }

    /**
     * Cancels the order. On success it refetches details, reopening the progress dialog that the
     * refetch callback closes, and posts "ORDER_CANCEL_REFRESH".
     */
    private void getCancelOrder(String orderId) {
        ApiClient.enqueue(ApiClient.createCall("api/v2/orders/cancel", "orderId", orderId), new ResponseCallback<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean orderListBean, int code, Object tag, Headers headers) {
                dismissProgressDialog();
                if (orderListBean.isStatusSuccess()) {
                    getOderDetails();
                    showProgressDialog();
                    EventBus.getDefault().post("ORDER_CANCEL_REFRESH");
                }
            }

        });

    }

    /**
     * Confirms receipt and reports the result in a toast. The page is not refetched here; it
     * updates on the next onResume.
     */
    private void getSureOrder(String orderId) {
        ApiClient.enqueue(ApiClient.createCall("api/v1/orders/confirmReceive", "orderId", orderId), new ResponseCallback<OrderListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(OrderListBean orderListBean, int code, Object tag, Headers headers) {
                dismissProgressDialog();
                if (orderListBean.isStatusSuccess()) {
                    showToast("收货成功~");
                } else {
                    showToast(orderListBean.getMsg());
                }
            }

        });


    }


    /**
     * Receives the popup's result: type 1 starts payment, type 2 cancels.
     */
    public OrderActionPopu.OnParamsSelectedListener mOrderActionListener = new OrderActionPopu.OnParamsSelectedListener() {
        @Override
        public void onOperateComplete(int type, String orderId, OrderListBean.PayInfo payInfo, boolean isNextCertification) {
            switch (type) {
                case 1://立即支付
                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    // Payment starts only when the popup supplies pay info. The order id, number
                    // and amount come from that pay info, not from this screen's fields.
                    if (payInfo != null) {
                        switch (payInfo.getPayNext()) {
                            case 0:
                                intent.putExtra("frompaytype", 3);
                                break;
                            case 1:
                                intent.putExtra("frompaytype", 2);
                                break;
                            case 2:
                                intent.putExtra("frompaytype", 5);
                                break;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", payInfo.getPayOrderId());
                        // isNextCertification is passed through unchanged as nextCertification.
                        intent.putExtra("nextCertification", isNextCertification);
                        bundle.putString("orderNo", payInfo.getOrderNo());
                        // The amount is turned into a string by concatenation, because the extras
                        // bundle stores it as a string.
                        bundle.putString("total", payInfo.getAmount() + "");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 12);

                    }

                    break;
                case 2://取消订单
                    // Uses the orderId parameter from the popup, which shadows the static field of
                    // the same name.
                    getCancelOrder(orderId);

                    break;
            }
        }
    };


}
