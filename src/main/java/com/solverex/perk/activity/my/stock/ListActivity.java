/*
 * Shows a paged list of income records. onCreate reads STATUS and TYPE from the launching intent,
 * builds the list and fetches page 1. Each response appends its items to mGets, which is the same
 * list the adapter holds. Pull-to-refresh clears mGets and starts again at page 1, while load-more
 * advances mGetIndex before requesting the next page. The mGetRefresh and mGetLoadMore flags
 * record which gesture is pending so the callbacks can stop the matching XListView indicator, and
 * a failed load-more steps mGetIndex back so that page is requested again next time.
 */
package com.solverex.perk.activity.my.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.StockDetailsBean;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.ArrayList;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class ListActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener, View.OnClickListener {

    /**
     * Status codes sent as the status query parameter; STATUS_GET is also the default when the
     * intent carries no STATUS extra.
     */
    private final static int STATUS_WAIT = 0;
    private final static int STATUS_GET = 1;
    /**
     * Type taken from the TYPE extra; it picks the title and the endpoint, and -1 selects the
     * special award list.
     */
    private int mRewardType = 0;
    private int mRewardStatus = STATUS_GET;
    private XListView mGetLv;
    private TextView mGetEmptyTv;
    /**
     * Rows shown by mGetAdapter; the adapter holds this same list instance, so adding here and
     * then calling notifyDataSetChanged updates the screen.
     */
    private ArrayList<StockDetailsBean.Record>  mGets = new ArrayList<StockDetailsBean.Record>();
    private ListAdapter mGetAdapter;

    /**
     * Page size sent with each request; a page that returns fewer items than this disables
     * pull-to-load.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * 1-based number of the page most recently requested.
     */
    private int mGetIndex = 1;
    /**
     * Set while a pull-to-refresh request is in flight, so the callbacks know to call stopRefresh.
     */
    private boolean mGetRefresh = false;
    private boolean mGetLoadMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_details);
        // Status and type must be read before initView, which uses mRewardType for the title and
        // the adapter.
        mRewardStatus = getIntent().getIntExtra("STATUS", STATUS_GET);
        mRewardType = getIntent().getIntExtra("TYPE", 0);
        initView();
        showProgressDialog();
        getRewards(mRewardStatus,mRewardType);
    }

    private void initView(){
        if(mRewardType == 0){
            setCommonTitleText(R.string.stock_item_2_text);
        }else {
            setCommonTitleText(R.string.stock_item_3_text);
        }

        mGetEmptyTv = (TextView)findViewById(R.id.tv_get_empty);
        mGetLv = (XListView)findViewById(R.id.xlv_get);
        // Load-more starts enabled; onSuccess turns it off once a short page arrives.
        mGetLv.setPullLoadEnable(true);
        mGetLv.setXListViewListener(this);
        mGetAdapter = new ListAdapter(this,mGets, mRewardType);
        mGetLv.setAdapter(mGetAdapter);
    }

    /**
     * Requests page mGetIndex for the given status and type and appends the result to mGets; it
     * never clears the list, so callers reset it first when starting over.
     */
    private void getRewards(int status,int type){
        String url;
        // type -1 selects the special award list
        if(type==-1){
            url = ApiClient.buildUrl("api/v1/income/specialAwardList",
                    "status",status+"",
                    "type",type+"",
                    "pageIndex", mGetIndex +"",
                    "pageSize",PAGE_SIZE+"");
        }else {
            url = ApiClient.buildUrl("api/v1/income/list",
                    "status",status+"",
                    "type",type+"",
                    "pageIndex", mGetIndex +"",
                    "pageSize",PAGE_SIZE+"");
        }

        ApiClient.request(url,
                new ResponseCallback<StockDetailsBean>() {

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                        if (mGetRefresh) {
                            mGetRefresh = false;
                            mGetLv.stopRefresh();
                        }
                        if (mGetLoadMore) {
                            mGetLoadMore = false;
                            // Undoes the increment made in onLoadMore so the failed page is
                            // requested again on the next pull.
                            mGetIndex--;
                            mGetLv.stopLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(StockDetailsBean data, int rawResult, Object userData, Headers headers) {
                        dismissProgressDialog();
                        if (data.isStatusSuccess()) {
                            // Items are appended, so page 2 with 15 items after page 1 with 15
                            // items gives 30 rows.
                            if (data.getData().getItems() != null && data.getData().getItems().size() > 0) {
                                mGets.addAll(data.getData().getItems());
                            }
                            // A full page of 15 or more items means more may follow; a page of 7
                            // marks the last page, so pulling up is disabled.
                            if (data.getData().getItems() != null && data.getData().getItems().size() >= PAGE_SIZE) {
                                mGetLv.setPullLoadEnable(true);
                            } else {
                                mGetLv.setPullLoadEnable(false);
                            }
                            // Visibility depends on the accumulated list, not on this page, so an
                            // empty later page keeps the earlier rows visible.
                            if (mGets.size() > 0) {
                                mGetLv.setVisibility(View.VISIBLE);
                                mGetEmptyTv.setVisibility(View.GONE);
                                mGetAdapter.notifyDataSetChanged();
                            } else {
                                mGetLv.setVisibility(View.GONE);
                                mGetEmptyTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(data.getMsg());
                        }
                        // The indicators are stopped whether or not the server reported success.
                        if (mGetRefresh) {
                            mGetRefresh = false;
                            mGetLv.stopRefresh();
                        }
                        if (mGetLoadMore) {
                            mGetLoadMore = false;
                            mGetLv.stopLoadMore();
                        }
                    }

                });
    }

    /**
     * Clears paging state and rows; notifying the adapter right away stops the list from showing
     * old rows while the new page loads.
     */
    private void resetGetData(){
        mGetRefresh = false;
        mGetLoadMore = false;
        mGetIndex = 1;
        mGets.clear();
        mGetAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onRefresh(View view) {
        // The refresh flag is set after resetGetData, because resetGetData would otherwise clear
        // it again.
        if(view.getId() == R.id.xlv_get){
            resetGetData();
            getRewards(mRewardStatus,mRewardType);
            mGetRefresh = true;
        }
    }

    @Override
    public void onLoadMore(View view) {
        // The flag and the page are advanced before the request, so the callback can recognise a
        // load-more response and onFailure can roll the page back.
        if(view.getId() == R.id.xlv_get){
            mGetLoadMore = true;
            mGetIndex++;
            getRewards(mRewardStatus,mRewardType);
        }
    }
}
