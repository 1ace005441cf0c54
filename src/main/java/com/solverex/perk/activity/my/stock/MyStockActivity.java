/*
 * Shows the user's stock summary and opens income lists. onCreate binds views with ButterKnife and
 * then requests the score endpoint. A successful response passes through applyData to initData,
 * which writes the stock and the stock price into the two bound TextViews. Tapping the center or
 * right item starts ListActivity with status 0 and type 2 or 1.
 */
package com.solverex.perk.activity.my.stock;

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
import com.solverex.perk.task.bean.MyStockBean;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyStockActivity extends BaseCommonTitleActivity   {

    @BindView(R.id.tv_left)
    public TextView mtvLeft;
    @BindView(R.id.tv_right)
    public TextView mtvRight;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystock_layout);
        // Binding must happen before the request, so that mtvLeft and mtvRight are set when the
        // callback writes to them.
        ButterKnife.bind(this);
        getMyStock();
        setCommonTitleText(R.string.stock_title_text);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.tv_item_center, R.id.tv_item_left, R.id.tv_item_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_item_center:
                // Status 0 is ListActivity's STATUS_WAIT; the type sets both the list title and
                // the type query value.
                toList(0,2);
                break;
            case R.id.tv_item_right:
                toList(0,1);
                break;
        }
    }

    private void initData(MyStockBean.Data data){
        mtvLeft.setText(data.getStock());
        mtvRight.setText(data.getStockPrice());
    }

    /**
     * Responses that are not successful are ignored, which leaves the two TextViews unchanged.
     */
    private void getMyStock(){
        ApiClient.request(ApiClient.buildUrl("api/v1/users/score"),
                new ResponseCallback<MyStockBean>() {

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(MyStockBean data, int rawResult, Object userData, Headers headers) {
                        dismissProgressDialog();
                        if (data.isStatusSuccess()) {
                            applyData(MyStockActivity.this,data.getData());
                        }
                    }

                });
    }

    private void toList(int status,int type){
        Intent intent = new Intent(this,ListActivity.class);
        intent.putExtra("STATUS",status);
        intent.putExtra("TYPE",type);
        startActivity(intent);
    }

    /**
     * Static entry point the callback uses to reach the private initData of the given activity.
     */
    public static void applyData(MyStockActivity activity, MyStockBean.Data data){
        activity.initData(data);
    }
}
