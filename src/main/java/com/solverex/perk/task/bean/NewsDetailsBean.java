/*
 * Maps one notice's details: an amount string, an ordered map of content labels to values, and a
 * single order-info record with the order total, product image, title and SKU title. setData lets
 * the whole payload be replaced.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class NewsDetailsBean extends BaseBean {

	public static class  Products   implements Serializable {

		private String orderTotal;
        private String productImage;
        private String productTitle;
        private String skuTitle;

        public String getOrderTotal() {
			return orderTotal;
		}

		public String getProductImage() {
			return productImage;
		}

		public String getProductTitle() {
			return productTitle;
		}

		public String getSkuTitle() {
			return skuTitle;
		}
	}
 
	public static class Data implements Serializable{

		private static final long serialVersionUID = 1L;

		private String amount;
		/**
		 * A LinkedHashMap keeps insertion order, so iterating it gives the entries in the order
		 * they were put in, which suits showing label and value rows in sequence.
		 */
		private LinkedHashMap<String,String> noticeContent;


		/**
		 * A single record, not a list, even though it reuses the name Products.
		 */
		private Products orderInfo;


		public String getAmount() {
			return amount;
		}

		public LinkedHashMap<String, String> getNoticeContent() {
			return noticeContent;
		}

		public Products getOrderInfo() {
			return orderInfo;
		}
	}
		
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
}
