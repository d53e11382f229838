/*
 * Builds and sends the app's encrypted requests through OkGo. get joins the parameters into a
 * key=value query string, and post2 serializes them to JSON. In both, the text is encrypted with
 * XTinkUtil and the stored doctor token and app language are added as headers. The request is then
 * tagged with the caller's context and executed with the given callback. If encryption throws, the
 * error is printed and nothing is sent, so the callback is never invoked.
 */
package com.drasavia.doctor.utils.network;

import android.content.Context;

import com.zenlenix.utils.JLog;
import com.zenlenix.utils.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;

public class RequestTool {
    private final static String TAG = RequestTool.class.getSimpleName();

    /**
     * 加密接口
     *
     * @param path             接口路径
     * @param parmas           接口需要的参数
     * @param context          在哪个context下进行的请求
     * @param commonCallback2
     */
    public static void get(boolean jencrypt, String path, Map<String, Object> parmas,
                           Object context, StringCallback commonCallback2) {
        // Writes deviceFlag=e into the caller's own map before it is serialized.
        parmas.put("deviceFlag", "e");
        //将传进来的map变成noAesParams（没加密的）
        StringBuffer stringBuffer = new StringBuffer();
        // The counter avoids a trailing '&'. With entries a=1 and deviceFlag=e the result is
        // "a=1&deviceFlag=e", in the map's iteration order, and a null value is written as "null".
        int a = 0;
        for (Map.Entry<String, Object> entry : parmas.entrySet()) {
            a++;
            stringBuffer.append(entry.getKey() + "=" + entry.getValue());
            if (parmas.size() != a) {
                stringBuffer.append("&");
            }
        }
        try {//加密
            // context must be a Context because it is cast here and below; a ClassCastException is
            // not among the caught exceptions.
            String aesParams = XTinkUtil.encrypt(((Context) context), stringBuffer.toString(), "");
            //做完整地址
            String link = ServerApi.baseURL() + path + "?" + aesParams;
            JLog.i(TAG, "-- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * --");
            JLog.i(TAG, "加密请求地址：" + link);
            JLog.i(TAG, "明文参数：" + stringBuffer.toString());
            JLog.i(TAG, "加密参数：" + aesParams);
            // Tagging with context lets the request be cancelled by that tag through OkGo.
            GetRequest getRequest = OkGo.get(link).tag(context);
            //添加token
            String toke = SPreferencesUtil.getInstance((Context) context).getParam(SpKey.DOCTOR_TOKEN, "0").toString();
            if (!toke.equals("0")) {
                getRequest.headers("token",toke);
            }
            Integer language = SPreferencesUtil.getInstance((Context) context).getAppLanguage();
            // The language goes out as its integer; 0 is logged as Chinese and any other value as
            // English.
            getRequest.headers("lang", language + "");
            JLog.i(TAG, "language：" + (language == 0 ? "中文" : "English"));
            JLog.i(TAG, "-- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * --");
            // GET responses are neither read from nor written to OkGo's cache.
            getRequest.cacheMode(CacheMode.NO_CACHE);
            getRequest.execute(commonCallback2);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加密接口
     *
     * @param path             接口路径
     * @param parmas           接口需要的参数
     * @param keyUniqueness    缓存key，为null时不使用缓存
     * @param context          在哪个context下进行的请求
     * @param commonCallback2
     */
    public static void post2(boolean jencrypt, String path, Map parmas, String keyUniqueness, Object context,
                             StringCallback commonCallback2) {
        // Passes a null parmasObject, so the map is what gets serialized.
        post2(jencrypt, path, parmas, null, keyUniqueness, context, commonCallback2);
    }


    /**
     * 加密接口
     *
     * @param path             接口路径
     * @param keyUniqueness    缓存key，为null时不使用缓存
     * @param parmas           接口需要的参数
     * @param context          在哪个context下进行的请求
     * @param commonCallback2
     * @param parmasObject     如果要直接post一个对象 则parms要设置成null
     */
    public static void post2(boolean jencrypt, String path, Map parmas, Object parmasObject, String keyUniqueness, Object context,
                             StringCallback commonCallback2) {
        String apiStr = ServerApi.baseURL() + path;
        String noAesParams = null;
        //map为null时序列化对象，否则序列化map
        if (parmas == null) {
            // With no map, the object is serialized as it is and receives no deviceFlag field.
            noAesParams = JsonUtils.INSTANCE.toJson(parmasObject);
        } else {
            parmas.put("deviceFlag", "e");
            noAesParams = JsonUtils.INSTANCE.toJson(parmas);
        }
        try {//加密
            String aesParams = XTinkUtil.encrypt(((Context) context), noAesParams, "");
            // upJson sends the encrypted string as the request body with a JSON content type.
            PostRequest postRequest = OkGo.post(apiStr).tag(context).upJson(aesParams);
            JLog.i(TAG, "-- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * --");
            JLog.i(TAG, apiStr);
            JLog.i(TAG, "明文json：" + noAesParams);
            JLog.i(TAG, "加密json：" + aesParams);

            String toke = SPreferencesUtil.getInstance((Context) context).getParam(SpKey.DOCTOR_TOKEN, "0").toString();
            if (!toke.equals("0")) {
                postRequest.headers("token",toke);
            }
            Integer language = SPreferencesUtil.getInstance((Context) context).getAppLanguage();
            postRequest.headers("lang", language + "");
            JLog.i(TAG, "language：" + (language == 0 ? "中文" : "English"));
            JLog.i(TAG, "-- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * -- 请求地址及参数 -- * -- * -- * -- * --");
            // A non-null key sets the cache key and leaves the cache mode as OkGo has it; null
            // switches caching off for this request.
            if (keyUniqueness != null) {
                postRequest.cacheKey(keyUniqueness);
            } else {
                postRequest.cacheMode(CacheMode.NO_CACHE);
            }
            postRequest.execute(commonCallback2);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
    }
}
