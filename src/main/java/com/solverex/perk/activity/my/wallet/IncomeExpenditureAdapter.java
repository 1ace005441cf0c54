/*
 * Backs a list view of income and expense entries. For each row it inflates the item layout once
 * and caches its views in a holder stored as the view's tag. It then fills the title, amount and
 * creation time from the record at that position. The list is kept by reference, so changes the
 * caller makes to it show up after the adapter is notified.
 */
package com.solverex.perk.activity.my.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.IncomeExpenseBean;

import java.util.ArrayList;

public class IncomeExpenditureAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must not be null, because getCount and getView dereference it directly.
     */
    private ArrayList<IncomeExpenseBean.Handle> mHandles;

    public IncomeExpenditureAdapter(Context context, ArrayList<IncomeExpenseBean.Handle> items){
        this.mContext = context;
        this.mHandles = items;
    }

    @Override
    public int getCount() {
        return mHandles.size();
    }

    @Override
    public Object getItem(int position) {
        return mHandles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an entry's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row to reuse, so the layout is inflated
        // and its views are looked up once and saved in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.income_expenditure_item, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set above, so the findViewById lookups are
            // skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IncomeExpenseBean.Handle item = mHandles.get(position);
        viewHolder.title.setText(item.getTitle());
        viewHolder.amount.setText(item.getAmount());
        viewHolder.time.setText(item.getCreatedOn());
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView amount;
        public TextView time;
    }
}
