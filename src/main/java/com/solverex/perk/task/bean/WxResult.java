/*
 * Reply whose data carries seven strings: app and partner ids, a prepay id, a package value, a
 * nonce, a timestamp and a sign.
 */
package com.solverex.perk.task.bean;

public class WxResult extends BaseBean {

    public static class Data {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        /**
         * timestamp is kept as a string like every other field here, so it passes on exactly as
         * received.
         */
        private String timestamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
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
