/*
 * Shows a paged income list for the status and type codes passed in the "STATUS" and "TYPE"
 * extras. getRewards fetches one page and appends it to mGets; the adapter holds that same list,
 * so notifyDataSetChanged shows the new rows. Pull-to-refresh clears the list and restarts at page
 * 1, while load-more advances the page index and steps it back if the request fails. The
 * mGetRefresh and mGetLoadMore flags tell the shared callback which list indicator to stop.
 */
package com.solverex.perk.activity.my.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.RewardListBean;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 达人收益 list
 */
public class RewardListActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener, View.OnClickListener {

    private XListView mGetLv;
    private TextView mGetEmptyTv;

    private RewardListAdapter mGetAdapter;
    /**
     * The adapter stores this exact list object, so addAll and clear here change what it displays.
     */
    private ArrayList<RewardListBean.Record> mGets = new ArrayList<RewardListBean.Record>();

    /**
     * Page numbers start at 1. resetGetData sets this back to 1, and onLoadMore raises it before
     * each request.
     */
    private int mGetIndex = 1;
    /**
     * A page holding at least this many items is taken to mean more pages may exist.
     */
    private static final int PAGE_SIZE = 15;
    private static final int STATUS_GET = 1;
    private static final int STATUS_WAIT = 0;
    private boolean mGetRefresh = false;
    private boolean mGetLoadMore = false;
    private int mRewardStatus = STATUS_GET;
    private int mRewardType=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_list);

        // If the extra is missing, the status defaults to STATUS_GET (1).
        mRewardStatus = getIntent().getIntExtra("STATUS",STATUS_GET);
        mRewardType=getIntent().getIntExtra("TYPE", 0);

        initView();
        showProgressDialog();
        getRewards(mRewardStatus,mRewardType);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    private void initView() {
        setCommonTitleText("收益明细");
        mGetEmptyTv = (TextView) findViewById(R.id.tv_get_empty);
        mGetLv = (XListView) findViewById(R.id.xlv_get);
        mGetLv.setPullLoadEnable(true);
        mGetLv.setXListViewListener(this);

        // The type is fixed when the adapter is created and decides which row section the adapter
        // fills for every record.
        mGetAdapter = new RewardListAdapter(this, mGets, mRewardType);
        mGetLv.setAdapter(mGetAdapter);
    }

    // 获取收益列表
    private void getRewards(int status,int type) {
        String url="api/v1/income/list";
        // Type -1 switches to the special-award endpoint; the same status, type and paging
        // parameters are still sent.
        if(type==-1){
            url="api/v1/income/specialAwardList";
        }
        Call<ResponseBody> apiCall =  ApiClient.buildRequest(url,
                "status", status+"",
                "type", type+"",
                "pageIndex", mGetIndex+"",
                "pageSize", PAGE_SIZE+"");

        ApiClient.execute(apiCall, new ResponseCallback<RewardListBean>() {
            @Override
            public void onSuccess(RewardListBean bean, int rescode, Object requestTag, Headers headers) {
                dismissProgressDialog();
                if (bean.isStatusSuccess()) {
                    // Items are appended rather than replaced, so refresh must clear mGets before
                    // it asks for page 1.
                    if (bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
                        mGets.addAll(bean.getData().getItems());
                    }
                    // For example, 15 items keep load-more enabled, while 7 items or a null list
                    // disable it. A final page of exactly 15 leaves it enabled, and the next
                    // request's empty page then turns it off.
                    if (bean.getData().getItems() != null && bean.getData().getItems().size() >= PAGE_SIZE) {
                        mGetLv.setPullLoadEnable(true);
                    } else {
                        mGetLv.setPullLoadEnable(false);
                    }
                    // The empty message is decided by the whole accumulated list, not just this
                    // page, so an empty later page still shows the earlier rows.
                    if (mGets.size() > 0) {
                        mGetLv.setVisibility(View.VISIBLE);
                        mGetEmptyTv.setVisibility(View.GONE);
                        mGetAdapter.notifyDataSetChanged();
                    } else {
                        mGetLv.setVisibility(View.GONE);
                        mGetEmptyTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(bean.getMsg());
                }

                // The flags are cleared here so that each indicator is stopped once per request
                // that started it.
                if (mGetRefresh) {
                    mGetRefresh = false;
                    mGetLv.stopRefresh();
                }

                if (mGetLoadMore) {
                    mGetLoadMore = false;
                    mGetLv.stopLoadMore();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                super.onFailure(call, error);
                dismissProgressDialog();
                if (mGetRefresh) {
                    mGetRefresh = false;
                    mGetLv.stopRefresh();
                }
                if (mGetLoadMore) {
                    mGetLoadMore = false;
                    // The page index is stepped back so a retry asks for the same page. For
                    // example, load-more raises it from 2 to 3, and a failure returns it to 2.
                    mGetIndex--;
                    mGetLv.stopLoadMore();
                }
            }
        });
    }

    @Override
    public void onRefresh(View view) {
        switch (view.getId()) {
            case R.id.xlv_get:
                resetGetData();
                getRewards(mRewardStatus,mRewardType);
                // resetGetData clears both flags, so the refresh flag is set afterwards to let the
                // callback stop the refresh indicator.
                mGetRefresh = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(View view) {
        switch (view.getId()) {
            case R.id.xlv_get:
                // The flag is set before the page index is raised, so the failure path knows to
                // undo the increment.
                mGetLoadMore = true;
                mGetIndex++;
                getRewards(mRewardStatus,mRewardType);
                break;
            default:
                break;
        }
    }

    /**
     * Empties the list and notifies the adapter right away, so old rows vanish before page 1
     * arrives. Both flags are cleared and the page index returns to 1.
     */
    private void resetGetData() {
        mGetRefresh = false;
        mGetLoadMore = false;
        mGetIndex = 1;
        mGets.clear();
        mGetAdapter.notifyDataSetChanged();
    }
}
