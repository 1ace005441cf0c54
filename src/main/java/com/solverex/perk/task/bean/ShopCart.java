/*
 * Collects checkout input for a cart: address, coupon, remark, the chosen cart ids and a per-key
 * Boolean checkMap, each set independently and read back unchanged. No setter validates or copies,
 * so the stored collections are the caller's own references.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ShopCart implements Serializable {
    private static final long serialVersionUID = 1L;
    private String addressId;
    private String couponId;
    private String remark;
    private ArrayList<String> CartIds;
    private Map<String, Boolean> checkMap;

    public String getAddressId() {
        return addressId;
    }

    public ArrayList<String> getCartIds() {
        return CartIds;
    }

    public Map<String, Boolean> getCheckMap() {
        return checkMap;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getRemark() {
        return remark;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCartIds(ArrayList<String> CartIds) {
        this.CartIds = CartIds;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * The only setter for checkMap; getCheckMap returns what it stores.
     */
    public void setMcheckMap(Map<String, Boolean> checkMap) {
        this.checkMap = checkMap;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
