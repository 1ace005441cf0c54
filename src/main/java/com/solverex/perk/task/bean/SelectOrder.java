/*
 * Carries a selection of orders for one sku together with a supply price, filled by a caller
 * through setters and read back through getters. checkMap records a Boolean per String key
 * alongside the OrderIds list, and no setter checks its input.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class SelectOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    private String SupplyPrice;
    private String skuId;
    private ArrayList<String> OrderIds;
    private Map<String, Boolean> checkMap;

    public Map<String, Boolean> getCheckMap() {
        return checkMap;
    }

    public ArrayList<String> getOrderIds() {
        return OrderIds;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSupplyPrice() {
        return SupplyPrice;
    }

    public void setCheckMap(Map<String, Boolean> checkMap) {
        this.checkMap = checkMap;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getOrderIds.
     */
    public void setOrderIds(ArrayList<String> OrderIds) {
        this.OrderIds = OrderIds;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSupplyPrice(String supplyPrice) {
        this.SupplyPrice = supplyPrice;
    }
}
