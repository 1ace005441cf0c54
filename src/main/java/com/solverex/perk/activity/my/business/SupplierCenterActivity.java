/*
 * Shows a supplier summary screen. onResume fetches the supplier-center figures from
 * api/v1/users/supplyCenter, and on a successful status initData copies five values into the bound
 * text views. ButterKnife must bind those views in onCreate before onResume starts the request,
 * because initData writes to them. A click on a figure or on its tips label goes through
 * onViewClicked, which opens the matching detail screen.
 */
package com.solverex.perk.activity.my.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.SupplyCenterBean;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class SupplierCenterActivity extends BaseCommonTitleActivity {
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_left_2)
    public TextView tvLeft2;
    @BindView(R.id.tv_right_2)
    public TextView tvRight2;
    @BindView(R.id.tv_total)
    public TextView tvTotal;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The request is asynchronous, so the callback runs after this method returns. A response
     * whose status is not a success leaves the previous figures on screen and only closes the
     * progress dialog.
     */
    private void getSupplyCenter() {
        //获取供应商中心数据
        ApiClient.enqueue(ApiClient.buildUrl("api/v1/users/supplyCenter"), new ResponseCallback<SupplyCenterBean>() {
            @Override
            public void onSuccess(SupplyCenterBean response, int code, Object obj, Headers headers) {
                dismissProgressDialog();
                if (response.isStatusSuccess()) {
                    initData(response.getData());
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
     * Each getter's value goes straight into setText with no formatting here, so the text on
     * screen is exactly what the response carries.
     */
    private void initData(SupplyCenterBean.Data data) {
        tvTotal.setText(data.getTotalPayment());
        tvLeft.setText(data.getFinishPayment());
        tvRight.setText(data.getWaitPayment());
        tvLeft2.setText(data.getWaitMatch());
        tvRight2.setText(data.getWaitShip());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_center_layout);

        ButterKnife.bind(this);
        setCommonTitleText(R.string.supplier_center_title);

    }

    @Override
    public void onResume() {
        super.onResume();
        getSupplyCenter();
    }

    @OnClick({R.id.tv_left_tips, R.id.tv_left, R.id.tv_left_2_tips, R.id.tv_left_2, R.id.tv_right_tips, R.id.tv_right, R.id.tv_right_2_tips, R.id.tv_right_2, R.id.tv_to_new_product})
    public void onViewClicked(View view) {
        Intent intent = null;
        // Each figure and its tips label share one case, so tapping either opens the same screen.
        // The two LoansActivity entries differ only in the TYPE extra: 1 for the left figure and 0
        // for the right.
        switch (view.getId()) {
            case R.id.tv_left:
            case R.id.tv_left_tips:
                intent = new Intent(mContext, LoansActivity.class);
                intent.putExtra("TYPE", 1);
                startActivity(intent);
                break;
            case R.id.tv_left_2:
            case R.id.tv_left_2_tips:
                startActivity(new Intent(mContext, MatchActivity.class));
                break;
            case R.id.tv_right:
            case R.id.tv_right_tips:
                intent = new Intent(mContext, LoansActivity.class);
                intent.putExtra("TYPE", 0);
                startActivity(intent);
                break;
            case R.id.tv_right_2:
            case R.id.tv_right_2_tips:
                startActivity(new Intent(mContext, ToSendOrderActivity.class));
                break;
            case R.id.tv_to_new_product:
                startActivity(new Intent(mContext, UpdateNewActivity.class));
                break;
        }
    }
}
