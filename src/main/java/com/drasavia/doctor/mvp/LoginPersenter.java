/*
 * Sends the doctor's phone and password to the login endpoint and forwards the outcome to the
 * view. goLogin builds the parameter map and posts it through RequestTool.post2. The anonymous
 * CommonCallback2 parses the reply as Result2<UserLoginBean>. The loading indicator with id 0 is
 * shown in onBefore and cleared in onAfter. A code of 1 delivers the user bean, and every other
 * outcome becomes an error message.
 */
package com.drasavia.doctor.mvp;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LoginPersenter implements LoginContract.Data {
    private Context mContext;
    private LoginContract.View mView;

    public LoginPersenter(Context context, LoginContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 登录接口
     * @param phone
     * @param password
     */
    @Override
    public void goLogin(String phone, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The password goes into the map exactly as given; this method applies no transformation
        // to it.
        params.put("password", password);
        RequestTool.post2(false, "login/doctorLogin", params, null, mContext, new CommonCallback2<UserLoginBean>(new TypeToken<Result2<UserLoginBean>>() {
        }.getType())
        {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<UserLoginBean> result, Call call, Response response) {
                // Success is signalled only by code 1; any other code is treated as a rejected
                // login.
                if (result.getCode()==1){
                    mView.psLoginRequest(result.getData());
                }else {
                    // A rejected login reports id 110 rather than the 0 used for network and parse
                    // failures, so the view can handle it separately.
                    mView.psShowErrorMsg(110,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                mView.psShowErrorMsg(0,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String body, Exception e) {
                // Clears indicator id 0, matching the id set in onBefore.
                mView.psShowLoading(0, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));
            }
        });
    }
}
