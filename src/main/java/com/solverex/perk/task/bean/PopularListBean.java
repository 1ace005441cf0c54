/*
 * Maps a ranking list at data.items. Each entry has a ranking id, a title and a list of image
 * strings, matching the sample below. Both list getters return the stored lists, not copies.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PopularListBean extends BaseBean {

	/**
	 * "data": { "items": [ { "rankingId": "", "title": "第006期", "images": [ "" ] }
	 * ] }
	 */

	public static class Items {
		private String rankingId;
		private String title;
		/**
		 * May hold several images per entry; the sample shows an array with one empty string, so
		 * callers should handle blank entries.
		 */
		private ArrayList<String> images;

		public String getRankingId() {
			return rankingId;
		}

		public String getTitle() {
			return title;
		}

		public ArrayList<String> getImages() {
			return images;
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
