/*
 * Maps data.products, a list of SKU lines, each with titles, an image string, an original price
 * and two counts, all kept as strings, plus a needPrice flag. Callers parse the count and price
 * strings themselves; nothing here checks their format.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchPriceBean extends BaseBean {

	public static class Products implements Serializable{

		private static final long serialVersionUID = 1L;

		private String skuId;
		private String productTitle;
		private String skuTitle;
		private String productImages;
		private String productCount;
		private String originalPrice;
		private String orderCount;

		/**
		 * A primitive boolean, so it reads false when no value was written into it.
		 */
		private boolean needPrice;

		public String getSkuId() {
			return skuId;
		}

		public String getProductTitle() {
			return productTitle;
		}

		public String getSkuTitle() {
			return skuTitle;
		}

		public String getProductImages() {
			return productImages;
		}

		public String getProductCount() {
			return productCount;
		}

		public String getOriginalPrice() {
			return originalPrice;
		}

		public String getOrderCount() {
			return orderCount;
		}

		public boolean isNeedPrice() {
			return needPrice;
		}
	}

	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		private ArrayList<Products> products;

		public ArrayList<Products> getProducts() {
			return products;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
