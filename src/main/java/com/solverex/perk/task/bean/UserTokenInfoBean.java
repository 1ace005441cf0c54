/*
 * Holds user identity fields as a plain read-only object: five short-named strings, avatar,
 * nickname, mobile, an int level and an id. No setters exist, so every value comes in from outside
 * the class.
 */
package com.solverex.perk.task.bean;

import java.io.Serializable;

public class UserTokenInfoBean implements Serializable {
    private String wechatId;
    private String aud;
    /**
     * exp and nbf are kept as Strings; nothing here parses them.
     */
    private String exp;
    private String jti;
    private String iss;
    private String nbf;
    private String avatar;
    private String nickname;
    private int level;
    private String mobile;

    public String getAud() {
        return aud;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getExp() {
        return exp;
    }

    public String getIss() {
        return iss;
    }

    public String getJti() {
        return jti;
    }

    public int getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNbf() {
        return nbf;
    }

    public String getNickname() {
        return nickname;
    }

    public String getWechatId() {
        return wechatId;
    }
}
