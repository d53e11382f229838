/*
 * Presenter that loads one patient's profile by pid through RequestTool and hands the parsed
 * PatientBean to the view. A server code of 1 delivers the data. Any other code, a transport error
 * or a data error each become a psShowErrorMsg call. Loading is shown before the request and
 * hidden after it, all under tag 0.
 */
package com.drasavia.doctor.mvp.patient;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.PatientBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PatientInfoPersenter implements PatientInfoContract.Data{

    private Context mContext;
    private PatientInfoContract.View mView;

    public PatientInfoPersenter(Context mContext, PatientInfoContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }

    //患者信息
    @Override
    public void getPatientInfo(long patientPid) {
        // The pid is sent unchecked, so zero or negative ids still reach the server.
        Map<String,Object> params = new HashMap<>();
        params.put("patientPid",patientPid);
        RequestTool.get(false,"user/getUserDetailInfoByPid", params, mContext, new CommonCallback2<PatientBean>(new TypeToken<Result2<PatientBean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<PatientBean> result, Call call, Response response) {
                if(result.getCode()==1){
                    mView.psPatientInfo(result.getData());
                }else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            // Unlike the other failure paths, a data error forwards the msg supplied by the
            // callback instead of a fixed resource string.
            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onAfter(String t, Exception e) {
                mView.psShowLoading(0, false);
            }

        });
    }
}
