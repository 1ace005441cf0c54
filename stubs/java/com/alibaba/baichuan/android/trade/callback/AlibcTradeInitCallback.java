// Stand-in for Alibaba Baichuan's AlibcTradeInitCallback (the Baichuan SDK is not served by the
// registry): the outcome of AlibcTradeSDK.asyncInit.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
