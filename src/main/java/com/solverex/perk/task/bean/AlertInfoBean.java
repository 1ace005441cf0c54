/*
 * Reply telling the client whether to show an alert, with a banner string and a url, all read
 * through getData().
 */
package com.solverex.perk.task.bean;

public class AlertInfoBean extends BaseBean {

    public static class Data {
        private boolean isAlert;
        private String banner;
        private String url;

        public boolean isAlert() {
            return isAlert;
        }

        public String getBanner() {
            return banner;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * data has no initializer, so it is null when the reply carries no data object.
     */
    private Data data;

    public Data getData() {
        return data;
    }
}
