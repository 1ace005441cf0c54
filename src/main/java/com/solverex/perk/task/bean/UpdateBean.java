/*
 * Carries update information for the Android platform: Data holds one Android object with a
 * download link, platform name and number, a force-update flag and a list of description lines.
 * Everything is read-only in this class.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private Android android;

        public Android getAndroid() {
            return android;
        }

        public static class Android implements Serializable {
            private static final long serialVersionUID = 1L;
            private String download;
            private String platformName;
            /**
             * Defaults to false when never set, so a missing flag reads as not forced.
             */
            private boolean isForceUpdate;
            private int platformNum;
            /**
             * Null, not empty, if never assigned.
             */
            private ArrayList<String> desc;

            public ArrayList<String> getDesc() {
                return desc;
            }

            public String getDownload() {
                return download;
            }

            public String getPlatformName() {
                return platformName;
            }

            public int getPlatformNum() {
                return platformNum;
            }

            public boolean isForceUpdate() {
                return isForceUpdate;
            }
        }
    }
}
