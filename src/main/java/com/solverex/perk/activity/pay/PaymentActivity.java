/*
 * Lets the user pay an order with Alipay or WeChat Pay and turns the outcome into navigation and
 * events. The order id, number, total, pay type and certification flag arrive as intent extras.
 * The confirm button posts to a server endpoint chosen by the pay type and the selected method.
 * Alipay's order string is run through PayTask on a worker thread, and the result returns to the
 * main thread through handler. For WeChat, the prepay data is handed to the WeChat app, and
 * receiver turns a broadcast carrying errCode into the same outcome. Both paths end in
 * sendPayResultBroadcast.
 */
package com.solverex.perk.activity.pay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.solverex.perk.R;
import com.solverex.perk.activity.my.order.MyOrderActivity;
import com.solverex.perk.activity.my.order.OrderDetailsActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.retrofit.RequestBuilder;
import com.solverex.perk.task.bean.AlipayOrderBean;
import com.solverex.perk.task.bean.WxResult;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

import payment.PayResult;

import retrofit2.Call;

public class PaymentActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    /**
     * The what code that marks Alipay result messages for handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressWarnings("unused")
    private static final int SDK_AUTH_FLAG = 2;
    private TextView tidText;
    private TextView countText;
    private RadioButton zhifubaoRadio;
    private RadioButton weixinRadio;
    private Button sureButton;
    private Bundle bundle;// 传参
    private String total;// 价格
    private String orderNo;
    private boolean nextCertification;
    private String orderId;
    /**
     * Selects the server endpoint, the cancel destination and whether the success screen opens; it
     * is 0 when no extra is given.
     */
    private int payfromtype;
    private IWXAPI wxApi;
    private CommonTextDialog dialog;
    private int tabType;
    private RelativeLayout zhifubaoLayout;
    private RelativeLayout weixinLayout;
    /**
     * Set to 1 when sendReq accepted the WeChat request, and to 0 when it did not or the WeChat
     * app is too old.
     */
    private int returnValue = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    // Only resultStatus "9000" counts as success; any other status, including
                    // null, goes down the failure path.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        showToast("支付成功");
                        sendPayResultBroadcast(true);
                    } else {
                        showToast("支付失败");
                        sendPayResultBroadcast(false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Registered in initView and unregistered in onDestroy. errCode defaults to -1, so a broadcast
     * without it is a failure. Only 0 is success; -2 and every other code give the same failure
     * toast and event.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_REVEIVE_PAY_WX_RESULT".equals(intent.getAction())) {
                int errCode = intent.getIntExtra("errCode", -1);
                if (errCode == 0) {
                    showToast("支付成功");
                    sendPayResultBroadcast(true);
                } else if (errCode == -2) {
                    showToast("支付失败");
                    sendPayResultBroadcast(false);
                } else {
                    showToast("支付失败");
                    sendPayResultBroadcast(false);
                }
            }

        }
    };

    /**
     * Posts orderId to actionName, then starts the Alipay SDK with the signed order string from
     * the response.
     */
    private void aliPay(String actionName, String orderId) {//发起请求，调用支付宝支付
        RequestBuilder params = ApiClient.buildParams(actionName, "orderId", orderId);
        ApiClient.postRequest(params, actionName, new ResponseCallback<AlipayOrderBean>() {
            @Override
            public void onSuccess(AlipayOrderBean alipayOrderBean, int statusCode, Object tag, Headers headers) {
                String payUrl = (String) tag;
                // The callback tag is stored as "PAY_URL" before the status is checked, so it is
                // saved even for a failed order.
                MMKV.defaultMMKV().encode("PAY_URL", payUrl);
                dismissProgressDialog();
                // On a failed status or a null alipay string nothing more happens. The dialog is
                // already dismissed and no result is sent, so the user stays on this screen.
                if (alipayOrderBean.isStatusSuccess()) {
                    final String orderInfo = alipayOrderBean.getData().getAlipay();
                    if (null == orderInfo) {
                        return;
                    }
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow returns, which is why it runs on
                            // its own thread. Its result map reaches handler as an SDK_PAY_FLAG
                            // message.
                            PayTask alipay = new PayTask(PaymentActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, false);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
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
     * Unlike aliPay, a successful response leaves the progress dialog showing; sendPayReq
     * dismisses it after handing the request to WeChat.
     */
    private void wxPay(String actionName, String orderId) {
        RequestBuilder params = ApiClient.buildParams(actionName, "orderId", orderId);
        ApiClient.postRequest(params, actionName, new ResponseCallback<WxResult>() {
            @Override
            public void onSuccess(WxResult wxResult, int statusCode, Object tag, Headers headers) {
                String payUrl = (String) tag;
                MMKV.defaultMMKV().encode("PAY_URL", payUrl);
                if (wxResult.isStatusSuccess()) {
                    sendPayReq(wxResult.getData());
                } else {
                    dismissProgressDialog();
                    showToast(R.string.create_order_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }
        });
    }

    private void initView() {
        setCommonTitleText("付款");
        setBackImageViewVisible(true);
        // With no extras, the fields stay null, 0 and false, so orderId null and pay type 0 are
        // what get posted.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            orderNo = bundle.getString("orderNo");
            total = bundle.getString("total");
            payfromtype = bundle.getInt("frompaytype", 0);
            nextCertification = bundle.getBoolean("nextCertification", false);
        }

        setBackImageViewListener(this);
        sureButton = (Button) findViewById(R.id.btn_sure);
        tidText = (TextView) findViewById(R.id.tv_tid);
        zhifubaoRadio = (RadioButton) findViewById(R.id.rb_zhifubao);
        weixinRadio = (RadioButton) findViewById(R.id.rb_weixin);
        zhifubaoLayout = (RelativeLayout) findViewById(R.id.ll_pay_zhifubao);
        weixinLayout = (RelativeLayout) findViewById(R.id.ll_pay_weixin);
        countText = (TextView) findViewById(R.id.count);
        zhifubaoLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        zhifubaoRadio.setOnClickListener(this);
        weixinRadio.setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REVEIVE_PAY_WX_RESULT");
        // From API 33, a runtime receiver must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED accepts this action only from inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        setData(orderNo, total);
    }

    /**
     * Stores orderNo and fills the order-number and price labels from formatted string resources.
     * The views must already be bound by initView.
     */
    public void setData(String orderNo, String totalPrice) {
        this.orderNo = orderNo;
        tidText.setText(CommonUtils.getStringFormatted(R.string.payment_text_1, orderNo));
        countText.setText(CommonUtils.getStringFormatted(R.string.order_price, totalPrice));
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_pay_zhifubao:
            case R.id.rb_zhifubao:
                zhifubaoRadio.setChecked(true);
                weixinRadio.setChecked(false);
                break;
            case R.id.ll_pay_weixin:
            case R.id.rb_weixin:
                weixinRadio.setChecked(true);
                zhifubaoRadio.setChecked(false);
                break;
            case R.id.btn_sure://跳转到第三方支付页面
                // If neither radio is checked, the button does nothing. Types 0, 1 and 3 share the
                // orders endpoint, 2 uses the cart endpoint, and 4 and 5 have their own; any other
                // type sends no request.
                if (zhifubaoRadio.isChecked()) {
                    switch (payfromtype) {
                        case 0:
                        case 1:
                            aliPay("api/v1/orders/alipay", orderId);
                            break;
                        case 2:
                            aliPay("api/v1/cart/alipay", orderId);
                            break;
                        case 3:
                            aliPay("api/v1/orders/alipay", orderId);
                            break;
                        case 4:
                            aliPay("api/v2/users/queenBeeAlipay", orderId);
                            break;
                        case 5:
                            aliPay("api/v1/orders/packageAliPay", orderId);
                            break;
                    }
                    showProgressDialog();
                } else if (weixinRadio.isChecked()) {
                    // wxApi must be created here, before wxPay, because sendPayReq uses it from
                    // wxPay's success callback.
                    wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                    switch (payfromtype) {
                        case 0:
                        case 1:
                            wxPay("api/v1/orders/wechatPay", orderId);
                            break;
                        case 2:
                            wxPay("api/v1/cart/wechatPay", orderId);
                            break;
                        case 3:
                            wxPay("api/v1/orders/wechatPay", orderId);
                            break;
                        case 4:
                            wxPay("api/v2/users/queenBeeWechatPay", orderId);
                            break;
                        case 5:
                            wxPay("api/v1/orders/packageWechatPay", orderId);
                            break;
                    }
                    showProgressDialog();
                }
                break;
            case R.id.titlebar_left_button:
                paymenCancel();
                break;
            default:
                break;

        }
    }

    /**
     * Asks for confirmation before leaving. Only the confirm listener is supplied here, so the
     * routing below happens only when the user confirms.
     */
    private void paymenCancel() {
        dialog = CommonDialogUtils.showCommonDialogText(PaymentActivity.this, "", getString(R.string.order_tips_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is the field set from showCommonDialogText's return value when this
                // dialog was shown.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Types 1 and 3 reopen this order's details, types 2 and 5 open the order list at
                // index 1, and any other type just closes the screen.
                switch (payfromtype) {
                    case 1:
                    case 3:
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        break;
                    case 2:
                    case 5:
                        intent = new Intent(mContext, MyOrderActivity.class);
                        intent.putExtra("index", 1);
                        startActivity(intent);
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Copies the server-signed fields into a PayReq. The app id used for registerApp also comes
     * from the server response.
     */
    private void sendPayReq(WxResult.Data data) {
        // minimum WeChat app API level required for payment
        if (wxApi.getWXAppSupportAPI() >= 620889344) {
            PayReq req = new PayReq();
            req.appId = data.getAppId();
            req.partnerId = data.getPartnerId();
            req.prepayId = data.getPrepayId();
            req.packageValue = data.getPackageValue();
            req.nonceStr = data.getNonceStr();
            req.timeStamp = data.getTimestamp();
            req.sign = data.getSign();
            wxApi.registerApp(req.appId);//将该app注册到微信
            // sendReq only reports whether the request was handed off. The payment outcome is not
            // known here and reaches this class only through receiver.
            returnValue = wxApi.sendReq(req) ? 1 : 0;
        } else {
            showToast(R.string.wx_api_unsupport_tips);
            returnValue = 0;
        }
        // Runs on both branches and closes the dialog that wxPay's success path left open.
        dismissProgressDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                paymenCancel();
                break;
            default:
                break;

        }
        return true;
    }

    /**
     * The work runs after a 100 ms delay through DelayedTaskExecutor. On success,
     * PaySucceedActivity opens unless the type is 3 without certification; for example, type 3
     * with nextCertification false only posts the event and finishes. On failure, this screen
     * stays and ACTION_PAY_RESULT_FAIL is posted.
     */
    private void sendPayResultBroadcast(final boolean success) {
        DelayedTaskExecutor.getInstance().delay(100).execute(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    if (payfromtype != 3 || nextCertification) {
                        Intent intent = new Intent(mContext, PaySucceedActivity.class);
                        intent.putExtra("nextCertification", nextCertification);
                        intent.putExtra("frompaytype", payfromtype);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    }
                    EventBus.getDefault().post("ACTION_PAY_RESULT_SUCCEED");
                    finish();
                } else {
                    EventBus.getDefault().post("ACTION_PAY_RESULT_FAIL");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.payment_fragment_layout);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        exitAnimation();
        // Pairs with the registerReceiver call in initView, which runs once for each onCreate.
        unregisterReceiver(receiver);
    }

}
