package com.solverex.perk.task.bean;

import java.io.Serializable;

/** Reply of a login, a phone binding or a token refresh. */
public class AccountLoginBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        /** 1 = the WeChat user has no phone yet (bind one), 2 = signed in. */
        private int next;
        private String wechatUserId;
        private String userId;
        private String token;
        private String alertBanner;

        public int getNext() {
            return next;
        }

        public String getWechatUserId() {
            return wechatUserId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public String getAlertBanner() {
            return alertBanner;
        }
    }
}
