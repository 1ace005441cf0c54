/*
 * Lists the supplier's goods payments of one kind, chosen by the TYPE extra, through an inline
 * BaseAdapter over mItems. onCreate picks the title from the type, builds the adapter and sends a
 * single request to api/v1/users/payment4Goods with that type; its callback refills mItems and
 * shows or hides the empty view. Nothing reloads on resume, so the list stays as it was when the
 * screen opened.
 */
package com.solverex.perk.activity.my.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.Payment4GoodsBean;
import com.solverex.perk.util.ToastUtils;

import java.util.ArrayList;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The supplier's payments for goods (SupplierCenterActivity): TYPE 1 lists the finished payments,
 * TYPE 0 those still waiting, each row its amount, flow number and time (Payment4GoodsBean).
 */
public class LoansActivity extends BaseCommonTitleActivity {
    /**
     * The TYPE extra, 0 when absent; 1 picks the finished title and any other value the waiting
     * title, while the raw number is what is sent, e.g. TYPE 3 shows the waiting title and sends
     * type=3.
     */
    private int mType;
    private View mEmptyView;
    /**
     * Final and shared with the adapter's getCount and getView, so it is cleared and refilled in
     * place instead of replaced.
     */
    private final ArrayList<Payment4GoodsBean.Items> mItems = new ArrayList<>();
    private BaseAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loans);
        mType = getIntent().getIntExtra("TYPE", 0);
        setCommonTitleText(mType == 1 ? R.string.screens_loans_finished : R.string.screens_loans_waiting);
        mEmptyView = findViewById(R.id.tv_empty);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position serves as the id, so ids do not follow an item across reloads.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused and only a missing one is inflated; all three texts are
                // set on every call, so no values from an earlier item remain.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.loans_item, parent, false);
                }
                Payment4GoodsBean.Items item = mItems.get(position);
                ((TextView) convertView.findViewById(R.id.tv_amount)).setText(item.getAmount());
                ((TextView) convertView.findViewById(R.id.tv_flow_no)).setText(item.getFlowNo());
                ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getCreatedOn());
                return convertView;
            }
        };
        ((ListView) findViewById(R.id.list_view)).setAdapter(mAdapter);
        getPayments();
    }

    private void getPayments() {
        showProgressDialog();
        // mType + "" turns the int into the parameter text, e.g. 1 becomes "1".
        ApiClient.enqueue(ApiClient.get("api/v1/users/payment4Goods", "type", mType + ""), new ResponseCallback<Payment4GoodsBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Payment4GoodsBean response, int code, Object tag, Headers headers) {
                dismissProgressDialog();
                if (response.isStatusSuccess()) {
                    mItems.clear();
                    // The list is cleared before this check, so null data or null items end in an
                    // empty list with the empty view shown.
                    if (response.getData() != null && response.getData().getItems() != null) {
                        mItems.addAll(response.getData().getItems());
                    }
                    mAdapter.notifyDataSetChanged();
                    mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showToast(response.getMsg(), mContext);
                }
            }
        });
    }
}
