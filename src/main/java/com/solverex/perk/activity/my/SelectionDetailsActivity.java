/*
 * Shows the detail of one notice. It reads NOTICE_ID and NOTICE_TITLE from the launching intent
 * and requests the notice detail. If the response succeeds and has at least one product, it
 * inserts a banner header and fills a weighted grid with the products. The header view is inflated
 * separately in onCreate and added to the container only when data arrives, so an empty or failed
 * response leaves the page showing just its title.
 */
package com.solverex.perk.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.HomeGridBuilder;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.MyProducSearchtListBean;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.WeightGridLayout;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 消息精选详情页
 */
public class SelectionDetailsActivity extends BaseCommonTitleActivity {

    private View topView;
    /**
     * Banner image inside topView, looked up by hand because topView is not part of the bound
     * content layout.
     */
    public ImageView mivMain;

    @BindView(R.id.dataoke_class_grid)
    public WeightGridLayout mGrid;
    @BindView(R.id.ll_grid_type_item)
    public LinearLayout mllGridTypeItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selection_layout);
        ButterKnife.bind(this);

        // The request is sent before topView and mivMain are assigned, and the success callback
        // uses both, so it must run after onCreate returns.
        getProductList(getIntent().getStringExtra("NOTICE_ID"));
        setCommonTitleText(getIntent().getStringExtra("NOTICE_TITLE"));
        // Inflated without a parent, so it is not on screen until the success callback adds it.
        topView = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.selection_details_top_layout, null);
        mivMain = topView.findViewById(R.id.iv_main);

    }

    private void getProductList(String noticeId) {

        ApiClient.request(ApiClient.buildUrl("api/v1/users/specialActivityNoticeDetail",
                "noticeId", noticeId),
                new ResponseCallback<MyProducSearchtListBean>() {
                    @Override
                    public void onSuccess(MyProducSearchtListBean result, int statusCode, Object o, Headers headers) {
                        dismissProgressDialog();
                        if (result.isStatusSuccess() && result.getData() != null && result.getData().getProducts().size() > 0) {
                            // Index 0 places the banner above the grid inside mllGridTypeItem.
                            mllGridTypeItem.addView(topView, 0);
                            AngImageGlideUtils.loadImage(mContext, result.getData().getBanner(), mivMain);
                            HomeGridBuilder.populateSearchProducts(mContext, result.getData().getProducts(), mGrid, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
