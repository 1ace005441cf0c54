// Stand-in for Alibaba Baichuan's AlibcTradeResult (the Baichuan SDK is not served by the
// registry): the result of a trade page; the app reads nothing from it.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
