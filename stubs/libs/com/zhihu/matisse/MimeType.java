// Stand-in for Matisse (com.zhihu.matisse), written from the app's call sites: the image types the
// picker may return.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    /** The type with this name (e.g. "image/png"), or null. */
    public static MimeType forName(String name) {
        for (MimeType t : values()) if (t.mimeTypeName.equalsIgnoreCase(String.valueOf(name))) return t;
        return null;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
