// Stand-in for Alibaba Baichuan's AlibcLogin (the Baichuan SDK is not served by the registry). The
// Taobao app is not there to sign in with, so showLogin fails through the callback; nobody is
// signed in, so logout succeeds.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback callback) {
        callback.onFailure(-1, "未安装手机淘宝");
    }

    public void logout(AlibcLoginCallback callback) {
        callback.onSuccess(0, null, null);
    }
}
