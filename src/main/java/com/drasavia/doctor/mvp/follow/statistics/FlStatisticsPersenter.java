/*
 * Runs four paged GET queries for follow-up statistics and passes each parsed result to the view.
 * Every method puts pageNum, pageSize and one id into a fresh map, doctorPid for the first two
 * queries and patientPid for the last two, then issues the request with a callback typed to its
 * own result bean. Each query owns a fixed slot, 0 to 3 in declaration order, used for all of its
 * loading and error calls, so the view can tell which one changed.
 */
package com.drasavia.doctor.mvp.follow.statistics;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AllPatientFillinBean;
import com.drasavia.doctor.bean.AllQuestionFillinBean;
import com.drasavia.doctor.bean.OnePatientFlFillin;
import com.drasavia.doctor.bean.OneQuestionFlFillin;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FlStatisticsPersenter implements FlStatisticsContract.Data {

    /**
     * The only receiver of results and errors; set once in the constructor.
     */
    private FlStatisticsContract.View mView;
    /**
     * Used both to issue requests and to look up the net_error text.
     */
    private Context mContext;

    public FlStatisticsPersenter(Context context, FlStatisticsContract.View Data) {
        this.mContext = context;
        this.mView = Data;
    }

    @Override
    public void AllFollowUpPatientFillInfo(int pageNum, int pageSize, long doctorPid) {
        Map<String, Object> params = new HashMap<>();
        // Paging values are sent exactly as passed, e.g. pageNum 1 and pageSize 10 go out
        // unchanged, with no checks here.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("doctorPid", doctorPid);
        // The endpoint path matches the method name; the TypeToken subclass keeps
        // Result2<AllPatientFillinBean> at runtime so Gson can build the nested type.
        RequestTool.get(false, "followUp/AllFollowUpPatientFillInfo", params, mContext, new CommonCallback2<AllPatientFillinBean>(
                new TypeToken<Result2<AllPatientFillinBean>>() {
                }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Slot 0 belongs to this query only.
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<AllPatientFillinBean> result, Call call, Response response) {
                // Code 1 is the only success value; with any other code the server's msg is shown,
                // and the return stops a success from also raising an error.
                if (result.getCode() == 1) {
                    mView.psAllFollowUpPatientFillInfo(result.getData());
                    return;
                }
                mView.psShowErrorMsg(0, result.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport failures ignore the exception and show the fixed net_error string.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // Here the message comes from the callback rather than from resources.
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Ends the slot 0 loading state begun in onBefore.
                mView.psShowLoading(0, false);
            }
        });
    }

    @Override
    public void followUpQnFillInfo(int pageNum, int pageSize, long doctorPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("doctorPid", doctorPid);
        // Same request shape as above but parsed as AllQuestionFillinBean; every view call in this
        // callback uses slot 1.
        RequestTool.get(false, "followUp/followUpQnFillInfo", params, mContext, new CommonCallback2<AllQuestionFillinBean>(
                new TypeToken<Result2<AllQuestionFillinBean>>() {
                }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1, true);
            }

            @Override
            public void onResult(Result2<AllQuestionFillinBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psFollowUpQnFillInfo(result.getData());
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

    @Override
    public void patientFillInfo(int pageNum, int pageSize, long patientPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Patient-scoped from here on: the id key switches to patientPid.
        params.put("patientPid", patientPid);
        RequestTool.get(false, "followUp/patientFillInfo", params, mContext, new CommonCallback2<OnePatientFlFillin>(
                new TypeToken<Result2<OnePatientFlFillin>>() {
                }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Slot 2 belongs to the patient record query.
                mView.psShowLoading(2, true);
            }

            @Override
            public void onResult(Result2<OnePatientFlFillin> result, Call call, Response response) {
                // For example, a result with code 1 reaches psPatientFillInfo, while code 0 shows
                // its msg under slot 2.
                if (result.getCode() == 1) {
                    mView.psPatientFillInfo(result.getData());
                    return;
                }
                mView.psShowErrorMsg(2, result.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(2, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(2, msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(2, false);
            }
        });
    }

    @Override
    public void questionnaireFillInfo(int pageNum, int pageSize, long patientPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Same patientPid key as patientFillInfo; this query uses slot 3.
        params.put("patientPid", patientPid);
        RequestTool.get(false, "followUp/questionnaireFillInfo", params, mContext, new CommonCallback2<OneQuestionFlFillin>(
                new TypeToken<Result2<OneQuestionFlFillin>>() {
                }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(3, true);
            }

            @Override
            public void onResult(Result2<OneQuestionFlFillin> result, Call call, Response response) {
                // Success passes the OneQuestionFlFillin to psQuestionnaireFillInfo; any other
                // code shows the msg under slot 3.
                if (result.getCode() == 1) {
                    mView.psQuestionnaireFillInfo(result.getData());
                    return;
                }
                mView.psShowErrorMsg(3, result.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failure here uses the same net_error text as the other three queries,
                // told apart only by slot 3.
                mView.psShowErrorMsg(3, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(3, msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears slot 3 loading, matching onBefore.
                mView.psShowLoading(3, false);
            }
        });
    }
}
