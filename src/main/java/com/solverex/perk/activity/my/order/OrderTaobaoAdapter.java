/*
 * Lists order rows, each with an image, order number, status text, title, created and finished
 * times, price and profit. The constructor stores the given list and the context. getView reuses
 * rows through a holder in the view tag and fills every field on each call. Optional rows are
 * hidden when their value is empty, and the profit row also depends on the order status.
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
import com.solverex.perk.task.bean.TaobaoOrderListBean;
import com.solverex.perk.util.CommonUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

import java.util.ArrayList;

public class OrderTaobaoAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Empty by default, so a null list gives zero rows.
     */
    private ArrayList<TaobaoOrderListBean.Orders> mOrder = new ArrayList<>();
    /**
     * Only assigned when the constructor gets a non-null list. With a null list the count is 0, so
     * getView never reads it.
     */
    public Context mContext;

    public OrderTaobaoAdapter(Context context, ArrayList<TaobaoOrderListBean.Orders> mOrder) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mOrder != null) {
            // Clears only the empty default list before the caller's list replaces it. The
            // caller's list is kept by reference.
            this.mOrder.clear();
            this.mOrder = mOrder;
            mContext = context;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return mOrder.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrder.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaobaoOrderHolder mHolder;
        if (convertView == null) {
            mHolder = new TaobaoOrderHolder();
            convertView = mInflater.inflate(R.layout.my_taobao_order_layout_item, null);
            mHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_productImage);
            mHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
            mHolder.share = (ImageView) convertView.findViewById(R.id.iv_share);
            mHolder.orderId = (TextView) convertView.findViewById(R.id.tv_order_id);
            mHolder.orderState = (TextView) convertView.findViewById(R.id.tv_order_state);
            mHolder.profit = (TextView) convertView.findViewById(R.id.tv_profit);
            mHolder.createdTime = (TextView) convertView.findViewById(R.id.tv_order_time);
            mHolder.finishedTime = (TextView) convertView.findViewById(R.id.tv_order_time2);
            convertView.setTag(mHolder);
        } else {
            mHolder = (TaobaoOrderHolder) convertView.getTag();
        }
        TaobaoOrderListBean.Orders item = mOrder.get(position);

        // The image URL is loaded as given, without the query suffix the other product adapters
        // append.
        AngImageGlideUtils.loadImage(mContext, item.getImage(), mHolder.productImage, R.drawable.general_pic_loading);
        mHolder.orderId.setText(CommonUtils.getStringFormatted(R.string.order_details_1, item.getOrderNo()));
        mHolder.orderState.setText(item.getCnStatus());
        mHolder.name.setText(item.getTitle());
        // Created and finished times each show only when non-empty, formatted with their own
        // string. Setting visibility in both branches keeps a reused row from holding an earlier
        // order's state.
        if (!TextUtils.isEmpty(item.getCreatedOn())) {
            mHolder.createdTime.setText(CommonUtils.getStringFormatted(R.string.order_time_1, item.getCreatedOn()));
            mHolder.createdTime.setVisibility(View.VISIBLE);
        } else {
            mHolder.createdTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getFinishedOn())) {
            mHolder.finishedTime.setText(CommonUtils.getStringFormatted(R.string.order_time_2, item.getFinishedOn()));
            mHolder.finishedTime.setVisibility(View.VISIBLE);
        } else {
            mHolder.finishedTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getPrice())) {
            mHolder.price.setText(CommonUtils.getStringFormatted(R.string.order_price, item.getPrice()));
            mHolder.price.setVisibility(View.VISIBLE);
        } else {
            mHolder.price.setVisibility(View.GONE);
        }
        // Profit shows only when it is non-empty and the status is not 3. For example, profit "5"
        // with status 1 shows the income line, while the same profit with status 3 hides it.
        if (!TextUtils.isEmpty(item.getProfit()) && item.getStatus() != 3) {
            mHolder.profit.setText(CommonUtils.getStringFormatted(R.string.taobao_order_item_income, item.getProfit()));
            mHolder.profit.setVisibility(View.VISIBLE);
        } else {
            mHolder.profit.setVisibility(View.GONE);
        }

        return convertView;
    }

    public final class TaobaoOrderHolder {
        public ImageView productImage;
        public TextView name;
        public TextView price;
        public ImageView share;
        public TextView orderId;
        public TextView orderState;
        public TextView profit;
        public TextView createdTime;
        public TextView finishedTime;
    }
}
