/*
 * Fetches two lists tied to one follow-up record id, its patients and its questionnaires, and
 * hands each to a view. Each method builds a one-entry query map keyed by followUpPid, issues a
 * GET through RequestTool, and supplies a callback that drives the view's loading, result and
 * error hooks. The two requests are told apart by a fixed slot number, 0 for patients and 1 for
 * questionnaires, passed to every loading and error call. They share no state beyond the view and
 * context set in the constructor.
 */
package com.drasavia.doctor.mvp.follow.auto;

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

public class GetAutoFLDataPersenter implements GetAutoFLDataContract.Data {

    /**
     * Receives every result, error message and loading toggle; set once in the constructor and
     * never replaced.
     */
    private GetAutoFLDataContract.View mView;
    /**
     * Passed to RequestTool with each request and used to resolve the net_error string resource.
     */
    private Context mContext;

    public GetAutoFLDataPersenter(Context context, GetAutoFLDataContract.View Data) {
        this.mContext = context;
        this.mView = Data;
    }

    @Override
    public void findFollowUpPushPatient(long followUpPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("followUpPid", followUpPid);
        // The anonymous TypeToken subclass keeps the full generic type
        // Result2<List<FollowUpPatientsBean>> at runtime, which Gson needs because erasure would
        // otherwise leave only the raw class; CommonCallback2 is handed this as its target type.
        RequestTool.get(false, "followUp/findFollowUpPushPatient", params, mContext, new CommonCallback2<List<AutoFLDetailsBean.FollowUpPatientsBean>>(
                new TypeToken<Result2<List<AutoFLDetailsBean.FollowUpPatientsBean>>>() {
                }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Slot 0 marks this as the patient-list request; the same number appears in every
                // view call below so its loading and errors stay tied to it.
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<List<AutoFLDetailsBean.FollowUpPatientsBean>> result, Call call, Response response) {
                // Only code 1 counts as success and the data is forwarded as returned; any other
                // code, e.g. 0 or 2, falls through to show the server's own message under slot 0.
                if (result.getCode() == 1) {
                    mView.psFindFollowUpPushPatient(result.getData());
                    // The return keeps a successful result from also reaching psShowErrorMsg.
                    return;
                }
                mView.psShowErrorMsg(0, result.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport failure shows the fixed localized net_error text; the exception
                // itself is not shown.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // Unlike onError, this path forwards the message the callback supplies.
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Turns off the loading state that onBefore turned on for slot 0.
                mView.psShowLoading(0, false);
            }
        });
    }

    @Override
    public void findFollowUpPushQn(long followUpPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("followUpPid", followUpPid);
        // Same flow as findFollowUpPushPatient, but the list parses into QuestionnairesBean items
        // and every view call uses slot 1, so the view can tell the two requests apart.
        RequestTool.get(false, "followUp/findFollowUpPushQn", params, mContext, new CommonCallback2<List<AutoFLDetailsBean.QuestionnairesBean>>(
                new TypeToken<Result2<List<AutoFLDetailsBean.QuestionnairesBean>>>() {
                }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1, true);
            }

            @Override
            public void onResult(Result2<List<AutoFLDetailsBean.QuestionnairesBean>> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psFindFollowUpPushQn(result.getData());
                    return;
                }
                mView.psShowErrorMsg(1, result.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(1, msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(1, false);
            }
        });
    }
}
