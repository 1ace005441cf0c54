/*
 * Maps a list of payment records at data.items. Each record is an amount, a flow number and a
 * creation time, all strings as the sample below shows.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Payment4GoodsBean extends BaseBean {

	/**
	 * {"code":200,"data":{"items":[{"amount":"20.88","flowNo":"3432453453255435","createdOn":"2015-13-24 15:23:00"}]}}
	 */

	public static class Items {

		private String amount;
		/**
		 * Kept as a string, so long digit runs stay exact rather than being forced into a numeric
		 * type.
		 */
		private String flowNo;
		private String createdOn;

		public String getAmount() {
			return amount;
		}

		public String getFlowNo() {
			return flowNo;
		}

		public String getCreatedOn() {
			return createdOn;
		}
	}

	public static class Data implements Serializable{

		private static final long serialVersionUID = 1L;
		private ArrayList<Items> items;

		public ArrayList<Items> getItems() {
			return items;
		}
	}
		
	private Data data;

	public Data getData() {
		return data;
	}
}
