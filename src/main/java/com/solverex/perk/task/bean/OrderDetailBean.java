/*
 * Maps one order's full detail. Data holds the address, product lines, the prices as strings, the
 * status values, the time nodes, payment info, express info and several flags. It borrows PayInfo
 * and CartOrderItem from OrderListBean, so changing those classes changes this one too. The flags
 * and int fields read false or 0 when unset, except for the two fields that have initializers.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailBean extends BaseBean {

	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;

		public static class Products implements Serializable {
			private String productTitle;
			private String productImage;
			private String productId;
			private String skuTitle;
			private String unitPrice;
			private int productCount;
			/**
			 * Initialized to -1, so on an instance built by its constructor getStatus returns -1
			 * until a real value is written, which keeps it apart from a status of 0.
			 */
			private int status=-1;

			public String getProductTitle() {
				return productTitle;
			}

			public String getProductImage() {
				return productImage;
			}

			public String getProductId() {
				return productId;
			}

			public String getSkuTitle() {
				return skuTitle;
			}

			public String getUnitPrice() {
				return unitPrice;
			}

			public int getProductCount() {
				return productCount;
			}

			public int getStatus() {
				return status;
			}
		}

		public static class Address implements Serializable {
			private String mobile;
			private String detail;
			private String name;

			public String getMobile() {
				return mobile;
			}

			public String getDetail() {
				return detail;
			}

			public String getName() {
				return name;
			}
		}

		/**
		 * A non-static inner class, so each Express instance needs an enclosing Data instance to
		 * be created.
		 */
		public class Express implements Serializable {
			private String expressInfo;
			private String expressTime;

			public String getExpressInfo() {
				return expressInfo;
			}

			public String getExpressTime() {
				return expressTime;
			}
		}

		private Address address;
		private String orderNo;
		private String serviceRemark;
		private String orderId;
		private String indentor;
		private String indentorMobile;


		private ArrayList<Products> products;
		private String couponAmount;
		private String expressPrice;
		private String payment;
		private String orderCreatedOn;
		private String cnStatus;
		/**
		 * Starts as an empty list when built by the constructor, so getTimeNodes returns an empty
		 * list rather than null until the field is overwritten.
		 */
		private ArrayList<String> timeNodes = new ArrayList<String>();
		/**
		 * Order status, separate from groupStatus below; both are ints and read 0 when unset.
		 */
		private int status;
		private boolean isGroup;
        /**
         * An int that reads 0 when unset; this file does no counting with it.
         */
        private int countDown;
		/**
		 * Same type that OrderListBean.Orders uses, so list and detail views share one payment
		 * shape.
		 */
		private OrderListBean.PayInfo payInfo;
		private int groupStatus ;
		private Express express;
		private String productTotalPrice;
		private boolean canShipAll; //是否允许 申请退全部
		private boolean allowRefund; 	//是否允许退款
		/**
		 * Shares the item type with OrderListBean.Orders; it holds only a title and a price
		 * string.
		 */
		private ArrayList<OrderListBean.CartOrderItem> cartOrderItem;
		private boolean isGlobal;  //是否是全球购
		private boolean isCertification; // 是否是身份认证单

		public Address getAddress() {
			return address;
		}

		public ArrayList<OrderListBean.CartOrderItem> getCartOrderItem() {
			return cartOrderItem;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public OrderListBean.PayInfo getPayInfo() {
			return payInfo;
		}

		public ArrayList<Products> getProducts() {
			return products;
		}

		public String getCouponAmount() {
			return couponAmount;
		}

		public String getExpressPrice() {
			return expressPrice;
		}

		public String getPayment() {
			return payment;
		}

		public String getOrderCreatedOn() {
			return orderCreatedOn;
		}

		public int getStatus() {
			return status;
		}

		public boolean isGroup() {
			return isGroup;
		}

		public int getCountDown() {
			return countDown;
		}

		public ArrayList<String> getTimeNodes() {
			return timeNodes;
		}

		public String getCnStatus() {
			return cnStatus;
		}

		public int getGroupStatus() {
			return groupStatus;
		}

		public Express getExpress() {
			return express;
		}

		public String getProductTotalPrice() {
			return productTotalPrice;
		}

		public boolean isCanShipAll() {
			return canShipAll;
		}

		public boolean isAllowRefund() {
			return allowRefund;
		}

		public boolean isGlobal() {
			return isGlobal;
		}

		public String getServiceRemark() {
			return serviceRemark;
		}

		public String getIndentor() {
			return indentor;
		}

		public String getIndentorMobile() {
			return indentorMobile;
		}

		public boolean isCertification() {
			return isCertification;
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
