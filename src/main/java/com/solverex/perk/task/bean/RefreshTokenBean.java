/*
 * Carries a single token string inside data, read through getData().getToken(); getData returns
 * null when no data was set.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class RefreshTokenBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable{
        private static final long serialVersionUID = 1L;
        private String token;

        public String getToken(){
            return token ;
        }
    }
}
