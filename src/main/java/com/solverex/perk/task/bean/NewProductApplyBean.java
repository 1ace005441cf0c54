/*
 * Collects the fields of a new product application through setters only; there are no getters, so
 * the values are read from outside this class. Images are kept by reference, so changing the
 * passed list afterwards changes what this bean holds.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewProductApplyBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<String> images;
	private String productName;
	private String supplyPrice;
	private String retailPrice;
	private boolean isStock;

	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setSupplyPrice(String supplyPrice) {
		this.supplyPrice = supplyPrice;
	}

	public void setRetailPrice(String retailPrice) {
		this.retailPrice = retailPrice;
	}

	/**
	 * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws a
	 * NullPointerException.
	 */
	public void setStock(Boolean stock) {
		this.isStock = stock;
	}
}
