/*
 * Shows the user's credits history as a paged, pull-to-refresh list. onCreate loads page 1 with a
 * progress dialog. Refresh resets the page index and reloads page 1, and load-more advances the
 * index and requests the next page. Both share getScoreList, whose callback replaces or extends
 * mScores, sets whether more pages can load, rolls the index back when a page fails or comes back
 * empty, and ends the list's loading state. The inner adapter reads mScores straight from the
 * activity.
 */
package com.solverex.perk.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.ScoreDetailsBean;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * <pre>
 *     desc   : 积分明细
 * </pre>
 */
public class CreditsDetailsActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    @BindView(R.id.recycler_view)
    public XRecyclerView mXRV;
    private ArrayList<ScoreDetailsBean.Records> mScores = new ArrayList<>();
    private CreditsDetailsAdapter mBoutiqueAdapter;
    /**
     * Page numbers start at 1. mIndex1 always holds the page last requested, so its value on
     * failure or an empty result tells which page to step back from.
     */
    private int mPageSize = 20;
    private int mIndex1 = ORIGIN_PAGE_INDEX;
    private static final int ORIGIN_PAGE_INDEX = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_recycler_layout);
        ButterKnife.bind(this);
        initView();
        // The first load is neither a refresh nor a load-more, and it is the only call that asks
        // for the progress dialog.
        getScoreList(ORIGIN_PAGE_INDEX, true, false);
    }

    private void initView() {
        setCommonTitleText(R.string.credits_details_title);
        mBoutiqueAdapter = new CreditsDetailsAdapter(mContext, mScores);
        mXRV.setAdapter(mBoutiqueAdapter);
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreProgressStyle(2);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        mXRV.setLayoutManager(new MyLinearLayoutManager(mContext));
        mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh always restarts from page 1; a success then clears mScores
                // before adding the new records.
                mIndex1 = ORIGIN_PAGE_INDEX;
                getScoreList(mIndex1, false, false);
            }

            @Override
            public void onLoadMore() {
                // The index moves forward before the request goes out. Failure and empty-page
                // handling step it back, so a retry asks for the same page again.
                mIndex1++;
                getScoreList(mIndex1, false, true);
            }
        });
    }

    private void getScoreList(int pageIndex, boolean showProgressDialog, final boolean isLoadMore) {
        // Both query values are sent as strings, with the page size fixed at 20 rows per request.
        String url = ApiClient.buildUrl("api/v1/users/scoreList", "pageindex", pageIndex + "", "pagesize", mPageSize + "");
        ApiClient.request(url, isLoadMore, new ResponseCallback<ScoreDetailsBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                CreditsDetailsActivity.this.dismissProgressDialog();
                // onDestroy sets mXRV to null, so a response that arrives after the activity is
                // gone returns here without touching the list.
                if (mXRV == null) {
                    return;
                }
                if (isLoadMore) {
                    // The index never drops below page 1. For example, a failed load of page 3
                    // sets mIndex1 back to 2, and the next load-more asks for 3 again.
                    if (mIndex1 > ORIGIN_PAGE_INDEX) {
                        mIndex1 -= 1;
                    }
                    mXRV.loadMoreComplete();
                } else {
                    mXRV.refreshComplete();
                }
            }

            @Override
            public void onSuccess(ScoreDetailsBean bean, int tag, Object objTag, Headers headers) {
                CreditsDetailsActivity.this.dismissProgressDialog();
                if (mXRV == null) {
                    return;
                }
                // objTag is cast to boolean and read as the load-more flag. It decides whether
                // records are appended and which completion call ends the spinner.
                boolean loadMore = (boolean) objTag;
                if (bean.isStatusSuccess()) {
                    ArrayList<ScoreDetailsBean.Records> records = bean.getData().getRecords();
                    if (records != null && records.size() > 0) {
                        // A page shorter than the page size means no more pages follow. For
                        // example, 13 records with a size of 20 turn load-more off, and a full 20
                        // turn it back on.
                        if (records.size() < mPageSize) {
                            mXRV.setLoadingMoreEnabled(false);
                        } else {
                            mXRV.setLoadingMoreEnabled(true);
                        }
                        // A load-more appends to the rows already shown; any other load replaces
                        // them.
                        if (loadMore) {
                            mScores.addAll(records);
                        } else {
                            mScores.clear();
                            mScores.addAll(records);
                        }
                        mBoutiqueAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page 1 empties the list. Any empty result turns load-more off,
                        // and an empty later page steps the index back so it can be requested
                        // again.
                        if (mIndex1 == ORIGIN_PAGE_INDEX) {
                            mScores.clear();
                            mBoutiqueAdapter.notifyDataSetChanged();
                        }
                        mXRV.setLoadingMoreEnabled(false);
                        if (mIndex1 > ORIGIN_PAGE_INDEX) {
                            mIndex1 -= 1;
                        }
                    }
                }
                // This runs for every response, even one whose status is not successful, so the
                // header or footer always leaves its loading state.
                if (loadMore) {
                    mXRV.loadMoreComplete();
                } else {
                    mXRV.refreshComplete();
                }
            }
        });
        // The dialog is shown after the request is queued and only for the initial page-1 load.
        // Both callbacks dismiss it.
        if (pageIndex == ORIGIN_PAGE_INDEX && showProgressDialog) {
            showProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    //----------Adapter--------

    public class CreditsDetailsAdapter extends RecyclerView.Adapter {
        public ArrayList<ScoreDetailsBean.Records> records = new ArrayList<>();
        public int viewType;
        public Context context;

        public CreditsDetailsAdapter(Context context, ArrayList<ScoreDetailsBean.Records> records) {
            this.context = context;
            this.records = records;
        }

        @Override
        public int getItemCount() {
            // The count and each bind read the activity's mScores, the same list initView passes
            // into the constructor.
            return mScores.size();
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                final ScoreDetailsBean.Records record = mScores.get(position);
                viewHolder.mtvTitle.setText(record.getTitle());
                viewHolder.mtvCredits.setText(record.getScore());
                viewHolder.mtvTime.setText(record.getHandledOn());
                // The bottom view is hidden only on the last row. For example, with 5 records it
                // is gone at position 4 and visible at 0 to 3.
                viewHolder.mllBottom.setVisibility(mScores.size() == (position + 1) ? View.GONE : View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.credits_details_item, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            public TextView mtvTitle;
            @BindView(R.id.tv_time)
            public TextView mtvTime;
            @BindView(R.id.tv_credits)
            public TextView mtvCredits;
            @BindView(R.id.ll_bottom)
            public View mllBottom;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy() the field is nulled, which is the signal the network callbacks check
        // before using the list.
        if (mXRV != null) {
            mXRV.destroy();
            mXRV = null;
        }
    }
}
