/*
 * Reply of an image upload, carrying the url the server returns for the image.
 */
package com.solverex.perk.task.bean;

public class UploadImgBean extends BaseBean {

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    private Data data;

    public Data getData() {
        return data;
    }
}
