/*
 * Maps a product list at data.products. Each entry is an id, a title, a description, an image and
 * a price, all strings, and the getters return the stored references unchanged.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PopularDetailsListBean extends BaseBean {

	public static class Items {
		private String productId;
		private String title;
		private String desc;
		private String productImage;
		private String price;

		public String getProductId() {
			return productId;
		}

		public String getTitle() {
			return title;
		}

		public String getDesc() {
			return desc;
		}

		public String getProductImage() {
			return productImage;
		}

		public String getPrice() {
			return price;
		}
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Returned as the same list object, so callers that sort or filter it change the bean's
		 * contents.
		 */
		private ArrayList<Items> products;

		public ArrayList<Items> getProducts() {
			return products;
		}
	}
		
	private Data data;

	public Data getData() {
		return data;
	}
}
