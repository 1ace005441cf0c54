/*
 * Shows a list of orders, each with a check icon, and returns the whole list to the caller when
 * the confirm button is pressed. The list comes from a serialized "ITEM_LIST" extra if one is
 * present; otherwise it is fetched from the server with the "ITEM_ID" extra. The activity and its
 * adapter hold the same ArrayList, so a check toggled in a row is seen by the activity. After a
 * change through the row icons or the select-all row, setBottomData recounts the checked items,
 * rebuilds the order-id list and syncs the select-all icon.
 */
package com.solverex.perk.activity.my.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.MatchOrderListBean;
import com.solverex.perk.task.bean.SelectOrder;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.widget.MyLinearLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class SelectOrderActivity extends BaseCommonTitleActivity {

    /**
     * Passed by reference to the adapter, so it is only changed in place (clear, addAll);
     * assigning a new list here would leave the adapter drawing the old one.
     */
    private ArrayList<MatchOrderListBean.Item> mItem = new ArrayList<>();

    /**
     * Number of checked items, recomputed from zero by every setBottomData call.
     */
    public int count = 0;
    /**
     * Receives the ids of the checked orders from setBottomData.
     */
    public SelectOrder order = new SelectOrder();
    @BindView(R.id.recycler_view)
    public XRecyclerView mXRV;
    private Adapter mBoutiqueAdapter;
    @BindView(R.id.tv_empty)
    public TextView mtvEmpty;
    @BindView(R.id.ll_check)
    public LinearLayout mll_check;

    @BindView(R.id.ckb_main)
    public ImageView mckbMain;
    /**
     * Flipped by the select-all row and set by setBottomData to whether every item is checked.
     */
    private boolean isCheckAll;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_order_layout);
        // Binding has to come before initView, which uses mXRV, mll_check and the adapter's views.
        ButterKnife.bind(this);
        initView();

        // If the extra is present but empty, nothing is fetched and setBottomData is not called,
        // so the select-all icon keeps its layout state.
        if (getIntent().getSerializableExtra("ITEM_LIST") != null) {
            ArrayList<MatchOrderListBean.Item> array = (ArrayList<MatchOrderListBean.Item>) getIntent().getSerializableExtra("ITEM_LIST");

            if (array != null && array.size() > 0) {
                mItem.addAll(array);
                // setBottomData runs here so that items that arrive already checked show up in the
                // count and in the select-all icon.
                mBoutiqueAdapter.notifyDataSetChanged();
                setBottomData(mItem);
            }
        } else {
            getList(getIntent().getStringExtra("ITEM_ID"));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field lets the network callback see that the screen is gone and return
        // early.
        if (mXRV != null) {
            mXRV.destroy();
            mXRV = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_sure:
                Intent intent = new Intent();
                // The full list goes back, checked and unchecked items alike, so the receiver has
                // to read each item's check flag itself.
                intent.putExtra("data", mItem);
                setResult(42, intent);
                finish();

                break;

        }
    }

    private void getList(String skuId) {
        String url = ApiClient.buildUrl("api/v1/users/matchPriceDetail", "skuId", skuId);
        // The response is handled in the callbacks below; onFailure only closes the progress
        // dialog and leaves the list as it was.
        ApiClient.request(url, null, new ResponseCallback<MatchOrderListBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MatchOrderListBean msg, int code, Object rawMsg, Headers headers) {
                dismissProgressDialog();
                // Guards against a response that arrives after onDestroy has cleared mXRV.
                if (mXRV == null) {
                    return;
                }
                if (msg.isStatusSuccess()) {
                    // Assumes getData is non-null whenever the status reports success.
                    ArrayList<MatchOrderListBean.Item> array = msg.getData().getOrders();
                    if (array != null && array.size() > 0) {
                        // Clearing before adding replaces any earlier contents instead of
                        // appending to them, and keeps the list object the adapter holds.
                        mItem.clear();
                        mItem.addAll(array);

                        mBoutiqueAdapter.notifyDataSetChanged();

                    } else {
                        mItem.clear();
                        mBoutiqueAdapter.notifyDataSetChanged();
                        // Nothing shown hides the empty message again once it has been made
                        // visible.
                        mtvEmpty.setVisibility(View.VISIBLE);
                        mXRV.setLoadingMoreEnabled(false);
                    }
                } else {
                    // A non-success status hides the whole list and leaves mItem unchanged.
                    mXRV.setVisibility(View.GONE);
                }


            }
        });
    }

    private void initView() {
        setCommonTitleText(R.string.select_order_title);

        mBoutiqueAdapter = new Adapter(mContext, mItem);

        mXRV.setAdapter(mBoutiqueAdapter);
        mXRV.setRefreshProgressStyle(2);
        mXRV.setLoadingMoreProgressStyle(2);
        mXRV.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // With pull-to-refresh off, the list is loaded only once, from onCreate.
        mXRV.setPullRefreshEnabled(false);
        mXRV.setArrowImageView(R.drawable.refresh_arrow_up);
        mXRV.setLayoutManager(new MyLinearLayoutManager(mContext));
        // Each row toggle is routed to setBottomData so that the count, the ids and the select-all
        // icon follow the rows.
        mBoutiqueAdapter.setItemListener(new Adapter.onItemListener() {
            @Override
            public void onItemCheck(ArrayList<MatchOrderListBean.Item> array) {
                setBottomData(array);
            }
        });
        mll_check.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag that setBottomData keeps in sync. Example: 3 items with 2
                        // checked leave isCheckAll false, so a tap checks all 3. On an empty list
                        // the flag flips to true, and setBottomData then resets it to false.
                        isCheckAll = !isCheckAll;
                        if (isCheckAll) {
                            for (int i = 0; i < mItem.size(); i++) {
                                mItem.get(i).setCheck(true);
                            }
                        } else {
                            for (int i = 0; i < mItem.size(); i++) {
                                mItem.get(i).setCheck(false);
                            }
                        }
                        setBottomData(mItem);
                        mBoutiqueAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Example: items [A checked, B unchecked, C checked] give count 2, order ids [A, C], and isAll
     * false, so the select-all icon shows as unselected.
     */
    private void setBottomData(ArrayList<MatchOrderListBean.Item> array) {
        count = 0;

        // Sized to the whole list, the most entries it can end up holding.
        ArrayList<String> list = new ArrayList<>(array.size());
        boolean isAll = true;
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).isCheck()) {
                count++;
                list.add(array.get(i).getOrderId());
            } else {
                isAll = false;
            }
        }
        order.setOrderIds(list);
        // the main check box is only shown selected when a non-empty list is fully checked
        isAll = array.size() == 0 ? false : isAll;
        isCheckAll = isAll;
        mckbMain.setBackgroundResource(isAll ? R.drawable.shoppingcart_icon_press_selected : R.drawable.shoppingcart_icon_normal_selected);

    }

    /**
     * Draws each item of the shared list as one row and reports every check toggle, with the whole
     * list, to the registered listener.
     */
    public static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public onItemListener itemListener;
        public ArrayList<MatchOrderListBean.Item> items = new ArrayList<>();
        /**
         * Every position reports this same value, so all rows use the single layout from
         * onCreateViewHolder.
         */
        public int viewType;

        public Adapter(Context context, ArrayList<MatchOrderListBean.Item> items) {
            this.context = context;
            this.items = items;
        }

        public void setItemListener(onItemListener itemListener) {
            this.itemListener = itemListener;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder vh = (ViewHolder) holder;
                final MatchOrderListBean.Item item = items.get(position);
                vh.mtv_order_no.setText(CommonUtils.getStringFormatted(R.string.order_details_1, item.getOrderNo()));
                vh.mtvOrdrCount.setText(CommonUtils.getStringFormatted(R.string.select_order_count_2, item.getProductCount()));

                // Hides the divider only on the last row. With 4 items, position 3 gets INVISIBLE,
                // which keeps the row height unlike GONE.
                vh.mllBottom.setVisibility(items.size() == position + 1 ? View.INVISIBLE : View.VISIBLE);
                vh.mckb.setBackgroundResource(item.isCheck()?R.drawable.shoppingcart_icon_press_selected:R.drawable.shoppingcart_icon_normal_selected);
                // A fresh listener is attached on every bind. It captures the position of that
                // bind, toggles that item, and redraws all rows so the icon changes.
                vh.mllCkb.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                items.get(position).setCheck(!items.get(position).isCheck());
                                // The rows are redrawn before the listener runs, so the activity's
                                // setBottomData sees the flag already toggled.
                                notifyDataSetChanged();

                                if (itemListener != null) {
                                    itemListener.onItemCheck(items);
                                }
                            }
                        });
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View mainView = LayoutInflater.from(context).inflate(R.layout.select_order_item, parent, false);

            return new ViewHolder(mainView);
        }

        public interface onItemListener {
            void onItemCheck(ArrayList<MatchOrderListBean.Item> array);
        }

        /**
         * Inner class, so each holder keeps a reference to its adapter; its fields are filled by
         * the matching binding class through ButterKnife.bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ckb)
            public ImageView mckb;


            @BindView(R.id.ll_ckb)
            public LinearLayout mllCkb;
            @BindView(R.id.tv_ordr_count)
            public TextView mtvOrdrCount;

            @BindView(R.id.ll_bottom)
            public View mllBottom;
            @BindView(R.id.cv_item)
            public ConstraintLayout mcvItem;
            @BindView(R.id.tv_order_no)
            public TextView mtv_order_no;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
