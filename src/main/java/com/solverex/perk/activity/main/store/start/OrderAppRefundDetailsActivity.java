/*
 * Shows the refund details of one order's after-sale request. Each time the screen resumes, it
 * fetches the refund record by order id. It then fills a list header (status, countdown, tips,
 * return address, logistics) and a footer (refund info lines) according to the refund status code,
 * and lists the order's products. Buttons either cancel the request after a confirm dialog or open
 * the logistics upload screen with the products and order id. The order id is set in onCreate
 * before onResume fetches, the static status written by initData decides what the bottom button
 * does, and one countdown timer at a time is kept and cancelled on destroy.
 */
package com.solverex.perk.activity.main.store.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.order.OrderDetailsAdapter;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AppRefundBean;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.task.bean.OrderDetailBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;

import java.util.ArrayList;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 申请售后-->退款详情
 */
public class OrderAppRefundDetailsActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    private String tag = OrderAppRefundDetailsActivity.class.getName();
    private ListView mListView;
    public OrderDetailsAdapter mAdapter;
    private View mTopView;
    private View mFooterView;
    private TextView mtv_state;
    private TextView mtv_time;
    private ImageView miv_top_state;
    private TextView mtv_refund_tips;
    private TextView mtv_tips2;
    private View mleft_dot;
    private TextView mtv_tips_1;
    private TextView mtv_tips_2;
    private TextView mtv_tips_3;
    private TextView mtv_order_info;
    private TextView mtv_tips3;
    private View mAddressInfo;
    /**
     * Product rows backing mAdapter; cleared and refilled on every successful fetch, and passed
     * whole to the logistics upload screen.
     */
    public ArrayList<OrderDetailBean.Data.Products> mList = new ArrayList<>();
    private CommonTextDialog dialog;
    private String orderId;
    /**
     * Holds at most one running timer: timeCount cancels the old one before starting another, and
     * onDestroy cancels the last one.
     */
    public CountDownTimer mCountDownTimer;
    private String total;
    private TextView mtv_my_order_shippingname;
    private TextView mtv_explain;
    private View mll_tips;
    private Button mbt_bottom;
    private View mrl_bottom;
    private View mll_bottom;
    private TextView mtv_my_order_addressid;
    private TextView mtv_phone;
    private LinearLayout mll_logistics_info;
    private TextView mtv_com;
    private TextView mtv_details_loginfo_no;
    public static String fromstate = "fromstate";
    public static int state;
    private int cancleCauseType;
    /**
     * Static, so it is shared by every instance of this screen; initData writes the latest refund
     * status here and onClick reads it to decide whether the bottom button cancels.
     */
    public static int status;
    public static int refunddetailstatus;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_apply_for_refund_details_layout);
        // Binds every view field before onResume can start the fetch whose callback writes to
        // them.
        initView();
        if (getIntent() != null) {
            // Falls back to an empty string when the extra is absent; the request is still sent
            // with that value.
            orderId = getIntent().getExtras().getString("ORDER_ID", "");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the shown status is reloaded after returning from another
        // screen such as the logistics upload screen.
        getOderRefundDetails();
    }

    private void getOderRefundDetails() {
        // GET with orderId as the query parameter; both failure and success dismiss the progress
        // dialog.
        ApiClient.enqueue(ApiClient.get("api/v1/orders/refundInfo", "orderId", orderId), new ResponseCallback<AppRefundBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(AppRefundBean response, int code, Object extra, Headers headers) {
                dismissProgressDialog();
                if (response.isStatusSuccess()) {
                    // Header and footer views are filled before they are attached to the list
                    // below.
                    initData(response.getData());
                    mList.clear();
                    mList.addAll(response.getData().getProducts());
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    // Removing before adding keeps exactly one header and one footer across
                    // repeated resumes; on the first load the remove finds nothing and has no
                    // effect.
                    mListView.removeHeaderView(mTopView);
                    mListView.addHeaderView(mTopView);
                    mListView.removeFooterView(mFooterView);
                    mListView.addFooterView(mFooterView);
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    private void initData(AppRefundBean.Data data) {
        // Resets the optional views to hidden and the button to enabled, so nothing shown for an
        // earlier status carries over; each case below then turns on only its own views.
        mtv_time.setVisibility(View.GONE);
        mtv_refund_tips.setVisibility(View.GONE);
        mll_tips.setVisibility(View.GONE);
        mtv_tips_1.setVisibility(View.GONE);
        mtv_tips_2.setVisibility(View.GONE);
        mtv_tips_3.setVisibility(View.GONE);
        mtv_explain.setVisibility(View.GONE);
        mrl_bottom.setVisibility(View.GONE);
        mll_bottom.setVisibility(View.GONE);
        mAddressInfo.setVisibility(View.GONE);
        mll_logistics_info.setVisibility(View.GONE);
        mbt_bottom.setEnabled(true);
        status = data.getRefundStatus();
        mContext.getResources().getColorStateList(R.color.my_order_button_select_color);
        // Known codes are 2, -2, -3, -4, -6 and -7. For example, -4 shows the countdown,
        // explanation, return address and bottom area, while 2 only sets the status text.
        switch (status) {
            case 2:
                mtv_state.setText(getString(R.string.order_refund_detail_state_3));
                break;
            case -2:
                mtv_state.setText(getString(R.string.order_refund_detail_state_1));
                // The countdown row becomes visible only when the server countdown is above zero;
                // with zero, the row stays hidden from the reset above.
                timeCount(data.getCountDown());
                mtv_refund_tips.setText(getString(R.string.refundok_tips3));
                mtv_tips_1.setText(getString(R.string.refundok_tips4));
                mtv_tips_2.setText(getString(R.string.refundok_tips5));
                mtv_tips_3.setText(getString(R.string.refundok_tips6));
                mtv_order_info.setText(getString(R.string.refundok_tips6));
                mtv_refund_tips.setVisibility(View.VISIBLE);
                mtv_tips_1.setVisibility(View.VISIBLE);
                mtv_tips_2.setVisibility(View.VISIBLE);
                mtv_tips_3.setVisibility(View.VISIBLE);
                mll_tips.setVisibility(View.VISIBLE);
                mrl_bottom.setVisibility(View.VISIBLE);
                // For -2 the full-width button is shown, and onClick turns a press into a
                // confirm-and-cancel.
                mbt_bottom.setVisibility(View.VISIBLE);
                mbt_bottom.setText(getString(R.string.pay_my_order_refund_back));

                break;
            case -3:
                mtv_state.setText(getString(R.string.refundok_tips8));
                timeCount(data.getCountDown());
                mtv_refund_tips.setText(getString(R.string.refundok_tips8));
                mtv_tips_1.setText(getString(R.string.refundok_tips10));
                mtv_tips_2.setText(getString(R.string.refundok_tips11));
                mtv_order_info.setText(getString(R.string.refundok_tips6));
                mtv_refund_tips.setVisibility(View.GONE);
                mtv_tips_1.setVisibility(View.VISIBLE);
                mtv_tips_2.setVisibility(View.VISIBLE);
                mll_tips.setVisibility(View.VISIBLE);
                mleft_dot.setVisibility(View.GONE);
                break;
            case -4:
                mtv_state.setText(getString(R.string.order_refund_detail_state_6));
                timeCount(data.getCountDown());
                mtv_refund_tips.setText(getString(R.string.refundok_tips9));
                mtv_explain.setText(getString(R.string.refundok_tips12));
                mrl_bottom.setVisibility(View.VISIBLE);
                mAddressInfo.setVisibility(View.VISIBLE);
                mll_bottom.setVisibility(View.VISIBLE);

                mtv_refund_tips.setVisibility(View.VISIBLE);
                // Made visible here regardless of the countdown, so a zero countdown still shows
                // the all-zero text from timeCount.
                mtv_time.setVisibility(View.VISIBLE);
                mtv_explain.setVisibility(View.VISIBLE);

                // Address fields are filled only when the server sends an address; otherwise they
                // keep whatever text they already had.
                if (data.getRefundAddress() != null) {
                    mtv_my_order_shippingname.setText(data.getRefundAddress().getName());
                    mtv_phone.setText(data.getRefundAddress().getMobile());
                    mtv_my_order_addressid.setText(data.getRefundAddress().getDetail());
                }
                break;
            case -6:
                mtv_state.setText(getString(R.string.order_refund_detail_state_7));
                mtv_refund_tips.setText(getString(R.string.refundok_tips13));
                mtv_explain.setText(getString(R.string.refundok_tips14));
                mtv_explain.setVisibility(View.VISIBLE);
                mtv_state.setVisibility(View.VISIBLE);
                mtv_refund_tips.setVisibility(View.VISIBLE);
                mll_logistics_info.setVisibility(View.VISIBLE);
                // Number and company are only written when express data is present; the section
                // itself is shown either way.
                if (data.getRefundExpress() != null) {
                    mtv_details_loginfo_no.setText(CommonUtils.getStringFormatted(R.string.refund_details_loginfo_no, data.getRefundExpress().getExpressNo()));
                    mtv_com.setText(CommonUtils.getStringFormatted(R.string.refund_details_loginfo_com, data.getRefundExpress().getExpressCompany()));
                }

                break;
            case -7:
                mtv_state.setText(getString(R.string.order_refund_detail_state_8));

                timeCount(data.getCountDown());
                mtv_refund_tips.setText(getString(R.string.refundok_tips15));
                mtv_tips_1.setText(getString(R.string.refundok_tips10));
                mtv_tips_2.setText(getString(R.string.refundok_tips17));

                mtv_tips_1.setVisibility(View.VISIBLE);
                mtv_tips_2.setVisibility(View.VISIBLE);

                // As in -4, the time row is forced visible, so zero remaining time is displayed
                // rather than hidden.
                mtv_time.setVisibility(View.VISIBLE);
                mtv_state.setVisibility(View.VISIBLE);
                mtv_refund_tips.setVisibility(View.VISIBLE);
                mll_logistics_info.setVisibility(View.VISIBLE);
                if (data.getRefundExpress() != null) {
                    mtv_details_loginfo_no.setText(CommonUtils.getStringFormatted(R.string.refund_details_loginfo_no, data.getRefundExpress().getExpressNo()));
                    mtv_com.setText(data.getRefundExpress().getExpressCompany());
                }
                break;
            default:
                // Unknown statuses disable the bottom button. Each refresh enables it again first.
                mbt_bottom.setEnabled(false);


        }
        // Joins the refund info lines with newlines and no trailing newline, e.g. ["a","b","c"]
        // becomes "a\nb\nc"; an empty list gives empty text. This replaces any text the status
        // cases put in the footer.
        SpannableStringBuilder s1 = new SpannableStringBuilder();
        for (int i = 0; i < data.getRefundInfo().size(); i++) {
            if (i == data.getRefundInfo().size() - 1) {
                s1.append(data.getRefundInfo().get(i));
            } else {
                s1.append(data.getRefundInfo().get(i) + "\n");
            }
        }
        mtv_order_info.setText(s1);

    }


    /**
     * Sends the id in the form field "OrderId".
     */
    private void cancelRefund(String id) {
        // On success the screen closes. A non-success response shows its message and leaves the
        // screen open.
        ApiClient.enqueue(ApiClient.post("api/v1/orders/cancelRefund", "OrderId", id), new ResponseCallback<BaseBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BaseBean response, int code, Object extra, Headers headers) {
                dismissProgressDialog();
                if (response.isStatusSuccess()) {
                    showToast("撤销成功~");
                    finish();
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * countDown is in milliseconds, as CountDownTimer expects, with a tick every 1000 ms.
     */
    private void timeCount(long countDown) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (countDown > 0) {
            mtv_time.setVisibility(View.VISIBLE);
            mCountDownTimer = new CountDownTimer(countDown, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeinfo = "";
                    String[] vStrs = CommonUtils.splitDuration(millisUntilFinished);
                    // Per the labels, index 3 is days, 0 hours and 1 minutes; seconds are not
                    // shown, so the text changes at most once a minute even though ticks come
                    // every second.
                    timeinfo = "还剩" + vStrs[3] + "天" + vStrs[0] + "时" + vStrs[1] + "分";
                    mtv_time.setText(timeinfo);
                }

                @Override
                public void onFinish() {
                }
            }.start();
        } else {
            // Written even when the row is hidden; it only shows where the caller made the time
            // row visible.
            mtv_time.setText("还剩0天00时00分");
        }
    }

    private void initView() {
        setCommonTitleText(R.string.my_order_apply_for_refund_info_title);
        mListView = (ListView) findViewById(R.id.list_order);
        mAdapter = new OrderDetailsAdapter(mContext, mList);
        // Inflated with no parent because they are attached to the list later as header and
        // footer.
        mTopView = getLayoutInflater().inflate(R.layout.my_order_apply_for_refund_details_top_layout, null);
        mFooterView = getLayoutInflater().inflate(R.layout.my_order_apply_for_refund_details_bottom_layout, null);
        mtv_state = (TextView) mTopView.findViewById(R.id.tv_state);
        mtv_time = (TextView) mTopView.findViewById(R.id.tv_time);
        miv_top_state = (ImageView) mTopView.findViewById(R.id.iv_top_state);
        mtv_refund_tips = (TextView) mTopView.findViewById(R.id.tv_refund_tips);
        mleft_dot = mTopView.findViewById(R.id.left_dot);
        mtv_tips_1 = (TextView) mTopView.findViewById(R.id.tv_tips_1);
        mtv_tips_2 = (TextView) mTopView.findViewById(R.id.tv_tips_2);
        mtv_tips_3 = (TextView) mTopView.findViewById(R.id.tv_tips_3);
        mAddressInfo = (LinearLayout) mTopView.findViewById(R.id.rl_my_order_top2);
        mtv_explain = (TextView) mTopView.findViewById(R.id.tv_explain);
        mll_tips = mTopView.findViewById(R.id.ll_tips);
        // The refund info text lives in the footer; the other detail views come from the top
        // header.
        mtv_order_info = (TextView) mFooterView.findViewById(R.id.tv_order_info);
        mtv_my_order_shippingname = (TextView) mTopView.findViewById(R.id.tv_my_order_shippingname);
        mll_logistics_info = (LinearLayout) mTopView.findViewById(R.id.ll_logistics_info);
        mtv_details_loginfo_no = (TextView) mTopView.findViewById(R.id.tv_details_loginfo_no);
        mtv_com = (TextView) mTopView.findViewById(R.id.tv_com);
        mtv_phone = (TextView) mTopView.findViewById(R.id.tv_phone);
        mtv_my_order_addressid = (TextView) mTopView.findViewById(R.id.tv_my_order_addressid);
        // These buttons live in the activity layout, not in the list header or footer.
        findViewById(R.id.btn_center).setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
        mbt_bottom = (Button) findViewById(R.id.bt_full_button);
        mrl_bottom = findViewById(R.id.rl_bottom);
        mll_bottom = findViewById(R.id.ll_bottom);
        // Hidden at start; initData shows it only for status -4.
        mll_bottom.setVisibility(View.GONE);
        mbt_bottom.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        // Stops ticks from writing to views after the screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_center://撤销申请
                // The dialog is kept in a field so its confirm handler can dismiss it before the
                // cancel request is sent.
                dialog = CommonDialogUtils.showCommonDialogText(this, "", "撤销申请后,退款流程将终止,确定要撤销申请?", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (dialog != null) {
							dialog.dismiss();
						}
						cancelRefund(orderId);
					}
				});
                break;
            case R.id.btn_right://去填写退货物流信息
                Intent intent = new Intent();
                intent.setClass(mContext, OrderUploadLogisticsinfoActivity.class);
                // Passes the rows from the last successful fetch; before the first fetch
                // completes, this list is empty.
                intent.putExtra("DATA", mList);
                intent.putExtra("ORDER_ID", orderId);
                startActivity(intent);
                break;
            case R.id.bt_full_button:
                //撤销申请
                if (status == -4 || status == -2) {
                    dialog = CommonDialogUtils.showCommonDialogText(this, "", "撤销申请后,退款流程将终止,确定要撤销申请?", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (dialog != null) {
								dialog.dismiss();
							}
							cancelRefund(orderId);
						}
					});
                }
                break;
            default:
                break;
        }
    }

}
