/*
 * Reply of the home product list, where Data wraps a list of Product entries, each with an id,
 * title, image, price, VIP saving and two flags. Prices and the saving are kept as the strings
 * received, so any arithmetic on them needs parsing first.
 */
package com.solverex.perk.task.bean;

import java.util.ArrayList;

public class HomeProductListBean extends BaseBean {

    public static class Product {
        private String productId;
        private String productTitle;
        private String productImage;
        private String productPrice;
        private String vipSaveAmount;
        /**
         * isGroup and isSpecial are plain booleans read through is-getters, and they are false
         * when the reply leaves them out.
         */
        private boolean isGroup;
        private boolean isSpecial;

        public String getProductId() {
            return productId;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getVipSaveAmount() {
            return vipSaveAmount;
        }

        public boolean isGroup() {
            return isGroup;
        }

        public boolean isSpecial() {
            return isSpecial;
        }
    }

    public static class Data {
        /**
         * products has no initializer, so it is null rather than empty when the reply has no list,
         * and callers need a null check before iterating.
         */
        private ArrayList<Product> products;

        public ArrayList<Product> getProducts() {
            return products;
        }
    }

    private Data data;

    public Data getData() {
        return data;
    }
}
