/*
 * Wraps an order list: Data.orders holds Orders entries with ids, title, price, image, profit,
 * creation and finish times, an int status and a cnStatus string. getData and setData allow the
 * holder to be replaced; Orders fields have getters only.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TaobaoOrderListBean extends BaseBean {
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		private ArrayList<Orders> orders;

		public ArrayList<Orders> getOrders() {
			return orders;
		}
	}

	public static class Orders implements Serializable {
		private String orderId;
		private String orderNo;
		private String title;
		private String price;
		private String image;
		private String profit;
		private String createdOn;
		private String finishedOn;
		/**
		 * status is numeric and cnStatus a separate text form; nothing here keeps the two in step,
		 * so code branching on one reads nothing from the other.
		 */
		private int status;
		private String cnStatus;

		public String getCnStatus() {
			return cnStatus;
		}

		public String getCreatedOn() {
			return createdOn;
		}

		public String getFinishedOn() {
			return finishedOn;
		}

		public String getImage() {
			return image;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public String getPrice() {
			return price;
		}

		public String getProfit() {
			return profit;
		}

		public int getStatus() {
			return status;
		}

		public String getTitle() {
			return title;
		}
	}
}
