/*
 * Maps one package: an id, a title, a description url, the total, original total and saved prices,
 * and a list of products with id, title, image and prices. Every value is a string, matching the
 * sample below, so callers that compare or add prices must parse them. The saved price is stored
 * as given, not computed from the totals here.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PackageDetailBean extends BaseBean {

	/**
	 * "data": { "products": [ { "productId": "", "title": "每日坚果", "image": "",
	 * "originalPrice": "65.00", "salePrice": "32.00" } ], "packageTitle": "礼包标题",
	 * "packageId": "达人礼包Id", "descriptionUrl": "详情描述", "totalPrice": "礼包单总价",
	 * "originalTotalPrice": "礼包单原总价", "savedPrice": "节省" }
	 */

	public static class Items {
		/**
		 * Each product line mirrors the keys in the sample: productId, title, image, originalPrice
		 * and salePrice.
		 */
		private String productId;
		private String title;
		private String image;
		private String originalPrice;
		private String salePrice;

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
	}

	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		private String packageId;
		private String packageTitle;
		private String descriptionUrl;
		private String totalPrice;
		private String originalTotalPrice;
		/**
		 * Taken as given; nothing here checks it against the totals, so with the sample prices
		 * 65.00 and 32.00, 33.00 would only appear if it was supplied.
		 */
		private String savedPrice;

		private ArrayList<Items> products;

		public String getPackageId() {
			return packageId;
		}

		public String getPackageTitle() {
			return packageTitle;
		}

		public String getDescriptionUrl() {
			return descriptionUrl;
		}

		public String getTotalPrice() {
			return totalPrice;
		}

		public String getOriginalTotalPrice() {
			return originalTotalPrice;
		}

		public String getSavedPrice() {
			return savedPrice;
		}

		public ArrayList<Items> getProducts() {
			return products;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
