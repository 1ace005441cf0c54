/*
 * Holds a product list response: the outer bean wraps a Data object whose products list carries
 * Product entries, each exposing two price strings, an image, a title and an id. Nothing in this
 * class assigns any field.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreProductListBean extends BaseBean {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		private ArrayList<Product> products;

		public ArrayList<Product> getProducts() {
			return products;
		}
	}

	public static class Product {
		/**
		 * Prices are kept as strings, so any arithmetic on them needs parsing by the caller first.
		 */
		private String originalPrice;
		private String price;
		private String productImage;
		private String productTitle;
		private String scoreProductId;

		public String getOriginalPrice() {
			return originalPrice;
		}

		public String getPrice() {
			return price;
		}

		public String getProductImage() {
			return productImage;
		}

		public String getProductTitle() {
			return productTitle;
		}

		public String getScoreProductId() {
			return scoreProductId;
		}
	}
}
