// Stand-in for Tencent X5 (com.tencent.smtt.sdk.QbSdk): X5 core set-up. No X5 core exists on this
// host, so initialisation reports that the core step finished and the X5 view did not load
// (onViewInitFinished(false)): WebViews use the system WebView, as X5 does in that case.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    private static boolean downloadWithoutWifi;

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** isX5Core: whether the X5 core (true) or the system WebView (false) will be used. */
        void onViewInitFinished(boolean isX5Core);
    }

    /** Whether the X5 core may be downloaded without Wi-Fi; there is no core to download here. */
    public static void setDownloadWithoutWifi(boolean allowed) {
        downloadWithoutWifi = allowed;
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }
}
