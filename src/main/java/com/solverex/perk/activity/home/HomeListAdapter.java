/*
 * Builds RecyclerView rows for one of two product lists: plain rows from products when viewType is
 * 0, or cards from taokeProducts otherwise. viewType applies to the whole adapter, so
 * getItemCount, getItemViewType and onCreateViewHolder all follow it and every row is of one kind;
 * setViewType switches the kind. onBindViewHolder fills the holder and sizes its image. It
 * forwards taps to the OnBuyListener with viewType, a shop type and the product id, leaving the
 * choice of screen to the listener.
 */
package com.solverex.perk.activity.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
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
import com.solverex.perk.task.bean.HomeProductListBean;
import com.solverex.perk.task.bean.TaokeProductListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.SearchIconUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.util.ScreenUtils;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeListAdapter extends RecyclerView.Adapter {
    /**
     * Receives taps on rows; plain rows check it for null before calling.
     */
    public OnBuyListener onBuyListener;

    /**
     * The constructor replaces this with its argument, so the adapter shares the caller's list and
     * shows its changes after a notify call.
     */
    public ArrayList<HomeProductListBean.Product> products = new ArrayList<>();
    /**
     * May be null when only plain rows are shown, since it is read only when viewType is not 0.
     */
    public ArrayList<TaokeProductListBean.Product> taokeProducts = new ArrayList<>();
    public Context context;
    public int viewType; // 0 正常, 1 大淘客
    public int imageWidth;
    /**
     * Height in pixels applied to each plain row's image.
     */
    public int imageHeight;
    /**
     * With 0, plain row images load at immediate priority; any other value uses normal priority.
     */
    public int displayMode;

    public HomeListAdapter(Context context, ArrayList<HomeProductListBean.Product> products,
                           ArrayList<TaokeProductListBean.Product> taokeProducts,
                           int displayMode, int imageWidth, int imageHeight) {
        this.context = context;
        this.displayMode = displayMode;
        this.products = products;
        this.taokeProducts = taokeProducts;

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public void setOnBuyListener(OnBuyListener onBuyListener) {
        this.onBuyListener = onBuyListener;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        // Counts whichever list matches viewType, so with viewType 0 taokeProducts is never
        // touched.
        return viewType == 0 ? products.size() : taokeProducts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so changing viewType changes the holder class for
        // all rows.
        return viewType;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not stay with an item across inserts or removals.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            // Positions outside products are ignored.
            if (position < 0 || position > products.size() - 1) {
                return;
            }
            final ViewHolder holder = (ViewHolder) viewHolder;
            HomeProductListBean.Product product = products.get(position);
            holder.mtvTitle.setText(product.getProductTitle());
            // The full-width yen sign in the data is swapped for the narrow one before display.
            holder.mtvSalesPrice.setText(product.getProductPrice().replace("￥", "¥"));
            holder.mtvBuy.setText(product.isGroup() ? context.getResources().getString(R.string.buy_now_group) : context.getResources().getString(R.string.buy_now));
            // The savings label shows only when the amount is non-empty; otherwise it is removed
            // from the layout.
            if (!TextUtils.isEmpty(product.getVipSaveAmount())) {
                holder.mtvSavePrice.setText(product.getVipSaveAmount().replace("￥", "¥"));
                holder.mtvSavePrice.setVisibility(View.VISIBLE);
            } else {
                holder.mtvSavePrice.setVisibility(View.GONE);
            }

            // Special takes precedence over group, so a product that is both gets the activity
            // badge.
            if (product.isSpecial()) {
                holder.miv_actity.setBackgroundResource(R.drawable.home_banner_activity_icon);
                holder.miv_actity.setVisibility(View.VISIBLE);
            } else if (product.isGroup()){
                holder.miv_actity.setBackgroundResource(R.drawable.home_banner_icon_spellgroup);
                holder.miv_actity.setVisibility(View.VISIBLE);
            }else {
                holder.miv_actity.setVisibility(View.GONE);
            }

            holder.mcvProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBuyListener != null) {
                        // Plain rows always report shop type 0. The product is read from products
                        // at click time, using the position captured at bind time.
                        onBuyListener.onProductDetail(viewType, 0, products.get(position).getProductId());
                    }
                }
            });

            //设置图片的高度
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.mivProduct.getLayoutParams();
            // Only the height is set; the width comes from the layout.
            params.height = imageHeight;
            holder.mivProduct.setLayoutParams(params);

            // Uses a corner radius of 10 on the top corners only, with a placeholder drawable
            // while loading.
            AngImageGlideUtils.loadRoundedImage(context, ImageUrlUtils.appendWebpParams(products.get(position).getProductImage()), holder.mivProduct,
                    R.drawable.common_picture_banner690x360, 10, RoundedCornersTransformation.CornerType.TOP, displayMode == 0 ? Priority.IMMEDIATE : Priority.NORMAL);
        } else {
            if (position < 0 || position > taokeProducts.size() - 1) {
                return;
            }
            final TaokeProductListBean.Product product = taokeProducts.get(position);
            final String productId = product.getProductId();
            final ViewHolder2 holder = (ViewHolder2) viewHolder;

            //动态设置view的高度
            int width = (ScreenUtils.screenWidth - ScreenUtils.dpToPx(context, 40)) / 2;
            int height = (int) ((ScreenUtils.screenWidth > 1080 ? 300f : 330f) / 170f * width);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.imageView.getLayoutParams();
            params.width = width;
            params.height = width;
            holder.imageView.setLayoutParams(params);

            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) holder.mll_item.getLayoutParams();
            params2.width = width;
            params2.height = height;
            holder.mll_item.setLayoutParams(params2);

            // Even positions get a 15dp left and 5dp right margin, odd ones the reverse, plus 10dp
            // below, so neighbouring cards mirror each other.
            if (position % 2 == 0) {
                ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) holder.mll_item.getLayoutParams();
                params3.setMargins(ScreenUtils.dpToPx(context, 15), 0, ScreenUtils.dpToPx(context, 5), ScreenUtils.dpToPx(context, 10));
                holder.mll_item.setLayoutParams(params3);
            } else {
                ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) holder.mll_item.getLayoutParams();
                params3.setMargins(ScreenUtils.dpToPx(context, 5), 0, ScreenUtils.dpToPx(context, 15), ScreenUtils.dpToPx(context, 10));
                holder.mll_item.setLayoutParams(params3);
            }
            holder.tv_income.setText("预估收益");
            holder.mtvName.setText(SearchIconUtils.buildSourceIcon(context, product.getShopType(), product.getProductTitle()));
            holder.mtv_price.setText(CommonUtils.getStringFormatted(R.string.order_price12, product.getProductPrice()));
            holder.mtv_old_price.setText(CommonUtils.getStringFormatted(R.string.order_price12, product.getOriginalPrice()));
            holder.mtv_old_price.getPaint().setAntiAlias(true);
            // OR-ing the flag adds the strike-through while keeping the paint's other flags.
            holder.mtv_old_price.getPaint().setFlags(holder.mtv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mincome_price.setText(CommonUtils.getStringFormatted(R.string.order_price3, product.getProfit()));
            holder.mtv_couponPrice.setText(product.getCouponPrice());

            if (!TextUtils.isEmpty(product.getSaleCount())) {
                // The sale count must be a decimal integer string; otherwise Integer.valueOf
                // throws NumberFormatException.
                String saleCount = CommonUtils.formatCount(Integer.valueOf(product.getSaleCount()));
                holder.mtv_sellCount.setText(CommonUtils.getStringFormatted(R.string.taoke_item_sellcount, saleCount));
                holder.mtv_sellCount.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the line's space, so cards keep the same layout whether or not a
                // count is shown.
                holder.mtv_sellCount.setVisibility(View.INVISIBLE);
            }

            AngImageGlideUtils.loadImage(context, product.getProductImage(), holder.imageView);

            holder.mll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cards pass their own shop type, which the listener uses to pick the details
                    // screen.
                    onBuyListener.onProductDetail(viewType, product.getShopType(), productId);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the plain row layout; any other value gives a card.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_boutique_list, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.dataoke_goods_item, parent, false);
            ViewHolder2 holder = new ViewHolder2(view);
            return holder;
        }
    }

    /**
     * Plain row holder; ButterKnife.bind fills the annotated fields from the item view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_product)
        public ConstraintLayout mcvProduct;
        @BindView(R.id.iv_product)
        public ImageView mivProduct;
        @BindView(R.id.tv_title)
        public TextView mtvTitle;
        @BindView(R.id.iv_actity)
        public ImageView miv_actity;
        @BindView(R.id.tv_sales_price)
        public TextView mtvSalesPrice;
        @BindView(R.id.tv_save_price)
        public TextView mtvSavePrice;
        @BindView(R.id.tv_buy)
        public TextView mtvBuy;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Card holder for taokeProducts rows, bound the same way.
     */
    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_name)
        public TextView mtvName;
        @BindView(R.id.tv_price)
        public TextView mtv_price;
        @BindView(R.id.tv_couponPrice)
        public TextView mtv_couponPrice;
        @BindView(R.id.tv_sellCount)
        public TextView mtv_sellCount;
        @BindView(R.id.tv_old_price)
        public TextView mtv_old_price;
        @BindView(R.id.income_price)
        public TextView mincome_price;
        @BindView(R.id.tv_income_1)
        public TextView tv_income;
        @BindView(R.id.iv_main)
        public ImageView imageView;

        @BindView(R.id.ll_item)
        public ConstraintLayout mll_item;

        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击事件监听器
     */
    public interface OnBuyListener {
        /**
         * 查看商品详情
         *
         * @param isTwo 0 正常, 1 大淘客
         */
        void onProductDetail(int isTwo, int shopType, String skuId);
    }
}
