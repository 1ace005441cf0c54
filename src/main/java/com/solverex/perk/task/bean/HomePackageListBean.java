/*
 * Maps a response whose data field holds a list of package items, each an id, a title and a banner
 * string. Fields have getters only, and getItems returns the list object itself, so a caller that
 * edits it changes the bean.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomePackageListBean extends BaseBean {

	public static class Items implements Serializable {
		private static final long serialVersionUID = 1L;

		private String packageId;
		private String title;
		private String banner;

		public String getPackageId() {
			return packageId;
		}

		public String getTitle() {
			return title;
		}

		public String getBanner() {
			return banner;
		}
	}

	public static class Data implements Serializable {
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
