/*
 * Holds a coupon list reply. Data carries a list of the nested Coupon type, each with a number, a
 * price range, a title, expiry text, a threshold and an int status. This nested Coupon is a
 * different type from com.solverex.perk.task.bean.Coupon and CouponsBean.Coupon, so imports must
 * name the intended one.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponListBean extends BaseBean implements Serializable {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;
		private ArrayList<Coupon> coupons;

        public ArrayList<Coupon> getCoupons() {
            return coupons;
        }
    }

	public static class Coupon implements Serializable {
		private String couponNo;
		private String amount; // 卷价格区间
		private String title; // 卷名字
		private String expiryDate; // 卷有效期
		private String threshold;//限制条件
		/**
		 * Status codes are ints with no values defined here; a status that is never assigned reads
		 * as 0.
		 */
		private int status;// 卷状态

        public String getAmount() {
            return amount;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public int getStatus() {
            return status;
        }

        public String getThreshold() {
            return threshold;
        }

        public String getTitle() {
            return title;
        }
    }
}
