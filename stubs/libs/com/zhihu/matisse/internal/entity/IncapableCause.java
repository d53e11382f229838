// Stand-in for Matisse (com.zhihu.matisse), written from the app's call sites: why a Filter refused
// a picked file; the message is shown to the user.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
