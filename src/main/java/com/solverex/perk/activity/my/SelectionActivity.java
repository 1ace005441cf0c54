/*
 * Shows a paged list of activity notices with pull-to-refresh and load-more. onRefresh and
 * onLoadMore set the shared page counter mIndex1 and call getProductList. Its callback replaces or
 * appends rows in mNews, the same list object the adapter reads. Load-more is switched on only
 * after a full page arrives, and the counter is rolled back when a later page is empty or fails.
 * Tapping a row opens SelectionDetailsActivity with the notice id and title.
 */
package com.solverex.perk.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.SelectionBean;
import com.solverex.perk.widget.exlistview.XListView;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class SelectionActivity extends BaseCommonTitleActivity implements XListView.IXListViewListener {

    private SelectionAdapter mAdapter;
    /**
     * Shared by reference with mAdapter and only changed in place, so notifyDataSetChanged is
     * enough to refresh the rows.
     */
    private ArrayList<SelectionBean.Messages> mNews = new ArrayList<>();
    private int mPageSize = 20;//一页的条目
    private static final int ORIGIN_PAGE_INDEX = 1;//初始化页码
    /**
     * Page counter for load-more: it is raised before each load-more request and lowered again if
     * that page comes back empty or fails.
     */
    private int mIndex1 = ORIGIN_PAGE_INDEX;

    @BindView(R.id.lv_news)
    public XListView mlvNews;
    @BindView(R.id.ll_empty)
    public LinearLayout mllEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_selection_layout);
        ButterKnife.bind(this);

        initView();
        getProductList(ORIGIN_PAGE_INDEX, false);
    }

    /**
     * more decides between appending and replacing rows, and whether stopLoadMore or stopRefresh
     * ends the spinner.
     */
    private void getProductList(final int page, final boolean more) {
        ApiClient.requestWithTag(ApiClient.buildUrl("api/v1/users/specialActivityNotice",
                "pageindex", page + "",
                "pagesize", mPageSize + ""),
                more,
                new ResponseCallback<SelectionBean>() {
                    @Override
                    public void onSuccess(SelectionBean result, int statusCode, Object o, Headers headers) {
                        dismissProgressDialog();
                        // The Object argument is cast to Boolean and used as the load-more flag;
                        // requestWithTag was given more as its second argument.
                        boolean isLoadMore = (Boolean) o;
                        if (result.isStatusSuccess()) {
                            ArrayList<SelectionBean.Messages> notices = result.getData().getNotices();
                            if (notices != null && notices.size() > 0) {
                                // With mPageSize 20, a 20-item page keeps load-more on, while a
                                // 7-item page means there are no further pages and turns it off.
                                if (notices.size() < mPageSize) {
                                    mlvNews.setPullLoadEnable(false);
                                } else {
                                    mlvNews.setPullLoadEnable(true);
                                }
                                if (isLoadMore) {
                                    mNews.addAll(notices);
                                } else {
                                    mNews.clear();
                                    mNews.addAll(notices);
                                }
                                mAdapter.notifyDataSetChanged();
                                mllEmpty.setVisibility(View.GONE);
                            } else {
                                // An empty first page clears the old rows and shows the empty
                                // view. An empty later page keeps the rows and steps the counter
                                // back, so an empty page 3 leaves mIndex1 at 2.
                                if (mIndex1 == ORIGIN_PAGE_INDEX) {
                                    mNews.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mllEmpty.setVisibility(View.VISIBLE);
                                }
                                mlvNews.setPullLoadEnable(false);
                                if (mIndex1 > ORIGIN_PAGE_INDEX) {
                                    mIndex1--;
                                }
                            }

                        }
                        // Runs even when the status check fails, so the spinner stops in either
                        // case.
                        if (isLoadMore) {
                            mlvNews.stopLoadMore();
                        } else {
                            mlvNews.stopRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                        // Undoing the increment from onLoadMore makes the next pull request the
                        // same page again.
                        if (more) {
                            if (mIndex1 > ORIGIN_PAGE_INDEX) {
                                mIndex1--;
                            }
                            mlvNews.stopLoadMore();
                        } else {
                            mlvNews.stopRefresh();
                        }
                    }
                });

        // Only first-page requests show the progress dialog; both callbacks dismiss it.
        if (page == ORIGIN_PAGE_INDEX) {
            showProgressDialog();
        }
    }

    private void initView() {
        setCommonTitleText("精选活动");

        // Load-more stays off until a response fills a whole page.
        mlvNews.setPullLoadEnable(false);
        mlvNews.setXListViewListener(this);

        mAdapter = new SelectionAdapter(mContext, mNews);
        mlvNews.setAdapter(mAdapter);

        // 点击item
        mlvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted down by one before indexing mNews, so list position 1
                // opens the first notice.
                int realPosition = position - 1;
                Intent intent = new Intent(mContext, SelectionDetailsActivity.class);
                intent.putExtra("NOTICE_ID", mNews.get(realPosition).getNoticeId());
                intent.putExtra("NOTICE_TITLE", mNews.get(realPosition).getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * 加载更多.
     */
    @Override
    public void onLoadMore(View xListView) {
        switch (xListView.getId()) {
            case R.id.lv_news:
                mIndex1++;
                getProductList(mIndex1, true);
                break;
            default:
        }
    }

    /**
     * 刷新.
     */
    @Override
    public void onRefresh(View xListView) {
        switch (xListView.getId()) {
            case R.id.lv_news:
                // Resetting the counter makes the next load-more request page 2.
                mIndex1 = ORIGIN_PAGE_INDEX;
                getProductList(ORIGIN_PAGE_INDEX, false);
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
