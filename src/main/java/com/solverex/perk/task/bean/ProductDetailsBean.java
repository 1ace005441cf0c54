/*
 * Models a product-details response: the outer bean holds one Data object, and Data gathers
 * prices, titles, images, flags, counts and nested NextTips, GroupInfo and Sku values. Data
 * implements Android's Parcelable, so it can travel between components, and its fields are
 * flattened into a Parcel by writeToParcel and rebuilt by the Parcel constructor. Those two
 * methods must list the same fields in the same order with the same types, because a Parcel stores
 * values by position, not by name. Prices and amounts are kept as strings, so any arithmetic on
 * them needs parsing first.
 */
package com.solverex.perk.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ProductDetailsBean extends BaseBean {
    private Data data;

    /**
     * The only setter in this class; it replaces the whole Data object rather than updating
     * individual fields.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Product data that can be passed through a Parcel; the CREATOR field and the Parcel
     * constructor together rebuild an instance from what writeToParcel wrote.
     */
    public static class Data implements Parcelable {
        private static final long serialVersionUID = 1L;

        private ArrayList<String> images;
        private boolean isOnSale;

        private int currentLevel;
        /**
         * LinkedHashMap keeps entries in the order they were inserted, so iterating it yields keys
         * in that order rather than hash order.
         */
        private LinkedHashMap<String, String> uspDesc;
        private String priceTips;
        private String originalPrice;
        private String minRetailPrice;
        private String productDesc;
        /**
         * The capitalised field name is read back through getProductId and is written to and read
         * from the Parcel right after productDesc.
         */
        private String ProductId;
        private String productTitle;
        private String salePrice; // 会员价
        private String qrCode;
        private String profit;
        private String toVipProfit;
        private boolean isCollection;

        private String saleCount;
        private NextTips nextTips;
        private int cartItemCount;
        private GroupInfo groupInfo;
        private String taxRate;

        private int shopType;
        private int specialProductCount;
        private int exchangeType;
        private long specialEndTime;
        private String buyingPrice;
        private boolean isSpecial;
        private boolean canAdd2Store;
        private boolean canWholeSale;
        private String desc;
        private String retailSalePrice;
        private int ziGouMaxCount;
        private ArrayList<Sku> skus;
        private String title;
        private String shareUrl;

        private boolean isGlobal;
        private boolean isGroup;
        private String productSubTitle;

        public int getCartItemCount() {
            return cartItemCount;
        }

        public int getCurrentLevel() {
            return currentLevel;
        }

        public int getExchangeType() {
            return exchangeType;
        }

        public GroupInfo getGroupInfo() {
            return groupInfo;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public String getMinRetailPrice() {
            return minRetailPrice;
        }

        public NextTips getNextTips() {
            return nextTips;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPriceTips() {
            return priceTips;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProfit() {
            return profit;
        }

        public String getProductId() {
            return ProductId;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public int getSpecialProductCount() {
            return specialProductCount;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public String getToVipProfit() {
            return toVipProfit;
        }

        public int getShopType() {
            return shopType;
        }

        public long getSpecialEndTime() {
            return specialEndTime;
        }

        public boolean isCollection() {
            return isCollection;
        }

        public boolean isOnSale() {
            return isOnSale;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        /**
         * Android looks up a public static field named exactly CREATOR to rebuild Parcelable
         * objects; createFromParcel hands the Parcel to the constructor, and newArray returns an
         * array of the requested size filled with nulls.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * Reads values in the exact sequence writeToParcel writes them. If a field is added to
         * only one side, every later read shifts; for example, writing a new string after
         * priceTips without reading it here would put that string into originalPrice and misalign
         * every field after it.
         */
        public Data(Parcel in) {
            // Pairs with writeStringList; when a null list was written, createStringArrayList
            // gives back null rather than an empty list.
            images = in.createStringArrayList();
            // Booleans travel as one byte each; any non-zero byte is read as true, matching the 1
            // or 0 written in writeToParcel.
            isOnSale = in.readByte() != 0;
            currentLevel = in.readInt();
            priceTips = in.readString();
            originalPrice = in.readString();
            minRetailPrice = in.readString();
            productDesc = in.readString();
            ProductId = in.readString();
            productTitle = in.readString();
            salePrice = in.readString();
            qrCode = in.readString();
            profit = in.readString();
            toVipProfit = in.readString();
            isCollection = in.readByte() != 0;
            isSpecial = in.readByte() != 0;
            saleCount = in.readString();
            taxRate = in.readString();
            cartItemCount = in.readInt();
            shopType = in.readInt();
            specialProductCount = in.readInt();
            exchangeType = in.readInt();
            // Must stay readLong to match the writeLong in writeToParcel; reading an int here
            // would consume only part of the value and shift every later field.
            specialEndTime = in.readLong();
            buyingPrice = in.readString();
            canAdd2Store = in.readByte() != 0;
            canWholeSale = in.readByte() != 0;
            desc = in.readString();
            retailSalePrice = in.readString();
            ziGouMaxCount = in.readInt();
            title = in.readString();
            shareUrl = in.readString();
            isGlobal = in.readByte() != 0;
            isGroup = in.readByte() != 0;
            productSubTitle = in.readString();
        }


        @Override
        public int describeContents() {
            // Zero means the flattened data contains no file descriptors that need special
            // handling.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(images);
            // Encodes the boolean as byte 1 for true and 0 for false, which the constructor turns
            // back with a non-zero test.
            dest.writeByte((byte) (isOnSale ? 1 : 0));

            dest.writeInt(currentLevel);
            dest.writeString(priceTips);
            dest.writeString(originalPrice);
            dest.writeString(minRetailPrice);
            dest.writeString(productDesc);
            dest.writeString(ProductId);
            dest.writeString(productTitle);
            dest.writeString(salePrice);
            dest.writeString(qrCode);
            dest.writeString(profit);
            dest.writeString(toVipProfit);
            dest.writeByte((byte) (isCollection ? 1 : 0));
            dest.writeByte((byte) (isSpecial ? 1 : 0));
            dest.writeString(saleCount);
            dest.writeString(taxRate);

            dest.writeInt(cartItemCount);
            dest.writeInt(shopType);
            dest.writeInt(specialProductCount);
            dest.writeInt(exchangeType);
            // Writes all 64 bits of the long; the constructor's readLong depends on this width to
            // stay aligned with buyingPrice that follows.
            dest.writeLong(specialEndTime);
            dest.writeString(buyingPrice);
            dest.writeByte((byte) (canAdd2Store ? 1 : 0));
            dest.writeByte((byte) (canWholeSale ? 1 : 0));
            dest.writeString(desc);
            dest.writeString(retailSalePrice);
            dest.writeInt(ziGouMaxCount);
            dest.writeString(title);
            dest.writeString(shareUrl);

            dest.writeByte((byte) (isGlobal ? 1 : 0));
            dest.writeByte((byte) (isGroup ? 1 : 0));
            dest.writeString(productSubTitle);
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public ArrayList<Sku> getSkus() {
            return skus;
        }

        public boolean isGlobal() {
            return isGlobal;
        }

        public boolean isGroup() {
            return isGroup;
        }

        public String getProductSubTitle() {
            return productSubTitle;
        }

        /**
         * Static accessor that returns the constant 1L declared at the top of Data.
         */
        public static long getSerialVersionUID() {
            return serialVersionUID;
        }
    }

    /**
     * Non-static inner class, so in Java each instance is bound to an enclosing
     * ProductDetailsBean; it carries a numeric tips type, current and next level as text, an
     * amount as text and a rule link.
     */
    public class NextTips {
        private int tipsType;
        private String currentLevel;
        private String nextLevel;
        private String offAmount;
        private String ruleUrl;

        public String getCurrentLevel() {
            return currentLevel;
        }

        public String getNextLevel() {
            return nextLevel;
        }

        public String getOffAmount() {
            return offAmount;
        }

        public String getRuleUrl() {
            return ruleUrl;
        }

        public int getTipsType() {
            return tipsType;
        }

    }

    /**
     * Non-static inner class describing group data: descriptive texts, a person count kept as
     * text, two product counts and a remaining time stored as an int with no unit set here.
     */
    public class GroupInfo {
        private String groupDescription;
        private int groupedProductCount;
        private String objectivePersonCount;
        private int objectiveProductCount;
        private int remainTime;
        private String shippingDescription;


        public String getGroupDescription() {
            return groupDescription;
        }

        public int getGroupedProductCount() {
            return groupedProductCount;
        }

        public String getObjectivePersonCount() {
            return objectivePersonCount;
        }

        public int getObjectiveProductCount() {
            return objectiveProductCount;
        }

        public int getRemainTime() {
            return remainTime;
        }

        public String getShippingDescription() {
            return shippingDescription;
        }

    }

    /**
     * Static nested type for one SKU entry, listed in Data.skus; prices are kept as strings, and
     * skuId is an int while productSkuId is a string.
     */
    public static class Sku {
        private int skuId;
        private String productSkuId;
        private String ziGouAmount;

        private int ziGouMaxCount;
        private String skuPrice;
        private String retailSalePrice;
        private String skuTitle;
        private String skuImage;
        private String skuTag;

        public String getProductSkuId() {
            return productSkuId;
        }

        public String getSkuImage() {
            return skuImage;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public String getSkuTag() {
            return skuTag;
        }

        public String getSkuTitle() {
            return skuTitle;
        }
    }
}
