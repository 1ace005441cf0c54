/*
 * Carries one coupon's detail: a price range string, a title and couponDetailInfo, a LinkedHashMap
 * from label to value.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

// 优惠卷详情
public class CouponDetailBean extends BaseBean implements Serializable{

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {

		private static final long serialVersionUID = 1L;
		private String amount; // 优惠价格区间
		private String title; // 优惠卷名字
		/**
		 * A LinkedHashMap keeps insertion order, so iterating it returns the entries in the order
		 * they were added, which fits showing them as ordered rows.
		 */
		private LinkedHashMap<String, String> couponDetailInfo; // 卷信息

        public String getAmount() {
            return amount;
        }

        public LinkedHashMap<String, String> getCouponDetailInfo() {
            return couponDetailInfo;
        }

        public String getTitle() {
            return title;
        }
	}
}
