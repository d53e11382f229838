/*
 * Looks up a doctor's details with a GET and returns them to the view together with the phone
 * number that was searched. The map always carries phone and qrcode and adds userPid only when it
 * is not -1. The callback shows loading (tag 0), forwards the data on code 1, shows an error
 * string otherwise and hides loading at the end.
 */
package com.drasavia.doctor.mvp.team;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.DocInfoBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GetDocInfoPersenter implements GetDocInfoContract.Data {
    private Context mContext;
    private GetDocInfoContract.View mView;

    public GetDocInfoPersenter(Context context, GetDocInfoContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void getDoctorInfo(long userPid, String phone,String qrcode) {
        Map<String,Object> map = new HashMap<>();
        // -1 marks no user id, so the key is left out of the request. For example,
        // getDoctorInfo(-1, phone, code) sends only phone and qrcode.
        if(userPid!=-1){
            map.put("userPid",userPid);
        }
        map.put("phone",phone);
        map.put("qrcode",qrcode);
        RequestTool.get(false, "doctor/getDoctorInfoByPhone", map, mContext, new CommonCallback2<DocInfoBean>(new TypeToken<Result2<DocInfoBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<DocInfoBean> response, Call call, Response response2) {
                if(response.getCode() == 1){
                    // phone is the method parameter captured by this callback, so the view learns
                    // which number each result belongs to.
                    mView.psDocInfo(response.getData(),phone);
                }else {
                    mView.psShowErrorMsg(0,response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));

            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errMsg) {
                // errMsg is dropped; the view gets a fixed local bad-data string.
                mView.psShowErrorMsg(0,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String body, Exception e) {
                mView.psShowLoading(0,false);
            }
        });
    }
}
