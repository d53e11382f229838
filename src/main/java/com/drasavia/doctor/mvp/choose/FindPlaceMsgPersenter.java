/*
 * Looks up one city's details by name with a single GET request and reports to the view passed in
 * at construction. Loading is shown with tag 0 before the request and cleared in onAfter. A result
 * code of 1 delivers the CityInfoBean through psCityMsg, any other code shows the server's
 * message, and a network error shows the net_error string.
 */
package com.drasavia.doctor.mvp.choose;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.CityInfoBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FindPlaceMsgPersenter implements FindPlaceMsgContract.Data {
    private Context mContext;
    private FindPlaceMsgContract.View mView;

    public FindPlaceMsgPersenter(Context context, FindPlaceMsgContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void getCityMsg(String cityName) {
        Map<String, Object> paramas = new HashMap<>();
        // cityName is the only parameter and is put into the map as given, without a null or empty
        // check.
        paramas.put("cityName", cityName);


        RequestTool.get(false, "doctor/getAreaCityByName", paramas, this.mContext, new CommonCallback2<CityInfoBean>(new TypeToken<Result2<CityInfoBean>>() {
        }.getType()) {


            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<CityInfoBean> t, Call call, Response response) {
                if (t.getCode() == 1) {
                    mView.psCityMsg(t.getData());
                } else {
                    mView.psShowErrorMsg(0, t.getMsg());
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }


            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });

    }
}
