// Stand-in for Alibaba Baichuan's AlibcTradeCallback (the Baichuan SDK is not served by the
// registry): the outcome of opening a Taobao page.
package com.alibaba.baichuan.trade.biz;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
