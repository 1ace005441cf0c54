/*
 * Supplies rows for the income list from a list of records that the caller shares. Each getView
 * call inflates a fresh row, binds a ViewHolder to it and fills one of two sections chosen by the
 * type code. Codes 0–3 fill the order section (item_1) and hide item_4. Codes 4, 5 and -1 fill
 * item_4 and hide item_1. The divider is hidden on the last row.
 */
package com.solverex.perk.activity.my.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.RewardListBean;
import com.solverex.perk.util.CommonUtils;

import java.util.ArrayList;

/**
 * 收益明细
 */

public class RewardListAdapter extends BaseAdapter {
    private Context context;
    /**
     * When the constructor gets a non-null list, this empty default is replaced by the caller's
     * own list, so changes the caller makes show up after notifyDataSetChanged.
     */
    private ArrayList<RewardListBean.Record> mRecords = new ArrayList<RewardListBean.Record>();
    private int type;

    public RewardListAdapter(Context context, ArrayList<RewardListBean.Record> list, int type) {
        this.context=context;
        this.type = type;
        if(list != null) {
            mRecords = list;
        }
    }

    @Override
    public int getCount() {
        return mRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return mRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when the list is cleared or
        // changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and its holder is bound and stored as the view's
        // tag.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.item_reward_list, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        RewardListBean.Record mData= null;
        // Type codes outside 0–5 and -1 fill nothing and hide neither section.
        switch (type){
            case 0:
            case 1:
            case 2:
            case 3:
                mData=mRecords.get(position);
                holder.mtvNo.setText("订单号:"+mData.getOrderNo());
                holder.mtvAmount.setText(mData.getAmount());
                holder.mtvSource.setText("来源: "+mData.getFrom());
                holder.mtvTime.setText(mData.getHandleDate());
                // The divider is hidden only on the final row; with 3 records, position 2 hides it
                // and positions 0 and 1 show it.
                holder.mviewBgLine.setVisibility(mRecords.size()-1==position?View.GONE:View.VISIBLE);
                holder.mitem4.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
                mData=mRecords.get(position);
                holder.mtvTaobaoNo.setText("订单号:"+mData.getOrderNo());
                holder.mtvTaobaoAmoun.setText(mData.getAmount());
                // Both time lines are built from string resources that take the record's handle
                // date and earning time as their argument.
                holder.mtvTaobaoTime1.setText(CommonUtils.getStringFormatted(R.string.order_time_1,mData.getHandleDate()));
                holder.mtvTaobaoTime2.setText(CommonUtils.getStringFormatted(R.string.order_time_2,mData.getEarningTime()));
                holder.mviewBgLine.setVisibility(mRecords.size()-1==position?View.GONE:View.VISIBLE);
                holder.mitem1.setVisibility(View.GONE);
                break;
            // Special-award rows show a title instead of an order number, put the arrival time in
            // the first time line and hide the second line.
            case -1:
                mData=mRecords.get(position);
                holder.mtvTaobaoNo.setText(mData.getTitle());
                holder.mtvTaobaoAmoun.setText(mData.getAmount());
                holder.mtvTaobaoTime1.setText(mData.getArrivedOn());
                holder.mtvTaobaoTime2.setVisibility(View.GONE);
                holder.mviewBgLine.setVisibility(mRecords.size()-1==position?View.GONE:View.VISIBLE);
                holder.mitem1.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }


    /**
     * The fields are public because RewardListAdapter$ViewHolder_ViewBinding assigns them directly
     * from the row passed to the constructor.
     */
    public static class ViewHolder {
        @BindView(R.id.item_1)
        public RelativeLayout mitem1;
        @BindView(R.id.item_4)
        public LinearLayout mitem4;
        @BindView(R.id.tv_amount)
        public TextView mtvAmount;
        @BindView(R.id.tv_no)
        public TextView mtvNo;
        @BindView(R.id.tv_source)
        public TextView mtvSource;
        @BindView(R.id.tv_time)
        public TextView mtvTime;
        @BindView(R.id.tv_taobao_no)
        public TextView mtvTaobaoNo;
        @BindView(R.id.tv_taobao_time1)
        public TextView mtvTaobaoTime1;
        @BindView(R.id.tv_taobao_time2)
        public TextView mtvTaobaoTime2;
        @BindView(R.id.tv_taobao_amoun)
        public TextView mtvTaobaoAmoun;
        @BindView(R.id.view_bg_line)
        public View mviewBgLine;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
