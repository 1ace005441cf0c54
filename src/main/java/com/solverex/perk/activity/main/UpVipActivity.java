/*
 * Shows the upgrade screen for the card described by api/v2/users/queenBee. On creation it fetches
 * the card details and fills the price, invite and count texts. Taps on its images and texts lead
 * to buying the card, inviting friends, returning to the home tab or opening the rule page. Buying
 * posts to api/v2/users/buyQueenBeeCard and hands the returned order to PaymentActivity.
 * ButterKnife attaches the views, so every @BindView field is usable only after ButterKnife.bind
 * in onCreate.
 */
package com.solverex.perk.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.HtmlActivity;
import com.solverex.perk.activity.my.InviteFriendActivity;
import com.solverex.perk.activity.pay.PaymentActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BeeCarBean;
import com.solverex.perk.task.bean.CommitBean;
import com.solverex.perk.util.CommonUtils;
import com.gyf.immersionbar.ImmersionBar;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class UpVipActivity extends BaseCommonTitleActivity {

    /**
     * Address of the rule page, taken from the RULE_URL intent extra. It is null if the launcher
     * did not supply it, and it is passed as is to HtmlActivity.
     */
    private String rule_url;

    @BindView(R.id.titlebar_left_button)
    public ImageView mtitlebarLeftButton;
    @BindView(R.id.iv_item_top)
    public ImageView mivItemTop;
    @BindView(R.id.price)
    public TextView mprice;
    @BindView(R.id.iv_item_center)
    public ImageView mivItemCenter;
    @BindView(R.id.iv_item_bottom)
    public ImageView mivItemBottom;
    @BindView(R.id.tv_bottom)
    public TextView mtvBottom;
    @BindView(R.id.tv_rule)
    public TextView mtvRule;

    @BindView(R.id.tv_invite_count)
    public TextView mtvInviteCount;
    @BindView(R.id.tv_fengli_count)
    public TextView mtvFengliCount;
    @BindView(R.id.tv_fengli_count_2)
    public TextView mtvFengliCount2;
    @BindView(R.id.tv_cart_tips)
    public TextView mtvCartTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.up_vip_activity_layout);
        // This call must follow setContentView, because ButterKnife resolves
        // UpVipActivity_ViewBinding, which looks the views up in the layout just set.
        ButterKnife.bind(this);


        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        rule_url = getIntent().getStringExtra("RULE_URL");
        getQueenBee();
    }

    private void getQueenBee() {
        // The dialog opened here is closed on both the failure and the success path. On a
        // non-success status nothing is bound and the views keep their layout text.
        showProgressDialog();
        ApiClient.enqueue(ApiClient.get("api/v2/users/queenBee"), new ResponseCallback<BeeCarBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BeeCarBean beeCarBean, int i, Object o, Headers headers) {
                dismissProgressDialog();
                if (beeCarBean.isStatusSuccess()) {
                    bindData(UpVipActivity.this, beeCarBean.getData());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_item_top, R.id.iv_item_center, R.id.iv_item_bottom, R.id.tv_rule, R.id.titlebar_left_button})
    public void onViewClicked(View view) {
        // The switch matches by value, so the default branch placed between cases still catches
        // only ids that are not listed.
        switch (view.getId()) {
            case R.id.titlebar_left_button:
                finish();
                break;
            default:
                break;
            case R.id.iv_item_top:
                postOrder();
                break;

            case R.id.iv_item_center:
                Intent intent = new Intent(mContext, InviteFriendActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_item_bottom:
                //回到首页标签
                Intent intent1 = new Intent(mContext, UiLogicActivity.class);
                intent1.putExtra("select_main_tab", R.id.tab_home);
                startActivity(intent1);
                break;

            case R.id.tv_rule:
                //规则说明
                HtmlActivity.startHtmlActivity(mContext, rule_url);
                break;
        }
    }

    /**
     * Static entry used by the request callback; it forwards to initData on the given activity.
     */
    public static void bindData(UpVipActivity activity, BeeCarBean.Data bean) {
        activity.initData(bean);
    }

    private void initData(BeeCarBean.Data data) {
        // The same getFengliZhi value feeds four texts: the cart tips, both count labels and the
        // welfare text below, each through its own format string.
        mtvCartTips.setText(CommonUtils.getStringFormatted(R.string.up_vip_cart_tips,data.getFengliZhi()));
        mprice.setText(CommonUtils.getStringFormatted(R.string.replace_xxxx,data.getAmount()));
        mtvFengliCount.setText(CommonUtils.getStringFormatted(R.string.up_vip_cart_tips_5,data.getFengliZhi()));
        mtvFengliCount2.setText(CommonUtils.getStringFormatted(R.string.up_vip_cart_tips_5,data.getFengliZhi()));
        mtvInviteCount.setText(CommonUtils.getStringFormatted(R.string.up_vip_cart_tips_4,data.getInviteNum()));

        String welfareText = CommonUtils.getStringFormatted(R.string.up_vip_cart_tips_6,data.getFengliZhi());
        SpannableStringBuilder builder = new SpannableStringBuilder(welfareText);
        ForegroundColorSpan[] spans = new ForegroundColorSpan[1];
        // A single colour span is created, and each setSpan call receives its own
        // CharacterStyle.wrap of it. Attaching one span object twice to the same Spannable would
        // only move it from the first range to the second.
        spans[0] = new ForegroundColorSpan(
                getResources().getColor(R.color.common_ff5252));
        //两段固定位置的文字标红
        builder.setSpan(CharacterStyle.wrap(spans[0]), 3, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // End offsets are exclusive, so 3..8 and 13..18 each colour five characters (indices 3 to
        // 7 and 13 to 17). A formatted text shorter than 18 characters makes setSpan throw
        // IndexOutOfBoundsException.
        builder.setSpan(CharacterStyle.wrap(spans[0]), 13, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mtvBottom.setText(builder);
    }

    /**
     * 生成订单
     */
    private void postOrder() {
        // Posts with no parameters. On success, the order id, number, payment total and
        // next-certification flag from the response are handed to PaymentActivity; any other
        // status shows the server's message as a toast.
        ApiClient.enqueue(ApiClient.post("api/v2/users/buyQueenBeeCard"), new ResponseCallback<CommitBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(CommitBean bean, int id, Object payLoad, Headers header) {
                dismissProgressDialog();
                if (bean.isStatusSuccess()) {
                    // 跳转到支付页面
                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    intent.putExtra("orderId", bean.getData().getOrderId());
                    intent.putExtra("orderNo", bean.getData().getOrderNo());
                    intent.putExtra("total", bean.getData().getPayment());
                    intent.putExtra("frompaytype", 4);
                    intent.putExtra("nextCertification", bean.getData().isNextCertification());
                    startActivity(intent);
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }
}
