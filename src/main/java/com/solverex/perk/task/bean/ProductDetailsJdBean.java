/*
 * Models a product-details response in which Data holds an availability flag and a single Product
 * with images, prices, share link, QR code, store-related flags and description images. Data and
 * Product both implement Serializable, so a Data instance with its Product can go through standard
 * Java serialization. Only the outer bean has a setter; everything inside is exposed through
 * getters alone, with prices and amounts kept as strings.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetailsJdBean extends BaseBean {

    private Data data;

    /**
     * Replaces the whole Data object; the nested Product is not copied or checked.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Holds the availability flag next to the product, so callers can read isAvailable before
     * using getProduct, which returns null when no product was set.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        private boolean isAvailable;
        private Product product;

        public Product getProduct() {
            return product;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

    }

    /**
     * Serializable so that serializing Data, which refers to a Product, does not fail with
     * NotSerializableException. With no serialVersionUID declared, Java derives one from the class
     * shape, so adding or removing fields changes it and older serialized copies no longer read
     * back.
     */
    public static class Product implements Serializable {

        private ArrayList<String> images;
        private boolean isCollection;
        private String originalPrice;
        private String minRetailPrice;

        private String productId;
        private boolean hasRelationId;
        private String shareUrl;
        private String productTitle;
        private String salePrice; // 会员价
        private String qrCode;
        private String profit;
        private int shopType;
        /**
         * Held as an int, unlike the price fields, which are all strings.
         */
        private int monthSale;
        private String buyingPrice;

        private String couponPrice;

        private boolean canAdd2Store;
        private boolean canWholeSale;
        private String retailSalePrice;
        private String title ;
        private boolean isGlobal;
        /**
         * Description content comes as a list of image links here, returned as the stored list
         * itself by getDescriptionImages.
         */
        private ArrayList<String> descriptionImages;

        public ArrayList<String> getImages() {
            return images;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProductId() {
            return productId;
        }

        public String getBuyingPrice() {
            return buyingPrice;
        }

        public String getProfit() {
            return profit;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getShopType() {
            return shopType;
        }

        public boolean isCanAdd2Store() {
            return canAdd2Store;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getMinRetailPrice() {
            return minRetailPrice;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getRetailSalePrice() {
            return retailSalePrice;
        }

        public int getMonthSale() {
            return monthSale;
        }

        public boolean isCanWholeSale() {
            return canWholeSale;
        }

        public boolean isCollection() {
            return isCollection;
        }

        public boolean isHasRelationId() {
            return hasRelationId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isGlobal() {
            return isGlobal;
        }

        public ArrayList<String> getDescriptionImages() {
            return descriptionImages;
        }
    }
}
