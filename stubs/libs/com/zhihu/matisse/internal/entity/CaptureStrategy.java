// Stand-in for Matisse (com.zhihu.matisse), written from the app's call sites: where a photo taken
// from the picker would be stored (kept; the system picker used here takes no photos).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
