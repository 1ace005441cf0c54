// Stand-in for Alibaba Baichuan's AlibcTrade (the Baichuan SDK is not served by the registry). The
// Taobao app is not there: a page the app asks to open in its own WebView is loaded there with the
// app's clients; any other page fails through the callback with code -1 and a message saying so.
// The parameters the app passes only null for are typed Object.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;

public class AlibcTrade {

    static final String NO_TAOBAO = "未安装手机淘宝";

    public static void openByUrl(Activity activity, String identity, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 Object showParams, Object taokeParams, Object trackParams,
                                 AlibcTradeCallback callback) {
        if (webView == null) {
            callback.onFailure(-1, NO_TAOBAO);
            return;
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        webView.loadUrl(url);
    }

    public static void openByBizCode(Activity activity, Object page, Object webView,
                                     WebViewClient webViewClient, WebChromeClient webChromeClient,
                                     String bizCode, Object showParams, Object taokeParams,
                                     Object trackParams, AlibcTradeCallback callback) {
        callback.onFailure(-1, NO_TAOBAO);
    }
}
