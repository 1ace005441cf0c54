/*
 * Binds a list of store products to list rows, each showing the product image, title, stock and
 * sale price, with a separator shown only under the last row. Rows are inflated once and then
 * reused, with their views found through a holder stored in the row's tag. Tapping a row's share
 * icon passes that row's product to the listener set through setOnItemCheckListener. If no
 * listener is set, the tap does nothing.
 */
package com.solverex.perk.activity.main.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.StoreBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

/**
 * 店铺商品列表
 */

public class StoreAdaper extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference from the constructor, and read directly by count, lookup and binding, so
     * it must not be null.
     */
    private ArrayList<StoreBean.Data.Products> mList;
    /**
     * Reassigned on every getView call, so it only refers to the holder of the most recently bound
     * row.
     */
    public ViewHolder viewHolder;
    /**
     * Stays null until setOnItemCheckListener is called, and share taps are ignored while it is
     * null.
     */
    private onItemCheckListener onItemCheckListener;
    public interface onItemCheckListener {
        void onItemupdatePrice(String gid, String price);
        /**
         * Receives the product of the row whose share icon was tapped.
         */
        void onItemCheck(StoreBean.Data.Products products);
    }

    public StoreAdaper(Context context, ArrayList<StoreBean.Data.Products> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With no recycled row to reuse, a new row is inflated and its views are looked up once; a
        // reused row gets its holder back from its tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.store_item, null);
            viewHolder = new ViewHolder();
            viewHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_productImage);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.stockText = (TextView) convertView.findViewById(R.id.tv_stock);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.shareButton = (ImageView) convertView.findViewById(R.id.iv_share);
            viewHolder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.rl_check);
            viewHolder.bottomLine = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 设置底部显示
        if (position == mList.size() - 1) {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            // A recycled row may have been the last row before, so the line is hidden explicitly.
            // With 3 products, only position 2 shows it.
            viewHolder.bottomLine.setVisibility(View.GONE);
        }
        final StoreBean.Data.Products product = mList.get(position);
        AngImageGlideUtils.loadImage(mContext, product.getImage(), viewHolder.productImage);
        viewHolder.nameText.setText(product.getTitle());
        // Stock and price text come from formatted string resources, with the values filled into
        // their placeholders.
        viewHolder.stockText.setText(CommonUtils.getStringFormatted(R.string.store_stock, product.getStock()));
        viewHolder.priceText.setText(CommonUtils.getStringFormatted(R.string.order_price_count, product.getSalePrice()));
        viewHolder.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The listener is set again on every bind so a recycled row reports its current product,
        // not the one it showed before.
        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCheckListener != null){
                    onItemCheckListener.onItemCheck(product);
                }
            }
        });

        return convertView;
    }

    /**
     * Replaces any earlier listener, and passing null turns share taps off again.
     */
    public void setOnItemCheckListener(onItemCheckListener listener) {
        this.onItemCheckListener = listener;
    }

    public class ViewHolder {
        public ImageView productImage;
        public TextView nameText;
        public TextView stockText;
        public TextView priceText;
        public ImageView shareButton;
        public RelativeLayout checkLayout;
        public View bottomLine;
    }
}
