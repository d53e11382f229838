// Stand-in for Tencent X5 (com.tencent.smtt.sdk.WebView), which Maven does not serve here: the
// platform WebView (there is no X5 core on this host) with X5's types on its API: X5 settings,
// X5 clients and X5 HitTestResult. History, JavaScript interfaces, downloads and
// setWebContentsDebuggingEnabled are the platform WebView's own. Nothing loads a page here, so a loaded
// URL is reported loaded to the clients, as the X5 core reports it: started, progress 100, finished.
// No page runs here either: the host clicks a page's link with clickLink.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class WebView extends android.webkit.WebView {
    private WebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private android.webkit.DownloadListener downloadListener;
    private boolean destroyed;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The X5 view behind a platform callback's view, or null for another WebView. */
    static WebView of(android.webkit.WebView view) {
        return view instanceof WebView ? (WebView) view : null;
    }

    @Override
    public WebSettings getSettings() {
        if (settings == null) settings = new WebSettings(super.getSettings());
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        setWebViewClient((android.webkit.WebViewClient) client);
    }

    @Override
    public void setWebViewClient(android.webkit.WebViewClient client) {
        webViewClient = client instanceof WebViewClient ? (WebViewClient) client : null;
        super.setWebViewClient(client);
    }

    @Override
    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        setWebChromeClient((android.webkit.WebChromeClient) client);
    }

    @Override
    public void setWebChromeClient(android.webkit.WebChromeClient client) {
        webChromeClient = client instanceof WebChromeClient ? (WebChromeClient) client : null;
        super.setWebChromeClient(client);
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        loaded(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        loaded(url);
    }

    @Override
    public void setDownloadListener(android.webkit.DownloadListener listener) {
        downloadListener = listener;
        super.setDownloadListener(listener);
    }

    /**
     * The page's link to url clicked, as X5 follows it: the client may take it over; else the URL is asked for,
     * and an answer that is a file (an attachment, or neither text nor a picture) goes to the download listener
     * with its Content-Disposition and mime type, while a page (or no answer) is loaded.
     */
    public void clickLink(String url) {
        if (webViewClient != null && webViewClient.shouldOverrideUrlLoading(this, () -> Uri.parse(url))) return;
        String disposition = null, mime = null;
        long length = -1;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestProperty("User-Agent", getSettings().getUserAgentString());
            disposition = c.getHeaderField("Content-Disposition");
            mime = c.getContentType() == null ? null : c.getContentType().split(";")[0].trim();
            length = c.getContentLengthLong();
            c.disconnect();
        } catch (IOException e) {
            // no answer: the page loads (and shows nothing)
        }
        if (downloadListener != null && (disposition != null && disposition.toLowerCase().startsWith("attachment")
                || mime != null && !mime.startsWith("text/") && !mime.startsWith("image/"))) {
            downloadListener.onDownloadStart(url, getSettings().getUserAgentString(), disposition, mime, length);
        } else {
            loadUrl(url);
        }
    }

    /** A page (not a script) reports its load to the clients afterwards, unless the view is gone by then. */
    private void loaded(final String url) {
        if (url == null || url.startsWith("javascript:")) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (webViewClient != null) webViewClient.onPageStarted(this, url, null);
            if (webChromeClient != null) webChromeClient.onProgressChanged(this, 100);
            if (webViewClient != null) webViewClient.onPageFinished(this, url);
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    @Override
    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult platform = super.getHitTestResult();
        if (platform == null) return null;
        HitTestResult result = new HitTestResult();
        result.setType(platform.getType());
        result.setExtra(platform.getExtra());
        return result;
    }

    /** What a long press hit: getType() is one of the constants, getExtra() e.g. the image URL. */
    public static class HitTestResult extends android.webkit.WebView.HitTestResult {
        public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }
}
