/*
 * Request object for an after-sale refund: a caller fills the order id, amount, reason, image list
 * and remark through setters and reads them back with getters. Amount is held as a String, so any
 * numeric check or formatting is left to whoever fills it. The images list is stored by reference,
 * so later changes to the passed list show through getImages.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AppRefund implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderId;
    private String amount;
    private String reason;
    private ArrayList<String> images;// 图片数组
    private String remark;

    public String getAmount() {
        return amount;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
