/*
 * Runs the two WeChat login requests and forwards their results to the view. getOpenId sends type
 * and code as a GET to user/getOpenId and hands the parsed WechatUserBean to the view.
 * loginByWxOpenId posts the openId to login/doctorLoginByWxOpenId and hands back a UserLoginBean.
 * Each request parses its reply through its own Gson type token, so the generic data type survives
 * erasure. The openId request passes 0 and the login passes 1 to every loading and error call on
 * the view.
 */
package com.drasavia.doctor.mvp.wecaht;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.bean.WechatUserBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 微信登录
 */

public class WeChatLoginPersenter implements WeChatLoginContract.Data {
    private Context mContext;
    private WeChatLoginContract.View mView;

    public WeChatLoginPersenter(Context mContext, WeChatLoginContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getOpenId(int type, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("code", code);
        RequestTool.get(false, "user/getOpenId", map, mContext, new CommonCallback2<WechatUserBean>(getWechatType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<WechatUserBean> result, Call call, Response response) {
                // Only code 1 counts as success; any other code shows the server message, using
                // the same 0 as the loading calls.
                if (result.getCode() == 1) {
                    mView.psGetOpenId(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String tip) {
                mView.psShowErrorMsg(0, tip);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }

    @Override
    public void loginByWxOpenId(String wxOpenId) {
        Map map = new HashMap<>();
        map.put("wxOpenId", wxOpenId);
        // Posted like the bind request, with the openId as its only parameter; loading and errors
        // use 1 instead of 0, so they stay separate from the openId lookup.
        RequestTool.post2(false, "login/doctorLoginByWxOpenId", map, null, mContext, new CommonCallback2<UserLoginBean>(getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1, true);
            }

            @Override
            public void onResult(Result2<UserLoginBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psLoginByWxOpenId(result.getData());
                } else {
                    mView.psShowErrorMsg(1, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String tip) {
                mView.psShowErrorMsg(1, tip);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the localized net_error text rather than the exception.
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(1, false);
            }
        });
    }

    /**
     * The anonymous TypeToken subclass keeps Result2<WechatUserBean> readable at runtime for the
     * callback's Gson parsing.
     */
    private Type getWechatType() {
        return new TypeToken<Result2<WechatUserBean>>() {
        }.getType();
    }

    /**
     * Same technique for the login reply, Result2<UserLoginBean>.
     */
    private Type getType() {
        return new TypeToken<Result2<UserLoginBean>>() {
        }.getType();
    }
}
