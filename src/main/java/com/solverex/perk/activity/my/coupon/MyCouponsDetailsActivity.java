/*
 * Shows one coupon passed in the COUPON extra, and the use-now button opens a screen chosen by the
 * coupon type. Type 0 closes this screen and opens UiLogicActivity on the home tab. Type 1 opens
 * MyCouponsResultActivity with the coupon id and condition, and type 2 opens GoodsDetailsActivity
 * with the product id. The button acts only when the status is neither 0 nor 2.
 */
package com.solverex.perk.activity.my.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.search.MyCouponsResultActivity;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.task.bean.CouponsBean;

public class MyCouponsDetailsActivity extends BaseCommonTitleActivity {
    @BindView(R.id.tv_price)
    public TextView mtvPrice;
    @BindView(R.id.tv_type)
    public TextView mtvType;
    @BindView(R.id.tv_condition)
    public TextView mtvCondition;
    @BindView(R.id.tv_time)
    public TextView mtvTime;
    @BindView(R.id.tv_description)
    public TextView mtvDescription;
    @BindView(R.id.iv_status)
    public ImageView mivStatus;
    @BindView(R.id.bu_use_now)
    public Button mbuUseNow;
    public CouponsBean.Coupon coupon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycoupon_details);
        ButterKnife.bind(this);
        setCommonTitleText("卡券详情");
        // The extras come from MyCouponsActivity.OnItemClick under the COUPON key; initData then
        // fills every view from the coupon.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            coupon = (CouponsBean.Coupon) bundle.getSerializable("COUPON");
        }
        initData(coupon);
    }

    private void initData(CouponsBean.Coupon coupon) {
        mtvPrice.setText(coupon.getAmount());
        switch (coupon.getCouponType()){
            case 0 : mtvType.setText("通用券");break;
            case 1 : mtvType.setText("专享券");break;
            case 2 : mtvType.setText("单品券");break;
        }
        mtvCondition.setText(coupon.getCondition());
        mtvTime.setText(coupon.getUsefulTimespan());
        mtvDescription.setText(coupon.getCouponDesc());
        // Status 1 hides the status image; 0 gets one icon, and any other value gets the other
        // icon. For statuses 0 to 2, this matches the row icons in CouponsListAdapter.
        if (coupon.getStatus() == 0) {
            mivStatus.setBackgroundResource(R.drawable.coupons_icon_effective);
        }else if (coupon.getStatus() == 1){
            mivStatus.setVisibility(View.GONE);
        }else {
            mivStatus.setBackgroundResource(R.drawable.coupons_icon_failure);
        }
    }

    @OnClick(R.id.bu_use_now)
    public void onViewClicked() {
        // Statuses 0 and 2 make the button do nothing, as does a coupon type other than 0, 1 or 2.
        if (coupon != null && coupon.getStatus() != 0 && coupon.getStatus() != 2){
            switch (coupon.getCouponType()){
                case 0 :
                    // finish only schedules this screen to close, so the code after it still runs.
                    finish();
                    Intent intent1 = new Intent(mContext, UiLogicActivity.class);
                    // The select_main_tab extra carries the id of the tab to open.
                    intent1.putExtra("select_main_tab", R.id.tab_home);
                    mContext.startActivity(intent1);
                    break;
                case 1:
                    Intent intent = new Intent(mContext,MyCouponsResultActivity.class);
                    intent.putExtra("COUPON_ID",coupon.getCouponId());
                    intent.putExtra("CONDITION",coupon.getCondition());
                    startActivity(intent);
                    break;
                case 2:
                    Intent intent2 = new Intent(mContext, GoodsDetailsActivity.class);
                    intent2.putExtra("DPID",coupon.getProductId());
                    startActivity(intent2);
                    break;
            }
        }
    }
}
