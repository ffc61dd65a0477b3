package com.drasazo.arg.userhxtxandroid.utils;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {

    /**
     * Shows the HTML text in the WebView with JavaScript on; links open inside the WebView.
     */
    public static void initWebView(Activity activity, WebView webView, String html) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link navigation in this WebView instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // With a null base URL, relative paths in the HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
