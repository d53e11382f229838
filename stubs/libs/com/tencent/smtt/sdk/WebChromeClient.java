// Stand-in for Tencent X5 (com.tencent.smtt.sdk.WebChromeClient): a platform WebChromeClient
// whose platform callbacks pass on to the X5-typed methods that the app overrides.
// WebChromeClient.FileChooserParams is the platform's (inherited).
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient extends android.webkit.WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** Returns true when it will call filePathCallback (with null if nothing was chosen). */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged(WebView.of(view), newProgress);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        onReceivedTitle(WebView.of(view), title);
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, android.webkit.ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        ValueCallback<Uri[]> callback = filePathCallback == null ? null : filePathCallback::onReceiveValue;
        return onShowFileChooser(WebView.of(webView), callback, fileChooserParams);
    }
}
