/*
 * Loads one product application by the APID extra from api/v1/users/productApplyDetail and fills
 * its title, time, status, description and main image from the reply. The request starts once in
 * onCreate, after the views are looked up, because the callback writes to them; nothing reloads it
 * on resume.
 */
package com.solverex.perk.activity.my.business;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.ApplyDetailBean;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The result of one new-product application (UpdateListAdapter, extra APID = applyId): its
 * title, image, time, status and the review's description (ApplyDetailBean).
 */
public class ApproveResultActivity extends BaseCommonTitleActivity {
    private ImageView mIvMain;
    /**
     * Found in onCreate and written only by the success callback, so they stay at their layout
     * defaults until the reply arrives.
     */
    private TextView mTvTitle, mTvTime, mTvStatus, mTvDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_result);
        setCommonTitleText(R.string.screens_approve_result);
        mIvMain = findViewById(R.id.iv_main);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTime = findViewById(R.id.tv_time);
        mTvStatus = findViewById(R.id.tv_status);
        mTvDesc = findViewById(R.id.tv_desc);
        // A missing APID gives null, which ApiClient.get keeps as a pair value; RequestBuilder's
        // form body skips pairs whose value is null, so applyId is then not sent at all.
        getApplyDetail(getIntent().getStringExtra("APID"));
    }

    private void getApplyDetail(String applyId) {
        showProgressDialog();
        ApiClient.enqueue(ApiClient.get("api/v1/users/productApplyDetail", "applyId", applyId), new ResponseCallback<ApplyDetailBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ApplyDetailBean response, int code, Object tag, Headers headers) {
                dismissProgressDialog();
                // Both a success status and non-null data are needed; otherwise the server's
                // message is toasted and the views keep their defaults.
                if (response.isStatusSuccess() && response.getData() != null) {
                    ApplyDetailBean.Data data = response.getData();
                    mTvTitle.setText(data.getTitle());
                    mTvTime.setText(data.getAppliedOn());
                    mTvStatus.setText(data.getStatus());
                    mTvDesc.setText(data.getDesc());
                    // The image is loaded last, through the Glide helper, into the main ImageView.
                    AngImageGlideUtils.loadImage(mContext, data.getImage(), mIvMain);
                } else {
                    ToastUtils.showToast(response.getMsg(), mContext);
                }
            }
        });
    }
}
