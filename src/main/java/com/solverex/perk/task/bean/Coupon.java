/*
 * Holds a list of coupon ids set by the caller; the list is kept by reference, so edits made to it
 * after setCouponIds show through getCouponIds.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Coupon implements Serializable{

	private static final long serialVersionUID = 1L;
	private ArrayList<String> couponIds;

	public ArrayList<String> getCouponIds() {
		return couponIds;
	}

	public void setCouponIds(ArrayList<String> couponIds) {
		this.couponIds = couponIds;
	}

	
	
}
