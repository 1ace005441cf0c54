/*
 * Maps a product search result: data has a banner string and a list of products. Each product
 * carries an id, a title, an image, original and sale prices, profit and sale count, all as
 * strings, plus a group flag. Money and count values are strings, so any sorting or summing needs
 * parsing first.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索 拿货的商品列表实体类
 */

public class MyProducSearchtListBean extends  BaseBean {

	public static class  Product implements Serializable {

		private String productId;

		private String title;

		private String image;

		private String originalPrice;

		private String salePrice;

		private String profit;

		private String saleCount;

		/**
		 * Reads false when no value was written, so such a product is treated as not grouped.
		 */
		private boolean isGroup;

		public String getProductId() {
			return productId;
		}

		public String getTitle() {
			return title;
		}

		public String getImage() {
			return image;
		}

		public String getOriginalPrice() {
			return originalPrice;
		}

		public String getSalePrice() {
			return salePrice;
		}

		public String getProfit() {
			return profit;
		}

		public String getSaleCount() {
			return saleCount;
		}

		public boolean isGroup() {
			return isGroup;
		}
	}

	public static class Data implements Serializable{

		private static final long serialVersionUID = 1L;

		private String banner;

		private ArrayList <Product> products;

		public String getBanner() {
			return banner;
		}

		public ArrayList<Product> getProducts() {
			return products;
		}

		
	}

	private Data data;

	public Data getData() {
		return data;
	}

}
