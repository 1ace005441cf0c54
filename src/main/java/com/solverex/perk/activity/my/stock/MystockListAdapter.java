/*
 * Shows a list of products, each as a card with a square image, title, original price and credits,
 * and opens the detail screen of the tapped product. onCreateViewHolder inflates the row layout
 * and the ViewHolder fills its fields through ButterKnife. onBindViewHolder then sizes the image
 * from the screen width, sets the card's padding and margins by even or odd position, fills the
 * texts, loads the image and attaches the click handler. The product list is the one given to the
 * constructor, held by reference rather than copied.
 */
package com.solverex.perk.activity.my.stock;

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
import com.solverex.perk.activity.main.GoodsDetailsV3Activity;
import com.solverex.perk.task.bean.ScoreProductListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.SearchIconUtils;
import com.solverex.perk.util.ScreenUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

/**
 * 商品列表适配器
 */
public class MystockListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * This empty list is replaced by the constructor argument; a null argument would make
     * getItemCount throw.
     */
    public ArrayList<ScoreProductListBean.Product> products = new ArrayList<>();
    /**
     * Returned for every position, so all rows share one view type (0 unless set);
     * onCreateViewHolder ignores the type anyway.
     */
    public int itemViewType;

    public MystockListAdapter(Context context, ArrayList<ScoreProductListBean.Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder =  (ViewHolder) holder;
            final ScoreProductListBean.Product product = products.get(position);
            // The image side is half of what is left after 75 dp is taken from the screen width:
            // if 75 dp comes to 225 px on a 1080 px screen, (1080 - 225) / 2 = 427, with the .5
            // dropped by integer division.
            int mPadding = ScreenUtils.dpToPx(context, 75);
            int displayWidth = ScreenUtils.screenWidth;
            int width = (displayWidth - mPadding) / 2;
            // The cast holds only while the image's parent in the row layout is a
            // ConstraintLayout; the same applies to the card below.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.mivMain.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            viewHolder.mivMain.setLayoutParams(layoutParams);
            // Even positions are styled as the left column (15 dp outside, 7.5 dp inside) and odd
            // ones as the mirrored right column. Both branches set every side, so a recycled
            // holder never keeps the other column's spacing.
            if (position % 2 == 0) {
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) viewHolder.mcvItem.getLayoutParams();
                viewHolder.mcvItem.setPadding(ScreenUtils.dpToPx(context, 15), 0, ScreenUtils.dpToPx(context, 7.5f), ScreenUtils.dpToPx(context, 15));
                constraintLayoutParams.setMargins(ScreenUtils.dpToPx(context, 15), 0, 0, 0);
                viewHolder.mcvItem.setLayoutParams(constraintLayoutParams);

            } else {
                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) viewHolder.mcvItem.getLayoutParams();
                viewHolder.mcvItem.setPadding(ScreenUtils.dpToPx(context, 7.5f), 0, ScreenUtils.dpToPx(context, 15), ScreenUtils.dpToPx(context, 15));
                constraintLayoutParams.setMargins(0, 0, ScreenUtils.dpToPx(context, 15), 0);
                viewHolder.mcvItem.setLayoutParams(constraintLayoutParams);
            }
            viewHolder.mtvGoodsName.setText(SearchIconUtils.buildSourceIcon(context,9, product.getProductTitle()));
            // The original price is formatted into the order_sku string resource and the price
            // into stock_count.
            viewHolder.mtvOldPrice.setText(CommonUtils.getStringFormatted(R.string.order_sku, product.getOriginalPrice()));

            viewHolder.mtvCredits.setText(CommonUtils.getStringFormatted(R.string.stock_count, product.getPrice()));
            AngImageGlideUtils.load(context,product.getProductImage(),viewHolder.mivMain);


            // A new listener replaces the old one on each bind, so a recycled card opens the
            // product it now shows, captured through the final local.
            viewHolder.mcvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailsV3Activity.class);
                    // The detail screen receives the product id under the key "DPID".
                    intent.putExtra("DPID",product.getScoreProductId());
                    context.startActivity(intent);

                }
            });

        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not product ids, so they shift whenever the list order changes.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params without
        // attaching it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.my_stock_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends  RecyclerView.ViewHolder{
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above through the matching ViewBinding class before the
            // holder is first bound.
            ButterKnife.bind(this, itemView);
        }

    }

}
