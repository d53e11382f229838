// Stand-in for Tencent X5 (com.tencent.smtt.sdk): told when a page starts a download. It is a
// platform DownloadListener, so the platform WebView calls it directly.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
    @Override
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
