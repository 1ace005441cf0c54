/*
 * Returns the coupon amount as a double and the maximum usable coupon amount as a string; because
 * the types differ, compare the two only after parsing the string.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class CouponInfoBean extends BaseBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		private double amount;// 优惠卷金额
		private String maxCouponAmount;// 最大使用优惠卷金额

        public double getAmount() {
            return amount;
        }

        public String getMaxCouponAmount() {
            return maxCouponAmount;
        }
    }
}
