// Stand-in for Alibaba Baichuan's AlibcLoginCallback (the Baichuan SDK is not served by the
// registry): the outcome of a Taobao sign-in or sign-out.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String userNick);

    void onFailure(int code, String msg);
}
