/*
 * Shows a paged fans list with pull-to-refresh and load-more, plus an empty view and an invite
 * button. onCreate binds views, builds the adapter over the shared mMyfans list and requests page
 * 1. onRefresh resets mIndex1 to page 1, and onLoadMore advances it, before calling getFansList.
 * The response callback replaces or appends mMyfans and turns load-more on only after a full page.
 * It shows the empty view when page 1 is empty and steps mIndex1 back when a later page fails or
 * comes back empty.
 */
package com.solverex.perk.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import network.ResponseCallback;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.MyfansListBean;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyfansActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener {

    /**
     * Pages are numbered from 1; this value marks a first-page request.
     */
    private static final int ORIGIN_PAGE_INDEX = 1;
    @BindView(R.id.lv_fans)
    public XListView mlvFans;
    @BindView(R.id.ll_empty)
    public LinearLayout mllEmpty;
    private MyfansAdapter mBoutiqueAdapter;
    private ArrayList<MyfansListBean.Fans> mMyfans = new ArrayList<>();
    private int mPageSize = 20;
    /**
     * The last page number requested. onLoadMore raises it before the request, so a failed or
     * empty result must lower it again.
     */
    private int mIndex1 = ORIGIN_PAGE_INDEX;
    private String mNikeName;
    private String mHeadUrl;
    private String mCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fans_layout);
        ButterKnife.bind(this);
        mNikeName = getIntent().getStringExtra("NIKE_NAME");
        mHeadUrl = getIntent().getStringExtra("HEAD_ULR");
        mCode = getIntent().getStringExtra("APP_SHAREQRCODE");
        initView();
        getFansList(ORIGIN_PAGE_INDEX, false);
    }

    private void initView() {
        setCommonTitleText("我的粉丝");
        // Load-more stays off until a response returns a full page.
        mlvFans.setPullLoadEnable(false);
        mlvFans.setXListViewListener(this);
        mBoutiqueAdapter = new MyfansAdapter(mContext, mMyfans);
        mlvFans.setAdapter(mBoutiqueAdapter);
    }

    private void getFansList(final int index, final boolean isLoadMore) {
        // For example, the second page builds a query with pageindex 2 and pagesize 20.
        String url = ApiClient.buildUrl("api/v1/users/fans", "pageindex", "" + index, "pagesize", "" + mPageSize);
        // onSuccess reads the load-more flag from tag with a Boolean cast, so the request must
        // supply it; onFailure uses the captured isLoadMore instead.
        ApiClient.request(url, isLoadMore, new ResponseCallback<MyfansListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
                if (isLoadMore) {
                    // Undoes the increment made by onLoadMore so the next attempt asks for the
                    // same page again; the guard keeps the index at 1 or above.
                    if (mIndex1 > ORIGIN_PAGE_INDEX) {
                        mIndex1--;
                    }
                    mlvFans.stopLoadMore();
                } else {
                    mlvFans.stopRefresh();
                }
            }

            @Override
            public void onSuccess(MyfansListBean body, int statusCode, Object tag, Headers headers) {
                dismissProgressDialog();
                boolean isLoadMore = (Boolean) tag;
                // When the status is not a success, the list stays as it was and only the refresh
                // or load-more indicator is stopped.
                if (body.isStatusSuccess()) {
                    ArrayList<MyfansListBean.Fans> items = body.getData().getFans();
                    if (items != null && items.size() > 0) {
                        // A short page marks the end: 13 items with page size 20 disables
                        // load-more. Exactly 20 keeps it on, and a following empty page is handled
                        // by the else branch.
                        if (items.size() < mPageSize) {
                            mlvFans.setPullLoadEnable(false);
                        } else {
                            mlvFans.setPullLoadEnable(true);
                        }
                        if (isLoadMore) {
                            mMyfans.addAll(items);
                        } else {
                            mMyfans.clear();
                            mMyfans.addAll(items);
                        }
                        mllEmpty.setVisibility(View.GONE);
                        mBoutiqueAdapter.notifyDataSetChanged();
                    } else {
                        // Only an empty first page clears the list and shows the empty view; an
                        // empty later page keeps the rows already loaded.
                        if (mIndex1 == ORIGIN_PAGE_INDEX) {
                            mMyfans.clear();
                            mBoutiqueAdapter.notifyDataSetChanged();
                            mllEmpty.setVisibility(View.VISIBLE);
                        }
                        mlvFans.setPullLoadEnable(false);
                        if (mIndex1 > ORIGIN_PAGE_INDEX) {
                            mIndex1--;
                        }
                    }
                }
                if (isLoadMore) {
                    mlvFans.stopLoadMore();
                } else {
                    mlvFans.stopRefresh();
                }
            }
        });
        // The progress dialog is shown only for page-1 requests, including refreshes, and both
        // callbacks dismiss it.
        if (index == ORIGIN_PAGE_INDEX) {
            showProgressDialog();
        }
    }

    @Override
    public void onRefresh(View listView) {
        // Reacts only when the event comes from the fans list view.
        if (listView.getId() == R.id.lv_fans) {
            mIndex1 = ORIGIN_PAGE_INDEX;
            getFansList(mIndex1, false);
        }
    }

    @Override
    public void onLoadMore(View listView) {
        if (listView.getId() == R.id.lv_fans) {
            mIndex1++;
            getFansList(mIndex1, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btn_invite)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invite:
                startActivity(new Intent(mContext, InviteFriendActivity.class));
                // This screen is closed after opening the invite screen.
                finish();
                break;
        }
    }

}
