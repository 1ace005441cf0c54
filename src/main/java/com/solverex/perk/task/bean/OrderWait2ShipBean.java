/*
 * Maps a list of orders waiting to ship at data.orders. Each order has a product name, a count, an
 * order number and a SKU title, all strings, so a count must be parsed before any arithmetic.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderWait2ShipBean extends BaseBean {

	public static class Orders {

		private String productName;
		/**
		 * A string, not a number, so an empty or non-numeric value passes through unchecked.
		 */
		private String count;
		private String orderNo;
		private String skuTitle;


		public String getProductName() {
			return productName;
		}

		public String getCount() {
			return count;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public String getSkuTitle() {
			return skuTitle;
		}
	}

	public static class Data implements Serializable{

		private static final long serialVersionUID = 1L;
		private ArrayList<Orders> orders;

		public ArrayList<Orders> getOrders() {
			return orders;
		}
	}
		
	private Data data;

	public Data getData() {
		return data;
	}
}
