/*
 * Builds a logistics upload for one order: the caller sets order id, express company, express
 * number and an image list. The object offers no getters, so its values are read only by
 * serialization or reflection.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadLogistics implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderId;
    private String expressCompany;
    private String expressNo;
    private ArrayList<String> images;

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
