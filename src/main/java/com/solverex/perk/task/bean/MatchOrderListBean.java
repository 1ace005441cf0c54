/*
 * Maps a list of orders nested as data.orders, each with an id, an order number and a product
 * count kept as a string. Each item also carries a check flag that the code can change after the
 * item is built.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchOrderListBean extends BaseBean {

	public static class Item implements Serializable {
		private String orderId;
		private String orderNo;
		private String productCount;
		/**
		 * Starts false; setCheck is the only setter in this file, so this is the one value a
		 * caller can change after the item is filled.
		 */
		private boolean isCheck;

		public String getOrderId() {
			return orderId;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public String getProductCount() {
			return productCount;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean check) {
			isCheck = check;
		}
	}

	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		private ArrayList<Item> orders;

		public ArrayList<Item> getOrders() {
			return orders;
		}

	}

	private Data data;

	public Data getData() {
		return data;
	}

}
