/*
 * Base OkGo string callback for the app's encrypted API envelope. Both network and cached
 * responses pass through resolveData. It decrypts the envelope's data field with XTinkUtil, puts
 * the decrypted value back into the envelope and deserializes the result into Result2 with the
 * constructor's type. Network results then pass a login check that can cancel every OkGo request
 * and open the login screen. Otherwise subclasses receive network results in onResult and cached
 * ones in onCacheResult.
 */
package com.drasavia.doctor.utils.network;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.zenlenix.utils.JLog;
import com.zenlenix.utils.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class CommonCallback2<T> extends StringCallback {

    private static final String TAG = "CommonCallback2";

    /**
     * Target type for JsonUtils; resolveData may use Result2<Object> for a single call without
     * changing this field.
     */
    private Type mType;

    public CommonCallback2(Type type) {
        this.mType = type;
    }

    @Override
    public final void onCacheSuccess(String s, Call call) {
        JLog.e("CommonCallback2", "----------------------------------------  缓存结果  --------------------------------------------------");
        JLog.i("CommonCallback2", s);
        JLog.e("CommonCallback2", "----------------------------------------  缓存结果  --------------------------------------------------");

        // Cached results skip the empty-body and login checks done in onSuccess.
        Result2<T> data = resolveData(s, call);
        onCacheResult(data, call);
    }


    @Override
    public final void onSuccess(String s, Call call, Response response) {
        // An empty body cancels every pending OkGo request, not only this one, and onResult is not
        // called.
        if (TextUtils.isEmpty(s)) {
            OkGo.getInstance().cancelAll();
            return;
        }
        Result2<T> data = resolveData(s, call);

        // Only code 0 with the exact message 未登录 triggers the redirect, and URLs containing
        // randomAdvertisement are excluded. The return means onResult is not called for the
        // redirected response.
        if (data.getCode() == 0) {
            String url = call.request().url().toString();
            //-----------*****------------未登录获取到    token过期时----------*****------------------
            //广告页广告接口不处理 未登录没关系
                if (data.getMsg().equals("未登录") && !url.contains("randomAdvertisement")) {
                    // Cancels every request first, then shows the toast and opens LoginActivity
                    // with 1.
                    OkGo.getInstance().cancelAll();
                    Toast.makeText(BaseApplication.getInstance().getApplicationContext(),
                            BaseApplication.getInstance().getString(R.string.login_error_tips),
                            Toast.LENGTH_SHORT).show();
                    LoginActivity.goIntent(BaseApplication.getInstance().getApplicationContext(), 1);
                    return;
                }
        }


        onResult(data, call, response);

    }


    /**
     * @param orignal 后台返回的最原始的 结果集字符串
     * @return 结果集Result
     */
    private Result2<T> resolveData(String orignal, Call call) {
        String s;
        Type type = mType;
        try {
            JSONObject jsonObject = new JSONObject(orignal);
            String data = jsonObject.optString("data");
            s = XTinkUtil.decrypt(data, "");
            // The decrypted text is probed to decide whether it is a JSON array, a JSON object or
            // a plain value.
            Object json = new JSONTokener(s).nextValue();
//            判断是否是对象或者集合
            if (json instanceof JSONArray || json instanceof JSONObject) {
                //解密data
                jsonObject = json instanceof JSONArray ? jsonObject.putOpt("data", new JSONArray(s)) : jsonObject.putOpt("data", new JSONObject(s));
                //解密data并生成新String
                orignal = jsonObject.toString();
            } else {
                //如果data为null或字符串
                //用于XTinkUtil.decrypt(data,"") 这种data不是加密字符串的情况
                if (s.equals("null") || TextUtils.isEmpty(s) || TextUtils.isEmpty(data)) {
                    // An empty or "null" payload removes the data key entirely, so the
                    // deserialized result carries no data.
                    JLog.e(TAG, "-↓--↓--↓--↓--↓--↓--↓--data为空或者null");
                    jsonObject.remove("data");
                } else {
                    // A plain string stays a string, and the target type switches to
                    // Result2<Object>, so data arrives as that string rather than as a T.
                    jsonObject.put("data", s);
                    type = new TypeToken<Result2<Object>>() {
                    }.getType();
                }
                //解密data并生成新String
                orignal = jsonObject.toString();
            }
        } catch (GeneralSecurityException | JSONException | IOException e) {
            // On failure orignal still holds the raw response and type is still mType, so that raw
            // text is what gets logged and deserialized below. The URL in the report is cut to 80
            // characters.
            String url = call.request().url().toString();
            BuglyLog.e(TAG, "API：" + url.substring(0, url.length() > 80 ? 80 : url.length()) + " Result：" + orignal);
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }

        JLog.i(TAG, "-↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓-  请求结果 (解密后) -↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓-");

        String apiStrNo = call.request().url().toString();
        JLog.i(TAG, "API：" + apiStrNo.substring(0, apiStrNo.length() > 80 ? 80 : apiStrNo.length()));
        JLog.i(TAG, orignal);
        JLog.i(TAG, "-↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑-  请求结果 (解密后) -↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑-");

        return JsonUtils.INSTANCE.fromJson(orignal, type);
    }


    /**
     * Called only from onSuccess, after the empty-body and login checks pass.
     */
    public abstract void onResult(Result2<T> data, Call call, Response response);

    /**
     * Optional hook for cached responses; the default does nothing.
     */
    public void onCacheResult(Result2<T> data, Call call) {
    }

    /**
     * For answers whose data cannot be used; callers override it to show the message.
     */
    public void onDataError(Call call, Response response, Exception e, String msg) {
    }
}
