/*
 * Wraps one data object with a count, a url, an SMS ticket, an address id, a list of keyword
 * strings and a reviewing flag. The int and boolean fields read 0 and false when unset, while the
 * string and list getters return null in that case.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MiniBean extends BaseBean {

	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		private int count;
		private String url;
		private String smsTicket;
		private ArrayList<String> keywords;
		private String addressId;
		private boolean isReviewing;

		public String getAddressId() {
			return addressId;
		}

		public int getCount() {
			return count;
		}

		public ArrayList<String> getKeywords() {
			return keywords;
		}

		public String getSmsTicket() {
			return smsTicket;
		}

		public String getUrl() {
			return url;
		}

		public boolean isReviewing() {
			return isReviewing;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
