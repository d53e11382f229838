/*
 * Sends requests that close or delete a medication plan, identified by its plan id, and reports
 * the outcome to the view held since construction. Both operations post the id under the key
 * drugPlanPid. Each shows loading tagged with the caller's psType before the call, clears it
 * afterwards, and routes failures to psShowErrorMsg with the same tag. A response code of 1
 * triggers the matching success callback; any other code shows the server's message.
 */
package com.drasavia.doctor.mvp.medication;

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

/**
 * 关闭或删除用药方案
 */
public class MedicationOperationPersenter implements MedicationOperationContract.Data {

    private Context mContext;
    private MedicationOperationContract.View mView;

    public MedicationOperationPersenter(Context context, MedicationOperationContract.View view) {
        mContext = context;
        mView = view;
    }


    /**
     * psType is never sent to the server; it is passed unchanged to every view call of this
     * request.
     */
    @Override
    public void closeMedication(final int psType, long pPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("drugPlanPid", pPid);
        // The anonymous TypeToken subclass keeps the full generic type Result2<String> at runtime,
        // which a bare class literal cannot express, so the body is parsed into a Result2 with a
        // String payload.
        RequestTool.post2(false, "drugDict/closeMedication", params, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(psType,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                int code = result.getCode();

                if (code == 1) {
                    mView.psCloseMedicationResult();
                } else {
                    mView.psShowErrorMsg(psType,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                // Unlike the network-error branch below, the raw dataStr is shown as the message
                // here rather than a local resource string.
                mView.psShowErrorMsg(psType,dataStr);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(psType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears the loading state set in onBefore with the same psType tag.
                mView.psShowLoading(psType,false);
            }
        });
    }

    @Override
    public void deleteMedication(final int psType, long pPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("drugPlanPid", pPid);
        // Same request shape as closeMedication, differing only in the endpoint and the success
        // callback, so changes to params or error handling usually belong in both.
        RequestTool.post2(false, "drugDict/deleteMedication", params, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(psType,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                int code = result.getCode();

                if (code == 1) {
                    mView.psDeleteMedicationResult();
                } else {
                    mView.psShowErrorMsg(psType,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                mView.psShowErrorMsg(psType,dataStr);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(psType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(psType,false);
            }
        });
    }

}
