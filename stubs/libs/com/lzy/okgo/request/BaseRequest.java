// Stand-in for OkGo 2.x (com.lzy.okgo): the request builder shared by GET and POST. execute hands
// the request to the served OkHttp and reports to the callback in OkGo's order: onBefore on the
// caller's thread, then onSuccess or onError, then onAfter, both on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Kept with the request; with NO_CACHE (the only mode) nothing is cached under it. */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** The method and body of this request. */
    protected abstract Request.Builder newBuilder();

    /**
     * Sends the request. A call cancelled through OkGo.cancelTag/cancelAll reports nothing more,
     * because its owner is gone.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Call call;
        try {
            Request.Builder builder = newBuilder().url(url).tag(tag);
            for (Map.Entry<String, String> h : headers.entrySet()) builder.header(h.getKey(), h.getValue());
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        } catch (final IllegalArgumentException e) { // a malformed URL or header
            OkGo.runOnMain(() -> {
                callback.onError(null, null, e);
                callback.onAfter(null, e);
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(callback, c, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callback, c, response, new IOException("HTTP " + response.code() + " for " + c.request().url()));
                        return;
                    }
                    final T result = callback.convertSuccess(response);
                    OkGo.runOnMain(() -> {
                        if (c.isCanceled()) return;
                        try {
                            callback.onSuccess(result, c, response);
                        } finally {
                            callback.onAfter(result, null);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, c, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void fail(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkGo.runOnMain(() -> {
            if (call.isCanceled()) return;
            try {
                callback.onError(call, response, e);
            } finally {
                callback.onAfter(null, e);
            }
        });
    }
}
