/*
 * Models a product-details response in which Data holds product prices, images, share link, QR
 * code, flags and a nested Store describing the seller. Data and Store both implement
 * Serializable, so a Data instance with its Store can go through standard Java serialization. Only
 * the outer bean has a setter; the nested objects expose getters alone, and prices, amounts and
 * scores are kept as strings while levels and counts are ints.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetailsTaokeBean extends BaseBean {

    private Data data;

    /**
     * Replaces the whole Data object in one step.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        private ArrayList<String> images;
        private boolean isCollection;
        private String originalPrice;
        private String minRetailPrice;

        /**
         * The capitalised field name is exposed through getProductId.
         */
        private String ProductId;
        private String shareUrl;
        private String productTitle;
        private String salePrice; // 会员价
        private String qrCode;
        private String profit;
        /**
         * This product-level shop type is stored independently of Store.shopType; the two fields
         * are never synchronised by this class.
         */
        private int shopType;
        private int monthSale;
        private String buyingPrice;

        /**
         * Points to a Serializable Store, so serializing Data also serializes the store; getStore
         * returns null when no store was set.
         */
        private Store store;
        private String couponPrice;
        private boolean hasRelationId;
        /**
         * Description content is a single link here, held as a string.
         */
        private String descriptionUrl;
        private boolean isOnSale;
        private String retailSalePrice;
        private boolean canAdd2Store;
        private boolean canWholeSale;
        private String title ;
        private boolean isGlobal;

        public ArrayList<String> getImages() {
            return images;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProductId() {
            return ProductId;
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

        public String getDescriptionUrl() {
            return descriptionUrl;
        }

        public boolean isCanWholeSale() {
            return canWholeSale;
        }

        public boolean isOnSale() {
            return isOnSale;
        }

        public Store getStore() {
            return store;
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

        /**
         * Static accessor that returns the constant 1L declared at the top of Data.
         */
        public static long getSerialVersionUID() {
            return serialVersionUID;
        }
    }

    /**
     * Seller information: three rating pairs, service, DSR and shipping, each with an int level
     * and a string score, plus name, id, image, shop link and shop type. Implements Serializable
     * with no serialVersionUID declared, so Java derives one from its fields and any field change
     * alters it.
     */
    public static class Store implements Serializable {

        private int serviceLevel;
        private String serviceScore;
        private String storeName;
        private String storeId;
        private int dsrLevel;
        private String dsrScore;
        private int shipLevel;
        private String shipScore;
        private int shopType;
        private String storeImage;
        private String shopUrl;



        public int getDsrLevel() {
            return dsrLevel;
        }

        public String getDsrScore() {
            return dsrScore;
        }

        public int getServiceLevel() {
            return serviceLevel;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        public int getShipLevel() {
            return shipLevel;
        }

        public String getShipScore() {
            return shipScore;
        }

        public int getShopType() {
            return shopType;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreImage() {
            return storeImage;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
