/*
 * Carries a list of categories, each a name and a cid, plus an int type; all values are read-only.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:极速首页，Banner
 */

public class HomeBannerBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        private static final long serialVersionUID = 1L;
        private ArrayList<Categories> categories;
        /**
         * No type codes are defined here, and type reads 0 when it is never assigned.
         */
        private int type;

        public ArrayList<Categories> getCategories() {
            return categories;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Each entry pairs a display name with its cid string.
     */
    public static class Categories implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String cid;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }

}
