// Stand-in for Tencent X5 (com.tencent.smtt.export.external.interfaces): a request a page makes,
// as given to WebViewClient.shouldOverrideUrlLoading.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
