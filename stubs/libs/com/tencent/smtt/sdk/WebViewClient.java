// Stand-in for Tencent X5 (com.tencent.smtt.sdk.WebViewClient): a platform WebViewClient whose
// platform callbacks pass on to the X5-typed methods that the app overrides.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient extends android.webkit.WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return shouldOverrideUrlLoading(WebView.of(view), url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, final android.webkit.WebResourceRequest request) {
        // The X5 request built here answers only getUrl, while the X5 SDK's own request also gives
        // the method, the headers and the main-frame flag.
        WebResourceRequest x5Request = request::getUrl;
        return shouldOverrideUrlLoading(WebView.of(view), x5Request);
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        onPageStarted(WebView.of(view), url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        onPageFinished(WebView.of(view), url);
    }
}
