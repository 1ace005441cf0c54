/*
 * Maps a list of account entries nested as data.items, each with a title, an amount and a creation
 * time, all kept as strings, as in the sample below. Because the amount is a string, a caller must
 * parse it before doing arithmetic. The sample writes negative values with a leading minus sign.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class IncomeExpenseBean extends BaseBean {
	/**
	 * {"code":200, "data":{"items":[{"title":"提现","amount":"-50", "createdOn":
	 * "1992-08-06 11:45:11" }]} }
	 */

	public static class Handle implements Serializable {

		private String title;
		private String amount;
		private String createdOn;

		public String getTitle() {
			return title;
		}

		public String getAmount() {
			return amount;
		}

		public String getCreatedOn() {
			return createdOn;
		}

	}

	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		private ArrayList<Handle> items;

		public ArrayList<Handle> getItems() {
			return items;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
