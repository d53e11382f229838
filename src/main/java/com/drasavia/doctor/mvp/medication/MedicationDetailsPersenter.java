/*
 * Fetches a page of a patient's use records for one dictionary drug and reports them to a single
 * view. Page number, page size, patient id and drug id are sent with RequestTool.get. psType stays
 * local and tags the loading and error calls. On success, only the bean reaches the view.
 */
package com.drasavia.doctor.mvp.medication;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.MedicationDetailsBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MedicationDetailsPersenter implements MedicationDetailsContract.Data {

    private Context mContext;
    private MedicationDetailsContract.View mView;

    public MedicationDetailsPersenter(Context mContext, MedicationDetailsContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void drugUseList(int psType, int pageNum, int pageSize, long patientPid, long drugDictPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Both ids go in as boxed Long values under patientPid and drugDictPid.
        params.put("patientPid", patientPid);
        params.put("drugDictPid", drugDictPid);
        Type type = new TypeToken<Result2<MedicationDetailsBean>>() {
        }.getType();
        RequestTool.get(false, "drugDict/drugUseList", params, mContext, new CommonCallback2<MedicationDetailsBean>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(psType, true);
            }

            @Override
            public void onResult(Result2<MedicationDetailsBean> result2, Call call, Response response) {
                if (result2.getCode() == 1) {
                    // The success method takes only the bean, so psType does not travel with the
                    // result here.
                    mView.psDrugUseListResult(result2.getData());
                } else {
                    // Any code other than 1 shows the server message under the caller's psType.
                    mView.psShowErrorMsg(psType, result2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(psType, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(psType, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears the loading state for the same psType that onBefore set.
                mView.psShowLoading(psType, false);
            }
        });
    }
}
