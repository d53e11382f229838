/*
 * Queries label/selecByLabel for patients related to a label and returns the records as an unpaged
 * list. The request is wrapped in a loading indicator tagged 0. A code-1 result goes to
 * psSelecByLabel. A server failure, a data error or a network error each becomes an error message
 * under the same tag.
 */
package com.drasavia.doctor.mvp.label;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.LabelPatientBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LabelAllPatientPersenter implements LabelAllPatientContract.Data {

    private Context mContext;
    private LabelAllPatientContract.View mView;

    public LabelAllPatientPersenter(Context context, LabelAllPatientContract.View view){
        mContext = context;
        mView = view;
    }

    public void selecByLabel(long doctorPid, long labelPid, String patientName, int isUnderLabel) {
        Map<String , Object> map = new HashMap<>();
        map.put("doctorPid", doctorPid);
        map.put("labelPid", labelPid);
        // patientName is sent only when it is non-null and non-empty, so an empty name searches
        // without a name filter. doctorPid, labelPid and isUnderLabel are always sent.
        if(!TextUtils.isEmpty(patientName))
            map.put("patientName", patientName);
        map.put("isUnderLabel", isUnderLabel);
        // The response is parsed straight into a list of records, not into the paged
        // LabelPatientBean wrapper that the detail screen uses.
        RequestTool.get(false, "label/selecByLabel",map, mContext, new CommonCallback2<List<LabelPatientBean.RecordsBean>>(new TypeToken<Result2<List<LabelPatientBean.RecordsBean>>>(){}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<List<LabelPatientBean.RecordsBean>> bodyDataResult, Call call, Response response) {
                if(bodyDataResult.getCode() == 1)
                    mView.psSelecByLabel(bodyDataResult.getData());
                else
                    mView.psShowErrorMsg(0, bodyDataResult.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // Data errors show the message passed in by the callback rather than a local
                // string.
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }
}
