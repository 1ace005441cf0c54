/*
 * Adapts a list of StockDetailsBean.Record rows for ListActivity's XListView. The constructor
 * keeps the caller's list rather than copying it, so rows added to that list appear after
 * notifyDataSetChanged. getView inflates a row for each position, binds its TextViews through
 * ViewHolder and fills them from the record when type is 0 to 3.
 */
package com.solverex.perk.activity.my.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.StockDetailsBean;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list unless that argument is null, in which case the adapter
     * shows an empty list.
     */
    private ArrayList<StockDetailsBean.Record> mRecords = new ArrayList<StockDetailsBean.Record>();
    private Context context;
    private int type;
    public ListAdapter(Context context, ArrayList<StockDetailsBean.Record> mRecords, int type) {
        this.context = context;
        this.type = type;
        if (mRecords != null) {
            this.mRecords = mRecords;
        }
    }

    @Override
    public int getCount() {
        return mRecords.size();
    }

    @Override
    public Object getItem(int i) {
        return mRecords.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when rows shift.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // A new row is inflated on every call, and the recycled view argument is ignored.
        View v = LayoutInflater.from(context).inflate(R.layout.item_mystock_details, null);
        vh = new ViewHolder(v);
        v.setTag(vh);

        // Only types 0 to 3 fill the row; any other type, such as -1 for the special award list,
        // leaves the inflated row's default text.
        switch (type){
            case 0:
            case 1:
            case 2:
            case 3:
                StockDetailsBean.Record item = mRecords.get(i);
                vh.tvTitle.setText("流水单号:"+item.getOrderNo());
                vh.tvTime.setText(item.getAmount());
                vh.tvTips.setText(item.getAmount());
                break;

        }



        return v;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_tips)
        public TextView tvTips;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
