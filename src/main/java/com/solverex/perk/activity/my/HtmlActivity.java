/*
 * Shows one url in a WebView with JavaScript enabled. The screen's title follows the title of the
 * loaded page. Back first walks the page history and closes the screen only when no history is
 * left. startHtmlActivity is the way in, and it puts the url under WEBVIEW_URL.
 */
package com.solverex.perk.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;

/**
 * A web page screen: loads the url it is given, takes its title from the page and goes back
 * inside the page before it closes.
 */
public class HtmlActivity extends BaseCommonTitleActivity {

    public static final String WEBVIEW_URL = "WEBVIEW_URL";

    private WebView mWebView;

    public static void startHtmlActivity(Context context, String url) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra(WEBVIEW_URL, url);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startMessageDetail(Context context, String url, boolean share, Object messageId, int type) {
        startHtmlActivity(context, url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of handing off to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setCommonTitleText(title);
            }
        });
        String url = getIntent().getStringExtra(WEBVIEW_URL);
        // With no url extra, the page stays empty.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page's own history before it leaves the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
