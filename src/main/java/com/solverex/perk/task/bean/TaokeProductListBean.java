/*
 * Lists products with pricing and earnings: Data.products holds Product entries carrying product,
 * coupon and original prices, a sales count and profit as strings, plus int fields sellerPrice,
 * income and shopType. Only sellerPrice and income have setters, so a caller can fill those in on
 * received products afterwards.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TaokeProductListBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private ArrayList<Product> products;

        public ArrayList<Product> getProducts() {
            return products;
        }
    }

    public static class Product implements Serializable {

        private String productPrice;
        private String productTitle;
        private String productImage;
        private String saleCount;// 销量
        private String profit;
        private String productId;
        private String originalPrice;
        private String couponPrice;// 到手价格
        /**
         * Starts at -1 rather than 0, so a reader can tell an unassigned value from a real zero;
         * getSellerPrice returns -1 until something assigns it.
         */
        private int sellerPrice = -1;
        private int income;
        /**
         * An int with no constants here; 0 if never set.
         */
        private int shopType;

        public String getCouponPrice() {
            return couponPrice;
        }

        public int getIncome() {
            return income;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProfit() {
            return profit;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public int getSellerPrice() {
            return sellerPrice;
        }

        public int getShopType() {
            return shopType;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public void setSellerPrice(int sellerPrice) {
            this.sellerPrice = sellerPrice;
        }
    }
}
