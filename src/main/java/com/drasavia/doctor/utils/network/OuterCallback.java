/*
 * OkGo string callback that deserializes the raw response body straight into the constructor's
 * type with JsonUtils. It does no decryption or envelope handling, and it passes the result to
 * onResult, or to onCacheResult for cached responses. Both entry points are final, so subclasses
 * override only the result hooks.
 */
package com.drasavia.doctor.utils.network;

import com.zenlenix.utils.JLog;
import com.zenlenix.utils.JsonUtils;
import com.lzy.okgo.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 不经解密，直接将返回的json解析为指定类型
 */
public abstract class OuterCallback<T> extends StringCallback {

    private Type mType;
    @Override
    public final void onCacheSuccess(String s, Call call) {
        JLog.i("Callback", s);
        onCacheResult(resolveData(s), call);
    }

    @Override
    public final void onSuccess(String s, Call call, Response response) {
        JLog.i("Callback", s);
        onResult(resolveData(s), call, response);
    }

    public OuterCallback(Type type) {
        this.mType = type;
    }

    private T resolveData(String orignal) {
        return JsonUtils.INSTANCE.fromJson(orignal, mType);
    }

    public abstract void onResult(T data, Call call, Response response);

    public void onCacheResult(T data, Call call){

    }
}
