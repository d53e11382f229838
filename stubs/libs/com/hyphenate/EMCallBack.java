// Stand-in for the Hyphenate (Easemob) chat SDK, which is not served: the result of an asynchronous call
// (log-in). See com.hyphenate.chat.EMClient.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
