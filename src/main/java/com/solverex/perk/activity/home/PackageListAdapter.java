/*
 * Shows package items as rows of a banner image and a title, and reports a row tap to an
 * OnBuyListener with that item's title and package id. The adapter keeps the list handed to its
 * constructor and reads it on every bind, so the owner changes that list and then notifies. It
 * also forces the banner height given at construction onto each row. Every row uses one layout,
 * and getItemViewType returns the single viewType field.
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
import com.solverex.perk.task.bean.HomePackageListBean;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PackageListAdapter extends RecyclerView.Adapter {
    
    public Context context;
    public int viewType;
    /**
     * The constructor replaces this list with the caller's, so the caller's later edits are seen
     * after a notify call.
     */
    public ArrayList<HomePackageListBean.Items> items = new ArrayList<>();
    /**
     * Chooses the image load priority in onBindViewHolder: 0, the initial value, gives
     * Priority.IMMEDIATE and any other value gives Priority.NORMAL.
     */
    public int immediateLoad;
    /**
     * Pixel height set on each row's banner image in onBindViewHolder.
     */
    public int itemHeight;
    public int itemWidth;
    public PackageListAdapter.OnBuyListener onBuyListener;

    public PackageListAdapter(Context context, ArrayList<HomePackageListBean.Items> items, int itemWidth, int itemHeight) {
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }
    
    /**
     * Receives the tapped row's title and package id; while no listener is set, taps do nothing.
     */
    public interface OnBuyListener {
        void onProductDetail(String title, String productId);
    }

    public void setOnBuyListener(PackageListAdapter.OnBuyListener onBuyListener) {
        this.onBuyListener = onBuyListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final HomePackageListBean.Items item = items.get(position);
            viewHolder.mtvTitle.setText(item.getTitle());
            viewHolder.mcvProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBuyListener != null) {
                        // Reads the item at the position captured when the row was bound.
                        onBuyListener.onProductDetail(items.get(position).getTitle(), items.get(position).getPackageId());
                    }
                }
            });
            // The cast needs iv_main's parent in item_recommend_left_list to be a
            // ConstraintLayout, or it throws ClassCastException. Only the height is changed; the
            // width keeps the layout's value.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.miv_main.getLayoutParams();
            layoutParams.height = itemHeight;
            viewHolder.miv_main.setLayoutParams(layoutParams);

            int radius = 10;
            // Loads the banner URL after ImageUrlUtils.appendWebpParams with rounded top corners
            // of radius 10, and passes common_picture_banner690x360 as the drawable argument.
            AngImageGlideUtils.loadRoundedImage(context, ImageUrlUtils.appendWebpParams(items.get(position).getBanner()), viewHolder.miv_main, R.drawable.common_picture_banner690x360, radius, RoundedCornersTransformation.CornerType.TOP, immediateLoad == 0 ? Priority.IMMEDIATE : Priority.NORMAL);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_left_list, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_main)
        public ImageView miv_main;
        @BindView(R.id.tv_title)
        public TextView mtvTitle;
        @BindView(R.id.cv_product)
        public ConstraintLayout mcvProduct;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; binding throws if the row lacks any of the three views.
            ButterKnife.bind(this, itemView);
        }
    }
}
