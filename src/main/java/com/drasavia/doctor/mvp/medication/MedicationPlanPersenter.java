/*
 * Loads a patient's medication plans as a list of MedicationBean and hands it to the view. The
 * interface names the last argument state, while this class sends it as listType alongside
 * patientPid in a GET request. Loading is shown before the call and cleared afterwards, tagged
 * with the caller's psType. A code other than 1, or any failure, ends in psShowErrorMsg.
 */
package com.drasavia.doctor.mvp.medication;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.MedicationBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用药方案
 */
public class MedicationPlanPersenter implements MedicationPlanContract.Data {

    private Context mContext;
    private MedicationPlanContract.View mView;

    public MedicationPlanPersenter(Context context, MedicationPlanContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void getDrugPlanList(final int psType,long patientPid, int listType) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("listType", listType);
        // The TypeToken captures Result2<List<MedicationBean>> so the element type survives
        // erasure and the list is parsed as MedicationBean objects.
        RequestTool.get(false, "drugDict/getDrugPlanList", params, mContext, new CommonCallback2<List<MedicationBean>>(new TypeToken<Result2<List<MedicationBean>>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(psType,true);
            }

            @Override
            public void onResult(Result2<List<MedicationBean>> result, Call call, Response response) {
                int code = result.getCode();

                if (code == 1) {
                    mView.psGetDrugPlanListResult(result.getData());
                } else {
                    mView.psShowErrorMsg(psType,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                mView.psShowErrorMsg(psType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                // A body that cannot be parsed shows the local abnormal_data_local string, not the
                // raw dataStr that the operation presenter shows.
                mView.psShowErrorMsg(psType,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(psType,false);
            }
        });
    }


}
