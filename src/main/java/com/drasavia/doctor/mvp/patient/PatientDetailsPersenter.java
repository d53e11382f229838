/*
 * Presenter that fetches patient detail data for a PatientDetailsContract.View and forwards each
 * parsed reply to the matching ps callback. Emergency notices and detection results go through
 * RequestTool with a CommonCallback2. That callback shows loading before the request and hides it
 * after. It treats a server code of 1 as success and turns any other code into the server's
 * message. The discharge-summary check instead runs as an Rx stream on RetorfitToolsMAFA and only
 * ever calls the view on success. The calls are independent and keep no state beyond the context
 * and view given to the constructor.
 */
package com.drasavia.doctor.mvp.patient;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.HealthDetectionBean;
import com.drasavia.doctor.bean.LatestEmergencyBean;
import com.drasavia.doctor.utils.net.BaseData;
import com.drasavia.doctor.utils.net.BaseObserver;
import com.drasavia.doctor.utils.net.NetToolsKt;
import com.drasavia.doctor.utils.net.RetorfitToolsMAFA;
import com.drasavia.doctor.utils.net.RxHelper;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PatientDetailsPersenter implements PatientDetailsContract.Data{

    private Context mContext;
    private PatientDetailsContract.View mView;

    public PatientDetailsPersenter(Context mContext, PatientDetailsContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }

    //是否存在出院小结
    @Override
    public void getHomeRehabilitationAlert(long patientPid) {
        // A zero or negative pid returns before any request, so the view gets no
        // psRehabilitationAlert call at all for such ids.
        if (patientPid<=0){
            return;
        }

        Map<String, Object> params=new HashMap<>();
        params.put("appType", 2);
        params.put("patientPid",patientPid);
        // The parameters are merged into the GET path by mergeGetUrl rather than passed
        // separately, and the stream is composed through RxHelper before it is subscribed.
        RetorfitToolsMAFA.Companion.getInstance(mContext)
                .APIRehabilitationAlert(NetToolsKt.mergeGetUrl("postoperativeFollowUp/getRecoveryPlanStatusByPatientPid",params,true))
                .compose(RxHelper.INSTANCE.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    public void onSuccess(BaseData<? extends String> baseData) {
                        // Only the exact string "true" counts as present; null data, "false" or
                        // "TRUE" all give false.
                        mView.psRehabilitationAlert("true".equals(baseData.getData()));
                    }

                    @Override
                    public void onBusinessFailure(String code, String msg) {

                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {

                    }

                    @Override
                    public void onProgress(boolean b) {

                    }
                });
    }

    //最新紧急通知
    @Override
    public void getLatestEmergency(long patientPid) {
        // Unlike getHomeRehabilitationAlert, the pid is sent without any range check.
        Map<String,Object> params = new HashMap<>();
        params.put("patientPid",patientPid);
        // The anonymous TypeToken keeps the generic List<LatestEmergencyBean> type at runtime, so
        // CommonCallback2 can parse the Result2 wrapper into it.
        RequestTool.get(false,"emergency/getLatestEmergency", params, mContext, new CommonCallback2<List<LatestEmergencyBean>>(new TypeToken<Result2<List<LatestEmergencyBean>>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Loading is shown and hidden under tag 0, the same tag getDetectionList uses, so
                // the view cannot tell these two requests apart by tag.
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<List<LatestEmergencyBean>> result, Call call, Response response) {
                // Code 1 is success; any other code sends the server's own message to the view
                // instead of data.
                if(result.getCode()==1){
                    mView.psLatestEmergency(result.getData());
                }else {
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

    //检测信息列表
    @Override
    public void getDetectionList(long patientPid) {
        Map<String,Object> params = new HashMap<>();
        params.put("patientPid",patientPid);
        // Same flow as getLatestEmergency, but the payload is a single HealthDetectionBean rather
        // than a list.
        RequestTool.get(false, "riskAssessment/detectionInfo", params, mContext, new CommonCallback2<HealthDetectionBean>(new TypeToken<Result2<HealthDetectionBean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<HealthDetectionBean> result, Call call, Response response) {
                if(result.getCode()==1){
                    mView.psDetectionList(result.getData());
                }else {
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
