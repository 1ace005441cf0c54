/*
 * Renders each award condition as a row showing a title, next-level tips, the current value and an
 * icon chosen by the condition type. The adapter stores the list it is given rather than a copy.
 * The activity's clear, addAll and notifyDataSetChanged on that shared list are therefore what
 * refresh the rows. Each row holder gets its views bound as soon as it is created.
 */
package com.solverex.perk.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.SpecialAwardInfoBean;

import java.util.ArrayList;

public class SpecialAwardAdapter extends RecyclerView.Adapter {
    public int mSpare;
    public Context mContext;
    public int mExtra;
    public ArrayList<SpecialAwardInfoBean.Items> mItems = new ArrayList<>();
    public int mViewType;
    public int mReserved;

    public SpecialAwardAdapter(Context mContext, ArrayList<SpecialAwardInfoBean.Items> mItems) {
        this.mContext = mContext;
        this.mSpare = mSpare;
        this.mItems = mItems;
        this.mReserved = mReserved;
        this.mExtra = mExtra;
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on every call, so it reflects the activity's
        // latest changes.
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same value, so onCreateViewHolder inflates one layout for all
        // rows.
        return mViewType;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position rather than item identity, so after a refill, row 2 keeps id 2 even
        // if it holds a different condition.
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_special, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView mivIcon;
        @BindView(R.id.tv_title)
        public TextView mtvTitle;
        @BindView(R.id.tb_sub_title)
        public TextView mtbSubTitle;
        @BindView(R.id.tv_currentValue)
        public TextView mtvCurrentValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here runs once per holder, not on every onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SpecialAwardAdapter.ViewHolder) {
            SpecialAwardAdapter.ViewHolder viewHolder = (SpecialAwardAdapter.ViewHolder) holder;
            // position must be below mItems.size(). For example, with 3 items, positions 0 to 2
            // are valid.
            SpecialAwardInfoBean.Items item = mItems.get(position);
            viewHolder.mtvTitle.setText(item.getTitle());
            viewHolder.mtbSubTitle.setText(item.getNextLevelTips());
            viewHolder.mtvCurrentValue.setText(item.getCurrentValue());
            // Type picks the icon background. Values outside 0 to 4 clear it, so a recycled view
            // shows no icon.
            switch (item.getType()) {
                case 0:
                    viewHolder.mivIcon.setBackgroundResource(R.drawable.my_sbm_icon_vip);
                    break;
                case 1:
                    viewHolder.mivIcon.setBackgroundResource(R.drawable.my_sbm_icon_amount);
                    break;
                case 2:
                    viewHolder.mivIcon.setBackgroundResource(R.drawable.my_sbm_icon_order);
                    break;
                case 3:
                    viewHolder.mivIcon.setBackgroundResource(R.drawable.my_sbm_icon_consumption);
                    break;
                case 4:
                    viewHolder.mivIcon.setBackgroundResource(R.drawable.my_sbm_icon_fans);
                    break;
                default:
                    viewHolder.mivIcon.setBackgroundResource(0);
                    break;
            }
        }

    }

}
