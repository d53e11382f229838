/*
 * Checks a phone verification code with the server and reports the outcome to a view. confirmCode
 * puts its three arguments into a query map and sends it as a GET to login/verifyPhoneVerifyCode.
 * The anonymous callback then drives the view: it shows loading before the request, reports
 * success or the server's error on a result, shows a network error on failure, and clears loading
 * afterwards. Every view call uses id 0, so the view can tie the loading and error states to this
 * one request.
 */
package com.drasavia.doctor.mvp.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PhoneCodeIsYesPersenter implements PhoneCodeIsYesContract.Data {

    private PhoneCodeIsYesContract.View mView;
    private Context mContext;

    public PhoneCodeIsYesPersenter(Context context, PhoneCodeIsYesContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * Unlike SendCodePersenter.getCode, nothing is checked on the client here, so empty or null
     * arguments go to the server as given.
     */
    @Override
    public void confirmCode(String type,String phone, String phoneVerifyCode) {

        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("phone", phone);
        map.put("phoneVerifyCode", phoneVerifyCode);

        RequestTool.get(false, "login/verifyPhoneVerifyCode", map, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Code 1 means success, and the view then gets the server's data together with the
                // phone number captured from this call's own arguments.
                if (result.getCode() == 1) {
                    mView.psIsOk(result.getData(), phone);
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
