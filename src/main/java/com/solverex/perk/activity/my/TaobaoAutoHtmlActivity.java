/*
 * Opens the url from the WEBVIEW_URL extra in an embedded WebView through AlibcTrade.openByUrl and
 * checks each url load for an access_token in the url fragment. When one appears, the load is
 * blocked and the token is sent to the taobaoAuthorizeHandle endpoint as sessionKey. A success
 * status shows a toast, posts ACTION_GET_TOKEN_SUCCEED on EventBus and closes the activity. Page
 * titles received by the WebView are copied into the title bar and collected in mTitles.
 */
package com.solverex.perk.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.util.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

public class TaobaoAutoHtmlActivity extends BaseCommonTitleActivity {

    public WebView mProgressBarWebView;
    private ArrayList<String> mTitles = new ArrayList<>();
    private String mUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_auto_html);

        mProgressBarWebView = findViewById(R.id.login_progress_webview);
        mUrl = getIntent().getStringExtra("WEBVIEW_URL");
        aliOpenByUrl(mUrl);
    }

    private void aliOpenByUrl(String url) {
        AlibcTrade.openByUrl(this, "", url, mProgressBarWebView, new WebViewClient() {
            /**
             * Give the host application a chance to take over the control when a new
             * url is about to be loaded in the current WebView.
             *
             * @param view The WebView that is initiating the callback.
             * @param url  The url to be loaded.
             * @return True if WebView should not load this url. Otherwise WebView will load it.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A missing token comes back as an empty string or null, and TextUtils.isEmpty
                // covers both. Ordinary pages therefore load as usual, while a token url is
                // consumed and never shown.
                String accessToken = getAccessToken(url);
                boolean b = !TextUtils.isEmpty(accessToken);
                if (b) {
                    taobaoAuthorizeHandle(accessToken);
                }
                return b;
            }
        }, new TitleWebChromeClient(), null, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                showToast("AlibcTraderequest success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("AlibcTrade", "code=" + code + ", msg=" + msg);
                // Only code -1 shows the message to the user; other failures are just logged.
                if (code == -1) {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Reads the access_token parameter from the fragment part of the url.
     */
    private String getAccessToken(String url) {
        Map<String, String> map = new HashMap<>();
        String accessToken = "";
        if (!url.contains("#")) {
            return accessToken;
        }
        // Worked example: for cb#access_token=abc&expires_in=3600 the fragment splits into two
        // pairs, the map gets access_token=abc and expires_in=3600, and abc is returned.
        String authorizeStr = url.substring(url.indexOf("#") + 1);
        if (TextUtils.isEmpty(url)) {
            return accessToken;
        }
        String[] tokenArray = authorizeStr.split("&");
        if (tokenArray == null || tokenArray.length == 0) {
            return accessToken;
        }
        for (int i = 0; i < tokenArray.length; i++) {
            String[] str = tokenArray[i].split("=");
            // Pairs without a value are skipped, because "k=" splits into one element. A value
            // containing '=' keeps only its first segment ("a=b=c" gives "b"), and a repeated key
            // keeps its last value.
            if (str.length > 1) {
                map.put(str[0], str[1]);
            }
        }
        // Null when the fragment has no access_token pair.
        accessToken = map.get("access_token");

        return accessToken;
    }

    /**
     * An inner, non-static class, so it can reach the activity's title bar and mTitles.
     */
    public class TitleWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            setCommonTitleText(title);
            mTitles.add(title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            AppLogger.logDebug(url);
        }
    }

    private void taobaoAuthorizeHandle(String accessToken) {
        ApiClient.request(ApiClient.buildUrl("api/v2/home/taobaoAuthorizeHandle",
                "sessionKey", accessToken),
                new ResponseCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result, int statusCode, Object o, Headers headers) {
                        if (result.isStatusSuccess()) {
                            showToast("授权成功~");
                            // The string event goes to any EventBus subscriber. finish runs only
                            // on success, so a rejected token leaves the WebView open.
                            EventBus.getDefault().post("ACTION_GET_TOKEN_SUCCEED");
                            finish();
                        } else {
                            AppLogger.logWarn(result.getMsg());
                            showToast("授权失败~");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissProgressDialog();
                    }
                });
    }
}
