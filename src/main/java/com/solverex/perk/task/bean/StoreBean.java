/*
 * Describes a store page: Data carries the store name, avatar, share link and QR code, plus a list
 * of Products that each hold their own share-link and QR fields. Products is nested inside Data,
 * so it is referred to as StoreBean.Data.Products. All fields are read-only here.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreBean extends BaseBean {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		private String storeName;
		private String avatar;
		private String shareUrl;
		private String qrCode;// 小店的小程序二维码
		private ArrayList<Products> products;;

		public String getAvatar() {
			return avatar;
		}

		public ArrayList<Products> getProducts() {
			return products;
		}

		public String getQrCode() {
			return qrCode;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public String getStoreName() {
			return storeName;
		}

		public static class Products implements Serializable {
			private static final long serialVersionUID = 1L;
			private String title;
			private String image;
			private String dpId;
			/**
			 * salePrice, minSalePrice and stock are separate strings; nothing here relates them,
			 * so any comparison between them needs parsing by the caller.
			 */
			private String salePrice;
			private String minSalePrice;
			private String stock;
			private String shareUrl;// 分享h5的链接
			private String qrCode;// 生成的二维码

			public String getDpId() {
				return dpId;
			}

			public String getImage() {
				return image;
			}

			public String getMinSalePrice() {
				return minSalePrice;
			}

			public String getQrCode() {
				return qrCode;
			}

			public String getSalePrice() {
				return salePrice;
			}

			public String getShareUrl() {
				return shareUrl;
			}

			public String getStock() {
				return stock;
			}

			public String getTitle() {
				return title;
			}
		}
	}
}
