/*
 * Reply listing brands, where Data carries a list of Items, each with an id, name, logo and a
 * client-set sortLetters. Data is Parcelable so it can travel in an Intent, and Items is
 * Serializable, which is what lets writeList and readList carry each item through the parcel.
 */
package com.solverex.perk.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreBean extends BaseBean {

    public static class Items implements Serializable {
        private String brandId;
        private String name;
        private String logo;
        // set on the client from the name's pinyin
        private String sortLetters;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }

    /**
     * Passed whole to the brand search screen, so the brand list goes through the parcel.
     */
    public static class Data implements Parcelable {
        /**
         * brands starts as an empty list because the parcel constructor adds into it with readList
         * rather than replacing it, and a null list there would throw.
         */
        private List<Items> brands = new ArrayList<>();

        public Data(Parcel in) {
            // Reads the items back in the order writeToParcel wrote them, using Items' class
            // loader to rebuild them.
            in.readList(brands, Items.class.getClassLoader());
        }

        public List<Items> getBrands() {
            return brands;
        }

        @Override
        public int describeContents() {
            // 0 means the contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the list is written, and sortLetters travels with it as an ordinary field of
            // each Serializable Items.
            dest.writeList(brands);
        }

        /**
         * CREATOR is the static field Android looks up to rebuild a Data from a parcel, by way of
         * the Parcel constructor.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    private Data data;

    public Data getData() {
        return data;
    }
}
