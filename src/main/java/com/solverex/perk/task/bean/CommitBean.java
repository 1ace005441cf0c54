/*
 * Carries the reply to submitting an order: the order id, the order number, the amount to pay as a
 * string and a nextCertification flag.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

// 提交订单
public class CommitBean extends BaseBean {

	private Data data;
	
	public Data getData() {
		return data;
	}
	
	public static class Data implements Serializable{

		private static final long serialVersionUID = 1L;
		
		private String orderId; // 订单Id
		private String orderNo;// 订单编号
		private String payment;// 需要支付的金额
		/**
		 * A primitive boolean, so it reads false when nothing assigns it.
		 */
		private boolean nextCertification;
		
		public String getOrderId() {
			return orderId;
		}
		public String getOrderNo() {
			return orderNo;
		}
		public String getPayment() {
			return payment;
		}
		public boolean isNextCertification() {
			return nextCertification;
		}
		
	}
}
