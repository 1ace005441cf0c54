// Stand-in for Alibaba Baichuan's AlibcLogger (the Baichuan SDK is not served by the registry):
// writes to the Android log.
package com.alibaba.baichuan.trade.common.utils;

import android.util.Log;

public class AlibcLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
