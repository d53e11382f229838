// Stand-in for Tencent X5 (com.tencent.smtt.sdk): URL checks, done by the platform's URLUtil.
package com.tencent.smtt.sdk;

public class URLUtil {
    public static boolean isValidUrl(String url) {
        return android.webkit.URLUtil.isValidUrl(url);
    }
}
