/*
 * Models a cart listing: Data holds the items list, reached through getItem, and each Item gives a
 * cart id, product data, a unit price and a count. isCheck is the only Item field with a setter,
 * so a selection state can be toggled on received items while everything else stays as delivered.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCartListBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private ArrayList<Item> items;

        public ArrayList<Item> getItem() {
            return items;
        }

    }

    public static class Item implements Serializable {
        private String cartId;
        private String productId;
        private String skuTitle;
        /**
         * A double, unlike the string prices in the other beans, so it can be used in arithmetic
         * directly; count is the matching int quantity.
         */
        private double unitPrice;
        private String image;
        private String title;
        private int count;
        private boolean isCheck;

        public String getCartId() {
            return cartId;
        }

        public int getCount() {
            return count;
        }

        public String getImage() {
            return image;
        }

        public String getProductId() {
            return productId;
        }

        public String getSkuTitle() {
            return skuTitle;
        }

        public String getTitle() {
            return title;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
