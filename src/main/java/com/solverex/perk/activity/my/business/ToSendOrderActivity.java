/*
 * Lists paged orders from api/v1/users/orderWait2Ship in a pull-to-refresh XRecyclerView. onCreate
 * binds the views, sets up the adapter and loading listener in initView, and requests page 1.
 * Pull-to-refresh resets the page counter to 1 and reloads, while scrolling to the end increments
 * the counter and appends the next page. mOrders is the one list shared with the adapter, so the
 * callbacks in getOrderList replace or extend it in place and then notify the adapter. mIndex1
 * holds the last page requested and is stepped back when a load-more returns nothing or fails.
 */
package com.solverex.perk.activity.my.business;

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
import com.solverex.perk.task.bean.OrderWait2ShipBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 待发货订单页面
 */
public class ToSendOrderActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    private static final int ORIGIN_PAGE_INDEX = 1;//起始页码
    @BindView(R.id.recycler_view)
    public XRecyclerView mXRV;
    @BindView(R.id.tv_empty)
    public TextView mtvEmpty;
    /**
     * The same instance is handed to the adapter, so it is changed in place; reassigning it would
     * leave the adapter showing the old list.
     */
    private ArrayList<OrderWait2ShipBean.Orders> mOrders = new ArrayList<>();

    private Adapter mBoutiqueAdapter = null;
    private int mPageSize = 20;
    private int mIndex1 = ORIGIN_PAGE_INDEX;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_recycler_layout);
        ButterKnife.bind(this);
        initView();
        getOrderList(mIndex1, true, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy nulls mXRV so that the response callbacks can tell the screen is gone and
        // return early.
        if (mXRV != null) {
            mXRV.destroy();
            mXRV = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        setCommonTitleText(R.string.to_send_order_title);
        mBoutiqueAdapter = new Adapter(mContext, mOrders);
        mXRV.setAdapter(mBoutiqueAdapter);
        mXRV.setRefreshProgressStyle(2);//刷新动画
        mXRV.setLoadingMoreProgressStyle(2);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        mXRV.setLayoutManager(new MyLinearLayoutManager(mContext));
        // Refresh and load-more both go through getOrderList. Its flags tell the callback whether
        // to replace or append the rows and which completion call to make.
        mXRV.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mIndex1 = ORIGIN_PAGE_INDEX;
                getOrderList(ORIGIN_PAGE_INDEX, false, false);
            }

            @Override
            public void onLoadMore() {
                // The counter advances before the request. If that page comes back empty or the
                // request fails, the callbacks step it back, so the next scroll retries the same
                // page.
                mIndex1++;
                getOrderList(mIndex1, false, true);
            }
        });
    }

    /**
     * pageIndex and mPageSize become the pageindex and pagesize query parameters. isShow matters
     * only for page 1, and isLoadMore chooses between appending and replacing.
     */
    private void getOrderList(int pageIndex, boolean isShow, boolean isLoadMore) {
        String url = ApiClient.buildUrl("api/v1/users/orderWait2Ship",
                "pageindex", String.valueOf(pageIndex), "pagesize", String.valueOf(mPageSize));

        // onSuccess reads its load-more flag by casting obj to boolean, while onFailure uses this
        // method's isLoadMore parameter directly.
        ApiClient.enqueueWithLoading(url, isLoadMore, new ResponseCallback<OrderWait2ShipBean>() {
            @Override
            public void onSuccess(OrderWait2ShipBean response, int code, Object obj, Headers headers) {
                dismissProgressDialog();
                // The screen may be destroyed while the request is in flight; returning here keeps
                // the code below away from released views.
                if (mXRV == null) {
                    return;
                }
                boolean isLoadMore = (boolean) obj;
                if (response.isStatusSuccess()) {
                    ArrayList<OrderWait2ShipBean.Orders> list =
                            response.getData().getOrders();
                    if (list != null && list.size() > 0) {
                        mtvEmpty.setVisibility(View.GONE);
                        // 如果最后一页不满pageSize，则刷新状态为记载完毕
                        if (list.size() < mPageSize) {
                            mXRV.setLoadingMoreEnabled(false);
                        } else {
                            mXRV.setLoadingMoreEnabled(true);
                        }
                        if (isLoadMore) {
                            mOrders.addAll(list);// 加载更多
                        } else {
                            mOrders.clear();
                            mOrders.addAll(list);
                        }
                        mBoutiqueAdapter.notifyDataSetChanged();
                    } else {
                        // On an empty result the code checks which page was asked for. On page 1
                        // the list is cleared and the empty message is shown; on a later page the
                        // existing rows stay and only load-more is turned off. Example: with
                        // mIndex1 at 3 and no orders returned, mIndex1 drops back to 2.
                        if (mIndex1 == ORIGIN_PAGE_INDEX) {
                            mOrders.clear();
                            mBoutiqueAdapter.notifyDataSetChanged();
                            mtvEmpty.setVisibility(View.VISIBLE);
                            mtvEmpty.setText(R.string.no_order);
                        }
                        mXRV.setLoadingMoreEnabled(false);
                        if (mIndex1 > ORIGIN_PAGE_INDEX) {
                            mIndex1--;
                        }
                    }
                }
                // Every onSuccess path past the null check reaches this point, even when the
                // status is not a success, so the refresh or load-more indicator stops.
                if (isLoadMore) {
                    mXRV.loadMoreComplete();
                } else {
                    mXRV.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
                if (mXRV == null) {
                    return;
                }
                // A failed load-more undoes the increment from onLoadMore so the same page is
                // asked for again. A failed refresh keeps the current rows.
                if (isLoadMore) {
                    if (mIndex1 > ORIGIN_PAGE_INDEX) {
                        mIndex1--;
                    }
                    mXRV.loadMoreComplete();
                } else {
                    mXRV.refreshComplete();
                }
            }
        });

        // Only the first load from onCreate passes isShow as true, so pull-to-refresh relies on
        // the list's own header and not on the dialog. The dialog is shown after the request has
        // been queued.
        if (pageIndex == ORIGIN_PAGE_INDEX && isShow) {
            showProgressDialog();
        }
    }

    public class Adapter extends RecyclerView.Adapter {
        public ArrayList<OrderWait2ShipBean.Orders> orders = new ArrayList<>();
        public int viewType;
        public Context context;

        public Adapter(Context context, ArrayList<OrderWait2ShipBean.Orders> orders) {
            this.context = context;
            this.orders = orders;
        }

        @Override
        public int getItemCount() {
            // mOrders and orders are the same list, because initView passes mOrders in.
            return mOrders.size();
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
            if (vh instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) vh;
                // Reads from mOrders, the same list getItemCount counts, so positions match the
                // current contents.
                OrderWait2ShipBean.Orders item = mOrders.get(i);
                holder.mtvOrderNo.setText(CommonUtils
                        .getStringFormatted(R.string.payment_text_1, item.getOrderNo()));
                holder.mtvProductName.setText(
                        CommonUtils.getStringFormatted(R.string.to_send_order_name, item.getProductName()));
                holder.mtvSkuTitle.setText(CommonUtils.getStringFormatted(R.string.order_sku, item.getSkuTitle()));
                holder.mtvCount.setText("数量:" + item.getCount());
                // The bottom view is hidden on the last row only. With 5 orders, position 4 gets
                // INVISIBLE and positions 0 to 3 get VISIBLE. INVISIBLE keeps the view's space in
                // the layout.
                holder.mllBottom.setVisibility(mOrders.size() == (i + 1) ? View.INVISIBLE : View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The view is inflated with attachToRoot false because RecyclerView attaches the row
            // itself; passing the parent still applies its layout parameters.
            View view = LayoutInflater.from(context).inflate(R.layout.to_send_order_item, viewGroup, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_orderNo)
            public TextView mtvOrderNo;
            @BindView(R.id.tv_productName)
            public TextView mtvProductName;
            @BindView(R.id.tv_skuTitle)
            public TextView mtvSkuTitle;
            @BindView(R.id.tv_count)
            public TextView mtvCount;
            @BindView(R.id.ll_bottom)
            public View mllBottom;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
