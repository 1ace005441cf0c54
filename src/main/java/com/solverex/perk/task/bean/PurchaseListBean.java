/*
 * Models a purchase or checkout response: Data holds a delivery address, a list of coupons, a
 * single product, a list of products, a total amount and a price message. Nested static types
 * describe the address, each coupon, each product line and a selected coupon with id and
 * description. Only getters are declared, so the data is read-only through this class, and all
 * amounts and prices are kept as strings, so any arithmetic needs parsing first.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseListBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Carries both a single product and a product list; the two are separate fields, and this
     * class does not tie them together.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private Address address;
        private ArrayList<Coupons> coupons;
        private Product product;
        /**
         * Total kept as text alongside a free-form price message; nothing here recomputes it from
         * the products.
         */
        private String totalAmount;
        private String priceMsg;
        private ArrayList<Product> products;

        public Address getAddress() {
            return address;
        }

        public ArrayList<Coupons> getCoupons() {
            return coupons;
        }

        public Product getProduct() {
            return product;
        }

        public ArrayList<Product> getProducts() {
            return products;
        }

        public String getPriceMsg() {
            return priceMsg;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        /**
         * Delivery address with an id, recipient name, mobile number and full address text.
         */
        public static class Address {
            private String addressId;
            private String name;
            private String mobile;
            private String detailAddress;

            public String getAddressId() {
                return addressId;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One coupon entry: an id, an amount as text and a description.
         */
        public static class Coupons {
            private String couponId;
            private String couponAmount;
            private String couponDesc;

            public String getCouponAmount() {
                return couponAmount;
            }

            public String getCouponDesc() {
                return couponDesc;
            }

            public String getCouponId() {
                return couponId;
            }
        }

        /**
         * One line of the purchase: product identity, image and SKU title, unit and original
         * prices, a level message, an int count, two stock values as text, a list of extra prices
         * and an expansion flag.
         */
        public static class Product {
            private String productId;
            private String productTitle;
            private String productImage;
            private String skuTitle;
            private String unitPrice; // 单价
            private String levelMsg;
            private String productOriginalUnitPrice;//原价
            /**
             * Count is an int while unit prices are strings, so a line total needs the price
             * parsed first.
             */
            private int productCount;
            /**
             * Exposed through isIsexpansion, which keeps the field's lower-case spelling.
             */
            private boolean isexpansion;
            private String superiorStock;
            private String enterpriseStock;
            private ArrayList<String> morePrice;

            public String getEnterpriseStock() {
                return enterpriseStock;
            }

            public String getLevelMsg() {
                return levelMsg;
            }

            public ArrayList<String> getMorePrice() {
                return morePrice;
            }

            public int getProductCount() {
                return productCount;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductImage() {
                return productImage;
            }

            public String getProductOriginalUnitPrice() {
                return productOriginalUnitPrice;
            }

            public String getProductTitle() {
                return productTitle;
            }

            public String getSkuTitle() {
                return skuTitle;
            }

            public String getSuperiorStock() {
                return superiorStock;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public boolean isIsexpansion() {
                return isexpansion;
            }
        }

        /**
         * Couponless of any amount, it pairs only a coupon id with its description.
         */
        public static class SelectedCoupon {
            private String couponId;
            private String couponDesc;

            public String getCouponDesc() {
                return couponDesc;
            }

            public String getCouponId() {
                return couponId;
            }
        }
    }
}
