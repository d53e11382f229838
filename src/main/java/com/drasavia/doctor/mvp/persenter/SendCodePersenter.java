/*
 * Asks the server to send a verification code after checking the phone number locally. getCode
 * rejects an empty or malformed number with a fixed message before any request is made. It then
 * posts phone and type to login/sendMessageByPhone and maps the reply onto the view under id 0,
 * with loading shown around the call.
 */
package com.drasavia.doctor.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zenlenix.utils.RegularExpUtils;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SendCodePersenter implements SendCodeContract.Data {

    private Context mContext;
    private SendCodeContract.View mView;

    public SendCodePersenter(Context context, SendCodeContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void getCode(String phone, String type) {
        // TextUtils.isEmpty covers both null and the empty string, so the format check below never
        // sees null. Each failed check returns early, so neither a request nor a loading state
        // follows.
        if (TextUtils.isEmpty(phone)) {
            mView.psShowErrorMsg(0, "请输入手机号码");
            return;
        }
        if(!RegularExpUtils.isMobile(phone)){
            mView.psShowErrorMsg(0, "手机号码格式错误");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);

        RequestTool.post2(false, "login/sendMessageByPhone", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // On code 1 the view gets a fixed confirmation text rather than the server's data,
                // which is ignored.
                if (result.getCode() == 1) {
                    mView.spSendCodeOk("验证码已发送至您的手机");
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String t, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }
}
