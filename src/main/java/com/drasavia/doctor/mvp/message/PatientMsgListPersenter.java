/*
 * Requests one page of the per-patient message rows from message/patientMessageList and passes it
 * to the view. getPatientList sends the page number and size unchanged and gives RequestTool.get
 * an anonymous CommonCallback2 parsed through a TypeToken. Its onBefore and onAfter switch loading
 * indicator 0 on and off, and onResult hands the page to psPatientList on code 1. Every other
 * outcome shows a message under tag 0: the server msg, the network-error string or the local
 * bad-data string.
 */
package com.drasavia.doctor.mvp.message;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.PatientMsgBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PatientMsgListPersenter implements PatientMsgListContract.Data {

    private Context mContext;
    private PatientMsgListContract.View mView;

    public PatientMsgListPersenter(Context context, PatientMsgListContract.View view) {
        mContext = context;
        mView = view;
    }

    /**
     * One page of the doctor's patients with messages, one row each: the latest message and the unread count.
     */
    @Override
    public void getPatientList(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // The caller owns paging, so both values are sent exactly as received.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        RequestTool.get(false, "message/patientMessageList", params, mContext, new CommonCallback2<PatientMsgBean>(new TypeToken<Result2<PatientMsgBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<PatientMsgBean> result, Call call, Response response) {
                int code = result.getCode();

                // Success is code 1 only, and the PatientMsgBean is forwarded without checks.
                if (code == 1) {
                    mView.psPatientList(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                // The body passed to this hook is dropped in favour of the local abnormal-data
                // string.
                mView.psShowErrorMsg(0, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }
}
