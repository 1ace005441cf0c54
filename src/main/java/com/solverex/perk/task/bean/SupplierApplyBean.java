/*
 * Gathers a supplier application through setters only: company, contact details, licence number,
 * main product description, a brand flag and image references. With no getters, the private values
 * are read only by serialization or reflection, and nothing is checked when set.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SupplierApplyBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String contactEmail;
    private String bussinessLicense;// 商家营业执照编号
    private String contactWay;// 联系方式
    private String mainProductInfo;// 主营商品介绍
    private boolean hasBrand;
    private ArrayList<String> images;
    private String companyName;
    private String contact;

    public void setBussinessLicense(String bussinessLicense) {
        this.bussinessLicense = bussinessLicense;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setHasBrand(boolean hasBrand) {
        this.hasBrand = hasBrand;
    }

    /**
     * Keeps the caller's list itself, not a copy, so adding images to that list afterwards changes
     * what this object holds.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setMainProductInfo(String mainProductInfo) {
        this.mainProductInfo = mainProductInfo;
    }
}
