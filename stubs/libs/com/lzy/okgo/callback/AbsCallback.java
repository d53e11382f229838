// Stand-in for OkGo 2.x (com.lzy.okgo): the callback of a request. convertSuccess turns the
// response into T on OkHttp's thread; the on* methods run on the main thread (onBefore: caller's).
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** Would deliver a cached result; the stand-in keeps no cache (CacheMode.NO_CACHE only). */
    public void onCacheSuccess(T t, Call call) {
    }

    /** call and response may be null: no call was made, or no response came back. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Last callback of every request; t is null after an error. */
    public void onAfter(T t, Exception e) {
    }

    /** progress is in 0..1 and networkSpeed in bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
