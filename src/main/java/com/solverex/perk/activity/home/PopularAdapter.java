/*
 * Shows ranked products as rows with a rank label, title, description, price and thumbnail, and
 * reports a tapped row's product id to an OnBuyListener. The adapter keeps the list it is given,
 * so the owner fills that list and calls notifyDataSetChanged. Rank styling depends only on
 * adapter position: the first three rows each get their own background drawable, and all later
 * rows share a fourth.
 */
package com.solverex.perk.activity.home;

import android.content.Context;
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
import com.solverex.perk.task.bean.PopularDetailsListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.LeanTextView;

import java.util.ArrayList;

public class PopularAdapter extends RecyclerView.Adapter {
    
    public Context context;
    public int viewType;
    /**
     * The constructor replaces this with the owner's list, which is the adapter's only data
     * source.
     */
    public ArrayList<PopularDetailsListBean.Items> items = new ArrayList<>();
    public int immediateLoad;
    public int itemHeight;
    public int itemWidth;
    public OnBuyListener onBuyListener;

    public PopularAdapter(Context context, ArrayList<PopularDetailsListBean.Items> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Receives the product id of the tapped row; while no listener is set, taps do nothing.
     */
    public interface OnBuyListener {
        void onProductDetail(String dpId);
    }

    public void setOnBuyListener(OnBuyListener onBuyListener) {
        this.onBuyListener = onBuyListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are inserted or removed before them.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, taken from the viewType field.
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final PopularDetailsListBean.Items item = items.get(position);
            viewHolder.mtvTitle.setText(item.getTitle());
            viewHolder.mcvProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBuyListener != null) {
                        // Reads the product at the position captured when the row was bound.
                        onBuyListener.onProductDetail(items.get(position).getProductId());
                    }
                }
            });

            // Rank numbers start at one: position 0 shows NO.1 and position 4 shows NO.5.
            viewHolder.mtv_no.setText("NO."+(position+1));
            viewHolder.mtvTitle.setText(items.get(position).getTitle());
            viewHolder.mtbSubTitle.setText(items.get(position).getDesc());
            // Formats the price through the order_price3 string resource.
            viewHolder.mtvPrice.setText(CommonUtils.getStringFormatted(R.string.order_price3, items.get(position).getPrice()));
            String SUFFIX = "?imageMogr2/auto-orient/thumbnail/200x200/format/webp/blur/1x0/quality/100";
            // ImageUrlUtils.concatImageUrl combines the product image URL with SUFFIX before the
            // image is loaded into the thumbnail.
            AngImageGlideUtils.loadImage(context, ImageUrlUtils.concatImageUrl(items.get(position).getProductImage(), SUFFIX), viewHolder.miv_main);
            // Positions 0, 1 and 2 get the no1, no2 and no3 backgrounds, and position 3 onward all
            // get no4. Every branch sets a background, so a recycled holder never keeps an earlier
            // row's rank image.
            switch (position) {
                case 0:
                    viewHolder.miv_bg.setBackgroundResource(R.drawable.home_select_popular_no1);
                    break;
                case 1:
                    viewHolder.miv_bg.setBackgroundResource(R.drawable.home_select_popular_no2);
                    break;
                case 2:
                    viewHolder.miv_bg.setBackgroundResource(R.drawable.home_select_popular_no3);
                    break;
                default:
                    viewHolder.miv_bg.setBackgroundResource(R.drawable.home_select_popular_no4);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates item_popular, whatever viewType is passed in.
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_main)
        public ImageView miv_main;

        @BindView(com.solverex.perk.R.id.iv_bg)
        public ImageView miv_bg;

        @BindView(R.id.tv_no)
        public LeanTextView mtv_no;

        @BindView(R.id.tv_title)
        public TextView mtvTitle;

        @BindView(R.id.tb_sub_title)
        public TextView mtbSubTitle;

        @BindView(R.id.tv_price)
        public TextView mtvPrice;

        @BindView(R.id.tv_buy)
        public TextView mtvBuy;

        @BindView(R.id.cv_product)
        public ConstraintLayout mcvProduct;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; binding throws if item_popular lacks any of the eight
            // views.
            ButterKnife.bind(this, itemView);
        }
    }
}
