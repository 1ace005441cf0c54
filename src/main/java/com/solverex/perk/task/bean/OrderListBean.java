/*
 * Maps an order list at data.orders. Each order holds its ids, an int type and status, string
 * totals, a PayInfo, product lines and cart items. PayInfo and CartOrderItem are also used by
 * OrderDetailBean, so any field change here reaches that bean too. Only type and the whole payload
 * can be changed after the object is filled.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListBean extends BaseBean {

	/**
	 * Payment details shared with OrderDetailBean.Data; it holds an order number, an int payNext,
	 * a payment order id, an amount string and a cart-order flag.
	 */
	public static class PayInfo implements Serializable {
		private String orderNo;
		/**
		 * An int, not a flag; it reads 0 when unset, and its values are interpreted outside this
		 * file.
		 */
		private int payNext;
		private String payOrderId;
		private String amount;
		private boolean isCartOrder;

		public String getOrderNo() {
			return orderNo;
		}

		public int getPayNext() {
			return payNext;
		}

		public String getPayOrderId() {
			return payOrderId;
		}

		public String getAmount() {
			return amount;
		}

		public boolean isCartOrder() {
			return isCartOrder;
		}
	}
    
	public static class Products implements Serializable {
		private String productId;
		private String productTitle;
		private String productImage;
		private int productCount;
		private String skuTitle;
		private String unitPrice;

		public String getProductId() {
			return productId;
		}

		public String getProductTitle() {
			return productTitle;
		}

		public String getProductImage() {
			return productImage;
		}

		public int getProductCount() {
			return productCount;
		}

		public String getSkuTitle() {
			return skuTitle;
		}

		public String getUnitPrice() {
			return unitPrice;
		}
	}

	/**
	 * A reduced line of just a title and a price string, used by both this bean and
	 * OrderDetailBean.
	 */
	public static class CartOrderItem implements Serializable {
		private String productTitle;
		private String productPrice;

		public String getProductTitle() {
			return productTitle;
		}

		public String getProductPrice() {
			return productPrice;
		}
	}

	/**
	 * One order row; nested lists and payInfo are returned as stored references, so callers see
	 * and cause shared changes.
	 */
	public static class Orders implements Serializable {

		private String orderId;
		private String orderNo;
		private int type;
		private String totalCount;
		private String totalPrice;
		private PayInfo payInfo;
		private ArrayList<Products> products;
		private ArrayList<CartOrderItem> cartOrderItem;
		private int status;
		private String cnStatus;
		/**
		 * Kept as an int rather than a boolean, so it can hold more than two values; it reads 0
		 * when unset.
		 */
		private int isStartup;
		private boolean nextCertification;

		public ArrayList<CartOrderItem> getCartOrderItem() {
			return cartOrderItem;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public int getType() {
			return type;
		}

		public String getTotalCount() {
			return totalCount;
		}

		public String getTotalPrice() {
			return totalPrice;
		}

		public PayInfo getPayInfo() {
			return payInfo;
		}

		public ArrayList<Products> getProducts() {
			return products;
		}

		public int getStatus() {
			return status;
		}

		public String getCnStatus() {
			return cnStatus;
		}

		public int getIsStartup() {
			return isStartup;
		}

		public boolean isNextCertification() {
			return nextCertification;
		}

		/**
		 * The only setter on an order, so a caller can override the type after the order is
		 * filled.
		 */
		public void setType(int type) {
			this.type = type;
		}
	}

	public static class Data implements Serializable{

		private static final long serialVersionUID = 1L;
		private ArrayList<Orders> orders;

		public ArrayList<Orders> getOrders() {
			return orders;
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
