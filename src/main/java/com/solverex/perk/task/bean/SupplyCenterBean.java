/*
 * Summarises supply-side figures: Data holds five String values for payment, matching and shipping
 * stages plus a payment total, all read-only here. Being strings, they are shown as delivered, and
 * no arithmetic in this class ties the total to the other fields.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class SupplyCenterBean extends BaseBean {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		private String waitPayment;// 等待付款
		private String waitMatch;// 等待匹配采购订单
		private String waitShip;// 等待发货
		private String finishPayment;// 已完成货款
		private String totalPayment;// 货款总计

		public String getFinishPayment() {
			return finishPayment;
		}

		public String getTotalPayment() {
			return totalPayment;
		}

		public String getWaitMatch() {
			return waitMatch;
		}

		public String getWaitPayment() {
			return waitPayment;
		}

		public String getWaitShip() {
			return waitShip;
		}

	}
}
