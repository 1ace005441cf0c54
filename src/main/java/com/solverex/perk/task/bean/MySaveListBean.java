/*
 * Maps a saved-products list at data.products. Each item has an id, a title, an image, price and
 * profit strings, an int shop type and an enabled flag. The getters hand back the stored
 * references, so changing the returned list changes the bean.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MySaveListBean extends BaseBean {

	public static class Item implements Serializable {

		private String productId;
		private String title;
		private String image;
		private String originalPrice;
		private String salePrice;
		private String profit;
		/**
		 * Reads 0 when unset; this file gives the numbers no meaning.
		 */
		private int shopType;
		/**
		 * Reads false when unset, so an item with no value looks disabled.
		 */
		private boolean isEnable;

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

		public int getShopType() {
			return shopType;
		}

		public boolean isEnable() {
			return isEnable;
		}
	}

	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		private ArrayList<Item> products;

		public ArrayList<Item> getProducts() {
			return products;
		}

	}

	private Data data;

	public Data getData() {
		return data;
	}

}
