/*
 * Shows the screen after a successful payment or redemption and decides where the user goes next.
 * onCreate reads the "frompaytype" extra before initView, because initView uses it to pick the
 * title. initView then reads the other extras and turns the one button into either a real-name
 * verification step or a return to the main tabs. onClick then forwards the order to
 * AddRealNameActivity or reopens UiLogicActivity on the tab stored in MMKV.
 */
package com.solverex.perk.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.info.AddRealNameActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.tencent.mmkv.MMKV;

public class PaySucceedActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    private Button backButton;
    private TextView globalGoodsText;
    private boolean nextCertification;
    private int fromPayType;
    private String orderId;

    private void initView() {
        // Pay type 3 gets the redemption title; every other value, including the default 0, gets
        // the payment title.
        String title = fromPayType == 3 ? "兑换成功" : "支付成功";
        setCommonTitleText(title);
        setBackImageViewVisible(false);
        backButton = (Button) findViewById(R.id.btn_back);
        globalGoodsText = (TextView) findViewById(R.id.tv_global_goods);
        backButton.setOnClickListener(this);
        // A missing extra counts as false, which hides the global-goods note and makes the button
        // a plain return to the home screen.
        nextCertification = getIntent().getBooleanExtra("nextCertification", false);
        orderId = getIntent().getStringExtra("orderId");
        globalGoodsText.setVisibility(nextCertification ? View.VISIBLE : View.GONE);
        backButton.setText(nextCertification ? "实名认证" : "返回首页");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The order id and pay type are passed on so the verification screen knows which
                // order it belongs to.
                if (nextCertification) {
                    Intent intent = new Intent(mContext, AddRealNameActivity.class);
                    intent.putExtra("FROM_TYPE", fromPayType);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                    Intent intent = new Intent(mContext, UiLogicActivity.class);
                    // Only the four known tab IDs are copied into "select_main_tab". The stored
                    // default 0, or any other value, leaves the extra off the intent.
                    switch (MMKV.defaultMMKV().decodeInt("TAB_TYPE", 0)) {
                        case R.id.tab_home:
                            intent.putExtra("select_main_tab", R.id.tab_home);
                            break;
                        case R.id.tab_vip:
                            intent.putExtra("select_main_tab", R.id.tab_vip);
                            break;
                        case R.id.tab_shop_cart:
                            intent.putExtra("select_main_tab", R.id.tab_shop_cart);
                            break;
                        case R.id.tab_person_center:
                            intent.putExtra("select_main_tab", R.id.tab_person_center);
                            break;
                        default:
                            break;
                    }
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_succeed_layout);
        // This must be read before initView, which uses fromPayType to choose the title.
        fromPayType = getIntent().getIntExtra("frompaytype", 0);
        initView();
    }

}
