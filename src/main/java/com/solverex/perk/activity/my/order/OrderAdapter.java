/*
 * Feeds a list of orders into an AdapterView, one OrderView per row. Rows and their holders are
 * reused, and getView passes the order at each position to OrderView.setData, which fills the row.
 */
package com.solverex.perk.activity.my.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.OrderListBean;

import java.util.ArrayList;

/**
 * 订单列表的适配器
 */

public class OrderAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount returns 0 when the constructor gets a null list.
	 */
	private ArrayList<OrderListBean.Orders> mOrder = new ArrayList<OrderListBean.Orders>();
	private LayoutInflater mInflater;

	public OrderAdapter(Context context, ArrayList<OrderListBean.Orders> mOrder) {
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (mOrder != null) {
			this.mOrder.clear();
			// The adapter keeps the caller's list itself, not a copy.
			this.mOrder = mOrder;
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
		OrderItemHolder mHolder;
		if (convertView == null) {
			mHolder = new OrderItemHolder();
			convertView = mInflater.inflate(R.layout.my_update_vip_order_item_layout, null);
			mHolder.orderView = (OrderView) convertView.findViewById(R.id.myOrderView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (OrderItemHolder) convertView.getTag();
		}
		// A null entry leaves the OrderView untouched, so a reused row keeps showing the order it
		// last held.
		if (mOrder.get(position) != null) {
			mHolder.orderView.setData(mOrder.get(position));
		}

		return convertView;
	}

	public final class OrderItemHolder {
		public OrderView orderView;
	}
}
