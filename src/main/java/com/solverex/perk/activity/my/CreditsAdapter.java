/*
 * Shows the credits-store products in a two-column RecyclerView. The caller hands in the product
 * list, which is stored by reference, and each bind reads the row at that position. Binding sizes
 * the square product image from the screen width and pads the row by column. It fills the title,
 * the struck-through original price and the credits price, then loads the image. Tapping a row
 * opens GoodsDetailsV3Activity with the product's id.
 */
package com.solverex.perk.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.solverex.perk.activity.main.GoodsDetailsV3Activity;
import com.solverex.perk.task.bean.ScoreProductListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.util.SearchIconUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 积分商城
 * </pre>
 */
public class CreditsAdapter extends RecyclerView.Adapter {
    public ArrayList<ScoreProductListBean.Product> products = new ArrayList<>();
    public int viewType;
    public Context context;

    /**
     * The list is kept as given, so changes the caller makes to it show up after the caller
     * notifies the adapter.
     */
    public CreditsAdapter(Context context, ArrayList<ScoreProductListBean.Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same value, so all rows share the one layout inflated in
        // onCreateViewHolder.
        return viewType;
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, so a product's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final ScoreProductListBean.Product product = products.get(position);
            // 75dp is the total horizontal spacing of both columns: 15 margin, 15 and 7.5 padding
            // on the left item, and the mirror on the right. For example, with a 1080px screen and
            // 75dp = 225px, each image is (1080 - 225) / 2 = 427px square.
            int mainWidth = (ScreenUtils.screenWidth - ScreenUtils.dpToPx(context, 75)) / 2;
            ConstraintLayout.LayoutParams cvLP = (ConstraintLayout.LayoutParams) viewHolder.mivMain.getLayoutParams();
            cvLP.width = mainWidth;
            cvLP.height = mainWidth;
            viewHolder.mivMain.setLayoutParams(cvLP);
            // two columns: left and right items get mirrored spacing
            if (position % 2 == 0) {
                // An even position is the left column and gets the 15dp gap on its outer left
                // side. An odd position gets the same gap on its right.
                RecyclerView.LayoutParams mlp = (RecyclerView.LayoutParams) viewHolder.mcvItem.getLayoutParams();
                viewHolder.mcvItem.setPadding(ScreenUtils.dpToPx(context, 15), 0, ScreenUtils.dpToPx(context, 7.5f), ScreenUtils.dpToPx(context, 15));
                mlp.setMargins(ScreenUtils.dpToPx(context, 15), 0, 0, 0);
                viewHolder.mcvItem.setLayoutParams(mlp);
            } else {
                RecyclerView.LayoutParams mlp = (RecyclerView.LayoutParams) viewHolder.mcvItem.getLayoutParams();
                viewHolder.mcvItem.setPadding(ScreenUtils.dpToPx(context, 7.5f), 0, ScreenUtils.dpToPx(context, 15), ScreenUtils.dpToPx(context, 15));
                mlp.setMargins(0, 0, ScreenUtils.dpToPx(context, 15), 0);
                viewHolder.mcvItem.setLayoutParams(mlp);
            }
            viewHolder.mtvGoodsName.setText(SearchIconUtils.buildSourceIcon(context, 9, product.getProductTitle()));
            // The original price is shown struck through. OR-ing the flag keeps the paint's other
            // flags, and repeating it on a recycled row has no further effect.
            viewHolder.mtvOldPrice.setText(CommonUtils.getStringFormatted(R.string.order_price12, product.getOriginalPrice()));
            viewHolder.mtvOldPrice.getPaint().setAntiAlias(true);
            viewHolder.mtvOldPrice.getPaint().setFlags(viewHolder.mtvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.mtvCredits.setText(product.getPrice());
            AngImageGlideUtils.loadImage(context, product.getProductImage(), viewHolder.mivMain);
            // The lambda captures this bind's product, so a recycled row opens the product it was
            // last bound to.
            viewHolder.mcvItem.setOnClickListener(v -> {
                Intent intent = new Intent(context, GoodsDetailsV3Activity.class);
                intent.putExtra("DPID", product.getScoreProductId());
                context.startActivity(intent);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added twice.
        View view = LayoutInflater.from(context).inflate(R.layout.credits_goods_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        public ImageView mivMain;
        @BindView(R.id.tv_goods_name)
        public TextView mtvGoodsName;
        @BindView(R.id.tv_old_price)
        public TextView mtvOldPrice;
        @BindView(R.id.tv_credits)
        public TextView mtvCredits;
        @BindView(R.id.cv_item)
        public ConstraintLayout mcvItem;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row, so they are ready before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }

    }
}
