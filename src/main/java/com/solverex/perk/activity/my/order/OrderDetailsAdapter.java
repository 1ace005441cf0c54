/*
 * Shows the products of one order detail as list rows, each with an image, title, unit price,
 * count and SKU title. The list comes from the constructor or from setData. Both keep the given
 * list and ask the AdapterView to redraw, and getView then binds the product at each position into
 * a reused row through a holder. A null list is ignored, so the previous list, or the empty
 * default, stays in place.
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
import com.solverex.perk.task.bean.OrderDetailBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.ImageUrlUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

public class OrderDetailsAdapter extends BaseAdapter {
    /**
     * Empty by default, so a null list at construction gives a count of 0.
     */
    private ArrayList<OrderDetailBean.Data.Products> mOrderItem = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public OrderDetailsAdapter(Context context, ArrayList<OrderDetailBean.Data.Products> mOrderItem) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mOrderItem != null) {
            this.mOrderItem = null;
            this.mOrderItem = mOrderItem;
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps in a new product list and redraws. A null argument is ignored, so the current rows
     * stay as they are.
     */
    public void setData(ArrayList<OrderDetailBean.Data.Products> mOrderItem) {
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
        OrderDetailsHolder mHolder;
        // A new row inflates the nested item layout and caches its child views in a holder stored
        // as the view's tag. A reused row reads the holder back instead of calling findViewById
        // again.
        if (convertView == null) {
            mHolder = new OrderDetailsHolder();
            convertView = mInflater.inflate(R.layout.my_order_layout_nested_item, null);
            mHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_productImage);
            mHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
            mHolder.share = (ImageView) convertView.findViewById(R.id.iv_share);
            mHolder.count = (TextView) convertView.findViewById(R.id.tv_count);
            mHolder.sku = (TextView) convertView.findViewById(R.id.tv_sku);

            convertView.setTag(mHolder);
        } else {
            mHolder = (OrderDetailsHolder) convertView.getTag();
        }
        OrderDetailBean.Data.Products item = mOrderItem.get(position);

        // concatImageUrl appends a fixed processing query to the product image URL, and the
        // loading drawable shows until the image arrives.
        AngImageGlideUtils.loadImage(mContext, ImageUrlUtils.concatImageUrl(item.getProductImage(), "?imageMogr2/auto-orient/thumbnail/200x200/format/webp/blur/1x0/quality/100"), mHolder.productImage, R.drawable.general_pic_loading);
        mHolder.name.setText(item.getProductTitle());
        mHolder.name.setText(item.getProductTitle());
        // Price and SKU rows set visibility in both branches because a reused row may have hidden
        // or shown them for an earlier product. An empty or null string hides the row.
        if (!TextUtils.isEmpty(item.getUnitPrice())) {
            mHolder.price.setText(CommonUtils.getStringFormatted(R.string.order_price, item.getUnitPrice()));
            mHolder.price.setVisibility(View.VISIBLE);
        } else {
            mHolder.price.setVisibility(View.GONE);
        }
        // The count has no empty check and is always shown through the order_count format.
        mHolder.count.setText(CommonUtils.getStringFormatted(R.string.order_count, item.getProductCount()));
        if (!TextUtils.isEmpty(item.getSkuTitle())) {
            mHolder.sku.setText(CommonUtils.getStringFormatted(R.string.order_sku, item.getSkuTitle()));
            mHolder.sku.setVisibility(View.VISIBLE);
        } else {
            mHolder.sku.setVisibility(View.GONE);
        }

        return convertView;
    }

    public final class OrderDetailsHolder {
        public ImageView productImage;
        public TextView name;
        public TextView sku;
        public TextView price;
        public ImageView share;
        public TextView count;
    }
}
