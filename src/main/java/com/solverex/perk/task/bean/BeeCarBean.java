/*
 * Holds three figures shown with withdrawal data: fengliZhi, the accumulated share amount and a
 * count of first-level distributors, all as strings.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class BeeCarBean extends BaseBean{
	private Data data;
	
	public Data getData() {
		return data;
	}

	// 提现数据
	public static class Data implements Serializable{
		private static final long serialVersionUID = 1L;
		private String fengliZhi; // 风力值
		private String amount;// 累计分成
		/**
		 * The count is a String, so arithmetic on it needs parsing first, and parsing can fail on
		 * text that is not a number.
		 */
		private String inviteNum; // 一级分销商数量
		
		public String getAmount() {
			return amount;
		}
		public String getFengliZhi() {
			return fengliZhi;
		}
		public String getInviteNum() {
			return inviteNum;
		}
		
	}
	
}
