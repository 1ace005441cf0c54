/*
 * Shows shopping cart items as rows in a RecyclerView and passes each row's user actions to a
 * single onItemListener. onCreateViewHolder inflates a row whose root is a SlideLayout and
 * attaches a SlideStateListener to it. onBindViewHolder fills the row from the item at its
 * position and wires clicks for minus, plus, count edit, checkbox, the info area and the delete
 * menu. The openSlideLayout field is shared by the state listener and the delete click, so
 * starting to slide one row closes any other open row. Checkbox taps change the item in place and
 * report the whole list.
 */
package com.solverex.perk.activity.main.shopcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.ShopCartListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.SlideLayout;

import java.util.ArrayList;

/**
 * 购物车列表适配器
 */
public class ShopCartAdaper extends RecyclerView.Adapter {
    /**
     * The constructor swaps in the caller's list, so the check flags flipped here are also seen by
     * the caller holding that list.
     */
    public ArrayList<ShopCartListBean.Item> items = new ArrayList<>();
    public Context context;
    public onItemListener listener;
    /**
     * The row whose delete menu is currently slid open, or null; it is updated only through
     * SlideStateListener callbacks and read by the delete click.
     */
    public SlideLayout openSlideLayout = null;

    /**
     * With a null items argument this returns early, which leaves the empty default list in place
     * and context unset.
     */
    public ShopCartAdaper(Context context, ArrayList<ShopCartListBean.Item> items) {
        if (items == null) {
            return;
        }
        this.context = context;
        this.items = items;
    }

    public void setOnItemListener(onItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        // onCreateViewHolder always returns this ViewHolder type, so this check passes for every
        // row this adapter creates.
        if (baseHolder instanceof ViewHolder) {
            ViewHolder holder = (ShopCartAdaper.ViewHolder) baseHolder;
            final ShopCartListBean.Item item = items.get(position);
            // The appended query asks the image service for a 200x200 webp thumbnail of the
            // product image.
            AngImageGlideUtils.loadImage(context,
                    ImageUrlUtils.concatImageUrl(item.getImage(), "?imageMogr2/auto-orient/thumbnail/200x200/format/webp/blur/1x0/quality/100"),
                    holder.mivProductImage);
            holder.mtvName.setText(item.getTitle());
            // Appending "" turns the int into text, so setText shows the number instead of
            // treating it as a resource id.
            holder.mtvGoodsCount.setText(item.getCount() + "");
            // A blank sku title leaves the line empty instead of showing the label with nothing
            // after it.
            holder.mtvSku.setText(
                    CommonUtils.isBlank(item.getSkuTitle()) ? "" : "规格: " + item.getSkuTitle()
            );
            holder.mtvPrice.setText(
                    CommonUtils.getStringFormatted(R.string.order_price, item.getUnitPrice()));
            holder.mckb.setBackgroundResource(item.isCheck() ?
                    R.drawable.shoppingcart_icon_press_selected :
                    R.drawable.shoppingcart_icon_normal_selected);
            holder.mtvMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 数量减 1
                    if (null != listener && item.getCount() > 1) {
                        // The count does not go below 1: at count 1 the tap does nothing, and at
                        // count 3 it sends 2. The item itself is not changed here, so the shown
                        // number stays the same until the row is bound again.
                        listener.onItemUpdate(item.getCartId(), item.getCount() - 1);
                    }
                }
            });
            holder.mtvPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 数量加 1
                    if (null != listener) {
                        // There is no upper limit here, so count 5 sends 6.
                        listener.onItemUpdate(item.getCartId(), item.getCount() + 1);
                    }
                }
            });
            holder.mtvGoodsCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 数量编辑
                    if (null != listener) {
                        listener.onItemupdateNum(item.getCartId());
                    }
                }
            });
            holder.mllCkb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 货品选择
                    items.get(position).setCheck(!items.get(position).isCheck());
                    notifyDataSetChanged();
                    if (null != listener) {
                        listener.onItemCheck(items);
                    }
                }
            });
            holder.rlInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 商品信息点击
                    if (null != listener) {
                        // This reports the product id, while the other callbacks send the cart id.
                        listener.onItemClick(items.get(position).getProductId());
                    }
                }
            });
            holder.mmenu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemDel(item.getCartId());
                    }
                    // After the delete is reported, the row recorded as open has its menu closed.
                    if (openSlideLayout != null) {
                        openSlideLayout.closeMenu();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shop_cart_item, parent, false);
        // The root of shop_cart_item must be a SlideLayout, or this cast throws
        // ClassCastException.
        SlideLayout slideLayout = (SlideLayout) view;
        // Each row gets its own listener, but every listener writes the same openSlideLayout field
        // of the adapter.
        slideLayout.setOnStateChangeListener(new SlideStateListener());
        return new ViewHolder(view);
    }

    /**
     * 侧滑状态监听
     */
    public class SlideStateListener implements SlideLayout.OnStateChangeListener {

        @Override
        public void onOpen(SlideLayout layout) {
            // 当前的 item 被打开的时候，赋值给自己全局的变量存起来
            openSlideLayout = layout;
        }

        @Override
        public void onMove(SlideLayout layout) {
            // 如果当前有打开的 item，先将其关闭
            if (openSlideLayout != null && openSlideLayout != layout) {
                // This closes the previously open row as soon as a different row starts moving, so
                // at most one menu stays open.
                openSlideLayout.closeMenu();
            }
        }

        @Override
        public void onClose(SlideLayout layout) {
            // 当前打开的 item 被关闭的时候，清空记录
            if (openSlideLayout == layout) {
                openSlideLayout = null;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ckb)
        public ImageView mckb;
        @BindView(R.id.ll_ckb)
        public LinearLayout mllCkb;
        @BindView(R.id.iv_productImage)
        public ImageView mivProductImage;
        @BindView(R.id.tv_name)
        public TextView mtvName;
        @BindView(R.id.tv_sku)
        public TextView mtvSku;
        @BindView(R.id.tv_price)
        public TextView mtvPrice;
        @BindView(R.id.rl_info)
        public LinearLayout rlInfo;
        @BindView(R.id.tv_minus)
        public ImageView mtvMinus;
        @BindView(R.id.tv_goods_count)
        public TextView mtvGoodsCount;
        @BindView(R.id.rl_goods_count)
        public LinearLayout mrlGoodsCount;
        @BindView(R.id.tv_plus)
        public ImageView mtvPlus;
        @BindView(R.id.ll_count_edit)
        public LinearLayout mllCountEdit;
        @BindView(R.id.content)
        public LinearLayout mcontent;
        @BindView(R.id.menu)
        public TextView mmenu;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills each @BindView field using
            // ShopCartAdaper$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 回调接口
     */
    public interface onItemListener {

        /**
         * This is called with the cart id when the delete menu is tapped.
         */
        void onItemDel(String cartId);

        /**
         * This receives the requested new quantity, already raised or lowered by one from the
         * bound count.
         */
        void onItemUpdate(String cartId, int count);

        /**
         * This is sent the entire backing list after any checkbox change, not only the item that
         * changed.
         */
        void onItemCheck(ArrayList<ShopCartListBean.Item> items);

        /**
         * This is called when the count text itself is tapped.
         */
        void onItemupdateNum(String cartId);

        /**
         * This is called with the product id when the info area is tapped.
         */
        void onItemClick(String id);
    }
}
