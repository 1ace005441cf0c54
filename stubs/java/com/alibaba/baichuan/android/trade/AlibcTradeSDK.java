// Stand-in for Alibaba Baichuan's AlibcTradeSDK (the Baichuan SDK is not served by the registry):
// there is nothing to set up, so initialisation reports success.
package com.alibaba.baichuan.android.trade;

import android.content.Context;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Context context, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }
}
