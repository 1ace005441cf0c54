/*
 * Binds upgrade application records to grid cells. Each cell has a square image, a title, an apply
 * time and a status icon, and tapping it opens ApproveResultActivity. The adapter reads the same
 * list object the activity fills, so it shows whatever the activity has put there once
 * notifyDataSetChanged is called. Cell size and spacing depend on whether the position is even or
 * odd, which suits a two-column grid.
 */
package com.solverex.perk.activity.my.business;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.ProductApplyRecordsBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

public class UpdateListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor replaces this default with the caller's list, so both sides share one
     * instance.
     */
    public ArrayList<ProductApplyRecordsBean.Records> products = new ArrayList<>();
    /**
     * getItemViewType returns this field for every position, so all rows have the same view type
     * unless it is changed.
     */
    public int viewType;

    public UpdateListAdapter(Context context, ArrayList<ProductApplyRecordsBean.Records> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so the same record gets a new id if its place in the list
        // changes.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                      int i) {
        // The parent is passed only to get layout parameters, with false, because RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.update_list_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
           final ProductApplyRecordsBean.Records item = products.get(i);

            int spec = 15;
            // Five 15-unit gaps are taken off the screen width and the rest is split between two
            // columns. For example, with a 1080 screen width and dip2px giving 225 for 75, the
            // width is (1080 - 225) / 2 = 427.
            int width = (ScreenUtils.screenWidth - ScreenUtils.dip2px(context, spec * 5)) / 2 ;

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.mivMain.getLayoutParams();
            lp.width = width ;
            lp.height = width ;
            holder.mivMain.setLayoutParams(lp);

            // Even positions fall in the left column and get the full 15 on the outer left and 7.5
            // toward the middle; odd positions are mirrored. Both branches set the margins again
            // because a recycled holder can move between columns.
            if (i % 2 == 0) {
                ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) holder.mcvItem.getLayoutParams();
                holder.mcvItem.setPadding(ScreenUtils.dip2px(context, spec), 0,  ScreenUtils.dip2px(context, spec / 2.0F), ScreenUtils.dip2px(context, spec));
                lp1.setMargins(ScreenUtils.dip2px(context, spec), 0, 0, 0);
                holder.mcvItem.setLayoutParams(lp1);
            } else {
                ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) holder.mcvItem.getLayoutParams();
                holder.mcvItem.setPadding(ScreenUtils.dip2px(context, spec / 2.0F), 0,  ScreenUtils.dip2px(context, spec), ScreenUtils.dip2px(context, spec));
                lp1.setMargins(0, 0, ScreenUtils.dip2px(context, spec), 0);
                holder.mcvItem.setLayoutParams(lp1);
            }
            holder.mtvGoodsName.setText(item.getTitle());
            holder.mtvTime.setText(CommonUtils.getStringFormatted(R.string.apply_time,item.getApplyTime()));
            // Status 0, 1 and -1 pick the review, approved and rejected icons. Any other value
            // leaves whatever background a previous bind of this recycled holder set.
            switch (item.getStatus()){
                case 0:
                    holder.mivState.setBackground(context.getResources().getDrawable(R.drawable.my_businesscooperation_icon_review));
                    break;
                case 1:
                    holder.mivState.setBackground(context.getResources().getDrawable(R.drawable.my_businesscooperation_icon_through));
                    break;
                case -1:
                    holder.mivState.setBackground(context.getResources().getDrawable(R.drawable.my_businesscooperation_icon_rejected));
                    break;
                default:
            }


            AngImageGlideUtils.loadImage(context,item.getImage(),holder.mivMain);

            // item is captured for this bind, so the click sends that record's applyId under the
            // "APID" key. The listener is replaced each time the holder is bound again.
            holder.mcvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ApproveResultActivity.class);
                    intent.putExtra("APID",item.getApplyId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the row view, so they
     * are set before onBindViewHolder uses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        public ImageView mivMain;
        @BindView(R.id.tv_goods_name)
        public TextView mtvGoodsName;
        @BindView(R.id.tv_time)
        public TextView mtvTime;
        @BindView(R.id.cv_item)
        public ConstraintLayout mcvItem;
        @BindView(R.id.iv_state)
        public ImageView mivState;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
