/*
 * Shows an income summary screen for one status and opens detail lists from it. The status comes
 * from the "REWARD_TYPE" extra and picks the title. It is also sent to api/v1/income/detail, whose
 * response fills the amount fields and sets the rule page address that the title-bar icon opens.
 * Each tappable row starts RewardListActivity with the same status plus a row-specific type code,
 * which decides the list's endpoint and row layout there.
 */
package com.solverex.perk.activity.my.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.HtmlActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.RewardBean;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 达人收益说明
 */
public class RewardActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    /**
     * The amount text is filled from the detail response, while the title label is chosen from
     * mstatus in initView.
     */
    private TextView mTotalAmountTv, mTotalTitleTv;//总金额
    private TextView mtv_manager; //精英管理奖
    private TextView mretail;   //售价返点
    private TextView mtv_promotion;   //高推广奖
    private TextView mtv_taoke;   //淘客单品奖
    private TextView mtv_jd;        //京东联盟
    private TextView mtv_sp;
    private LinearLayout mll_all;
    private LinearLayout mGetLl, mWaitLl;
    private LinearLayout mGetLl_2, mWaitLl_2;
    private LinearLayout mll_sp,mll_jd;

    /**
     * Status from the "REWARD_TYPE" extra, defaulting to 0. It is sent as "status" to the detail
     * request and forwarded as the "STATUS" extra to every list screen opened here.
     */
    private int mstatus=0;

    // 收益规则页面地址
    private String mUrl=null;

    /**
     * initView runs before the request is started, so every view the response callback writes to
     * has already been looked up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);

        mstatus = getIntent().getIntExtra("REWARD_TYPE",0);
        initView();
        showProgressDialog();
        // The status is turned into a string because buildRequest takes its parameters as string
        // pairs.
        getIncomeDetail(mstatus+"");
    }

    @Override
    public void onClick(View v) {
        // Row codes are: all is 0, get is 1, wait is 2, get_2 is 3, wait_2 is 4, jd is 5 and sp is
        // -1. The list screen switches to the special-award endpoint for -1, and the adapter picks
        // a row layout from the code.
        switch (v.getId()) {
            case R.id.ll_all:
                toRewardList(mstatus,0);
                break;
            case R.id.ll_get:
                toRewardList(mstatus,1);
                break;
            case R.id.ll_wait:
                toRewardList(mstatus,2);
                break;
            case R.id.ll_get_2:
                toRewardList(mstatus,3);
                break;
            case R.id.ll_wait_2:
                toRewardList(mstatus,4);
                break;
            case R.id.ll_jd:
                toRewardList(mstatus,5);
                break;
            case R.id.ll_sp:
                toRewardList(mstatus,-1);
                break;
            default:
                break;
        }
    }

    private void initView() {
        mTotalAmountTv = (TextView) findViewById(R.id.tv_total_amount);
        mTotalTitleTv = (TextView) findViewById(R.id.tv_total_title);
        mretail = (TextView) findViewById(R.id.tv_retail);
        mtv_manager = (TextView) findViewById(R.id.tv_manager);
        mtv_promotion = (TextView) findViewById(R.id.tv_promotion);
        mtv_taoke = (TextView) findViewById(R.id.tv_taoke);
        mtv_sp = (TextView) findViewById(R.id.tv_sp);
        mtv_jd=(TextView)findViewById(R.id.tv_jd);

        mll_all=(LinearLayout)findViewById(R.id.ll_all);
        mGetLl = (LinearLayout) findViewById(R.id.ll_get);
        mWaitLl = (LinearLayout) findViewById(R.id.ll_wait);
        mGetLl_2 = (LinearLayout) findViewById(R.id.ll_get_2);
        mWaitLl_2 = (LinearLayout) findViewById(R.id.ll_wait_2);
        mll_sp = (LinearLayout)findViewById(R.id.ll_sp);
        mll_jd = (LinearLayout)findViewById(R.id.ll_jd);

        mll_all.setOnClickListener(this);
        mGetLl.setOnClickListener(this);
        mWaitLl.setOnClickListener(this);
        mGetLl_2.setOnClickListener(this);
        mWaitLl_2.setOnClickListener(this);
        mll_sp.setOnClickListener(this);
        mll_jd.setOnClickListener(this);
        // Only statuses 0 and 1 set a title; any other value leaves both the screen title and the
        // total label unchanged.
        switch (mstatus){
            case 0:
                setCommonTitleText(R.string.reward_retail_title_2);
                mTotalTitleTv.setText(getResources().getString(R.string.reward_retail_title_2));
                break;
            case 1:
                setCommonTitleText(R.string.reward_retail_title);
                mTotalTitleTv.setText(getResources().getString(R.string.reward_retail_title));
                break;
        }

        // The icon opens mUrl, which stays null until a successful detail response stores the rule
        // address, so a tap before that passes null to HtmlActivity.
        setOperateImageView(R.drawable.my_earnings_icon_doubt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HtmlActivity.startHtmlActivity(mContext,mUrl);
            }
        });
    }

    /**
     * Requests the income summary for one status. On success it fills every amount field and the
     * rule address; on a non-success status it only shows the server message.
     */
    private void getIncomeDetail(String status) {
        String url = "api/v1/income/detail";
        Call<ResponseBody> call = ApiClient.buildRequest(url,
                "status",status);
        ApiClient.execute(call, new ResponseCallback<RewardBean>() {
            @Override
            public void onSuccess(RewardBean rewardBean, int rescode, Object requestTag, Headers headers) {
                // The progress dialog shown in onCreate is dismissed on both the success and the
                // failure path.
                dismissProgressDialog();
                if( rewardBean.isStatusSuccess()){
                    mTotalAmountTv.setText(rewardBean.getData().getTotal());
                    mretail.setText(rewardBean.getData().getRetail());
                    mtv_promotion.setText(rewardBean.getData().getPromotion());
                    mtv_manager.setText(rewardBean.getData().getManager());
                    mtv_taoke.setText(rewardBean.getData().getTaoke());
                    mtv_sp.setText(rewardBean.getData().getSpecialAward());
                    mtv_jd.setText(rewardBean.getData().getJdUnion());
                    mUrl= rewardBean.getData().getRule();
                } else {
                    // The fields keep their layout text when the server reports failure; only the
                    // message is shown.
                    showToast(rewardBean.getMsg());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // The base callback's failure handling runs first, then the dialog opened in
                // onCreate is closed.
                super.onFailure(call, error);
                dismissProgressDialog();
            }
        });
    }

    /**
     * The "STATUS" and "TYPE" extras are the keys RewardListActivity reads in its onCreate.
     */
    private void toRewardList(int status,int type){
        Intent intent=new Intent(this, RewardListActivity.class);
        intent.putExtra("STATUS",status);
        intent.putExtra("TYPE",type);
        startActivity(intent);
    }

}
