/*
 * Lists the products inside one order of the order list, one row per product, showing image,
 * title, unit price, SKU title and count. OrderView.setData builds a new instance for each order
 * it shows and sets it on the nested list, and setData here can swap the list later. getView
 * reuses rows through a holder kept in the view tag and rebinds every field on each call.
 */
package com.solverex.perk.activity.my.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.OrderListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

/**
 * 订单列表中的子选项
 */

public class OrderNestedListAdapter extends BaseAdapter {
    /**
     * Holds the empty default, so a null product list still yields a count of 0 and no rows.
     */
    private ArrayList<OrderListBean.Products> mOrderItem = new ArrayList<OrderListBean.Products>();
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Keeps the caller's list by reference. A null list keeps the empty default.
     */
    public OrderNestedListAdapter(Context context, ArrayList<OrderListBean.Products> mOrderItem) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mOrderItem != null) {
            this.mOrderItem = null;
            this.mOrderItem = mOrderItem;
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list and redraws. A null list is ignored and the old rows remain.
     */
    public void setData(ArrayList<OrderListBean.Products> mOrderItem) {
        if (mOrderItem != null) {
            this.mOrderItem = null;
            this.mOrderItem = mOrderItem;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mOrderItem.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NestedListHolder mHolder;
        // Uses the same nested item layout as OrderDetailsAdapter. Child views are looked up once
        // and kept in the holder tag.
        if (convertView == null) {
            mHolder = new NestedListHolder();
            convertView = mInflater.inflate(R.layout.my_order_layout_nested_item, null);
            mHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_productImage);
            mHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.sku = (TextView) convertView.findViewById(R.id.tv_sku);
            mHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
            mHolder.share = (ImageView) convertView.findViewById(R.id.iv_share);
            mHolder.count = (TextView) convertView.findViewById(R.id.tv_count);

            convertView.setTag(mHolder);
        } else {
            mHolder = (NestedListHolder) convertView.getTag();
        }

        OrderListBean.Products item = mOrderItem.get(position);
        // concatImageUrl appends a fixed query string to the image URL before loading, with the
        // loading drawable as placeholder.
        AngImageGlideUtils.loadImage(mContext, ImageUrlUtils.concatImageUrl(item.getProductImage(), "?imageMogr2/auto-orient/thumbnail/200x200/format/webp/blur/1x0/quality/100"), mHolder.productImage, R.drawable.general_pic_loading);
        mHolder.name.setText(item.getProductTitle());
        // Price and SKU show only when non-empty, and both branches set visibility because a
        // recycled row may carry an earlier product's state. For example, a product with an empty
        // SKU title hides the SKU row even if the previous product in that row showed one.
        if (!TextUtils.isEmpty(item.getUnitPrice())) {
            mHolder.price.setText(CommonUtils.getStringFormatted(R.string.order_price, item.getUnitPrice()));
            mHolder.price.setVisibility(View.VISIBLE);
        } else {
            mHolder.price.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getSkuTitle())) {
            mHolder.sku.setText(CommonUtils.getStringFormatted(R.string.order_sku, item.getSkuTitle()));
            mHolder.sku.setVisibility(View.VISIBLE);
        } else {
            mHolder.sku.setVisibility(View.GONE);
        }
        // Count is always written, with no empty check.
        mHolder.count.setText(CommonUtils.getStringFormatted(R.string.order_count, item.getProductCount()));
        return convertView;
    }


    public final class NestedListHolder {
        public ImageView productImage;
        public TextView name;
        public TextView sku;
        public TextView price;
        public ImageView share;
        public TextView count;
    }
}
