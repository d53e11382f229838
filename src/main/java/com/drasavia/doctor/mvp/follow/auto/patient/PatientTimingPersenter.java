/*
 * Posts a request to create a default follow-up push and reports the outcome to the view. The
 * three arguments go into one parameter map, the questionnaire id list stored as a single value,
 * which is sent with RequestTool.post2. The callback shows loading on slot 0, passes the parsed
 * AutoFLDetailsBean to the view when the code is 1, and shows an error message otherwise.
 */
package com.drasavia.doctor.mvp.follow.auto.patient;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AutoFLDetailsBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PatientTimingPersenter implements PatientTimingContract.Data {

    private PatientTimingContract.View mView;
    private Context mContext;

    public PatientTimingPersenter(Context context, PatientTimingContract.View Data) {
        this.mContext = context;
        this.mView = Data;
    }

    @Override
    public void addDefaultFollowUpPush(long doctorPid, List<Long> questionnairePids, long userPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("doctorPid", doctorPid);
        // The whole list is put in as one map value, not as separate entries; an empty or null
        // list is stored unchanged.
        params.put("questionnairePids", questionnairePids);
        params.put("userPid", userPid);
        // This call uses post2 and parses a single AutoFLDetailsBean, not a list like the GET
        // calls in the other presenters.
        RequestTool.post2(false, "followUp/addDefaultFollowUpPush", params, null, mContext, new CommonCallback2<AutoFLDetailsBean>(
                new TypeToken<Result2<AutoFLDetailsBean>>() {
                }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<AutoFLDetailsBean> result, Call call, Response response) {
                // Only code 1 is success; any other code shows the server's msg under slot 0, and
                // the return stops a success from also raising an error.
                if (result.getCode() == 1) {
                    mView.psAddDefaultFollowUpPush(result.getData());
                    return;
                }
                mView.psShowErrorMsg(0, result.getMsg());
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the fixed net_error string instead of the exception.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears the slot 0 loading state set in onBefore.
                mView.psShowLoading(0, false);
            }
        });
    }
}
