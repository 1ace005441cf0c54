/*
 * Screen that shows a wallet balance. onCreate inflates the layout, caches the amount text view
 * and shows a progress dialog, then requests retailWallets/index. The callback closes the dialog
 * on either outcome. When the response status is success, it writes the formatted balance into the
 * cached view.
 */
package com.solverex.perk.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.WalletsIndexBean;
import com.solverex.perk.util.PriceFormatter;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyRedPackActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    private TextView mTotalAmountTv;

    private void getHomePage() {
        ApiClient.enqueue(ApiClient.buildUrl("retailWallets/index"), new ResponseCallback<WalletsIndexBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(WalletsIndexBean clazz, int code, Object success, Headers headers) {
                // The dialog is dismissed before the status check, so a non-success response still
                // clears it.
                dismissProgressDialog();
                if(clazz.isStatusSuccess()){
                    // The balance is formatted by PriceFormatter.formatTwoDecimals and prefixed
                    // with the ¥ sign.
                    getTotalAmountView(MyRedPackActivity.this).setText("¥" + PriceFormatter.formatTwoDecimals(clazz.getData().getBalance()));
                }
            }
        });
    }

    private void initView() {
        mTotalAmountTv = (TextView) findViewById(R.id.tv_total_amount);
        findViewById(R.id.tv_take).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_pack);
        // initView must run before getHomePage, because the success callback writes to
        // mTotalAmountTv.
        initView();
        showProgressDialog();
        setCommonTitleText("我的红包");
        getHomePage();
    }

    /**
     * Static accessor that the anonymous callback uses to reach the cached amount view.
     */
    public static TextView getTotalAmountView(MyRedPackActivity activity) {
        return activity.mTotalAmountTv;
    }
}
