/*
 * Holds the after-sale detail reply. Data lists the products under refund, reusing
 * OrderDetailBean.Data.Products, plus a countdown, a numeric refund status, the return shipment
 * (RefundExpress), the return address (RefundAddress) and lines of refund terms. All members are
 * read-only here, and nested objects are returned as stored.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

// 售后详情 返回参数
public class AppRefundBean extends BaseBean {
	private Data data;

	public Data getData() {
		return data;
	}
	// 基础数据对象
	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		private ArrayList<OrderDetailBean.Data.Products> products;// 售后商品列表
		/**
		 * A long, so it can hold values beyond int range; nothing here states whether it counts
		 * seconds or milliseconds.
		 */
		private long countDown; // 货运倒计时
		private int refundStatus;// 售后状态
		private RefundExpress refundExpress;
		private RefundAddress refundAddress;
		private ArrayList<String> refundInfo;// 售后协议(描述)

		public ArrayList<OrderDetailBean.Data.Products> getProducts() {
			return products;
		}
		public long getCountDown() {
			return countDown;
		}
		public int getRefundStatus() {
			return refundStatus;
		}
		public RefundExpress getRefundExpress() {
			return refundExpress;
		}
		public RefundAddress getRefundAddress() {
			return refundAddress;
		}
		public ArrayList<String> getRefundInfo() {
			return refundInfo;
		}
	}

	// 物流发货信息
	public static class RefundExpress implements Serializable {
		private String expressCompany; // 物流公司
		private String expressNo;// 物流单号

		public String getExpressCompany() {
			return expressCompany;
		}
		public String getExpressNo() {
			return expressNo;
		}
	}

	// 售后退货地址
	public static class RefundAddress implements Serializable {

		/**
		 * Name, mobile and detail together form the address that a returned item is sent to.
		 */
		private String detail;
		private String mobile;
		private String name;

		public String getDetail() {
			return detail;
		}
		public String getMobile() {
			return mobile;
		}
		public String getName() {
			return name;
		}

	}
}
