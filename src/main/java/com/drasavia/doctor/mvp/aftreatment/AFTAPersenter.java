/*
 * Loads six kinds of patient follow-up data and forwards each to its own view callback. These are
 * the bleeding-risk and liver-risk score histories, the INR/TTR, weight/BMI and
 * creatinine-clearance lists, and the latest follow-up entry form. Every method builds a parameter
 * map, issues a GET through RequestTool and handles the reply with an anonymous CommonCallback2
 * whose TypeToken fixes the Result2 payload type. Each method owns its own loading-indicator id
 * from 1 to 6, switched on in onBefore and off in onAfter, so the view can track each request
 * separately. Result code 1 delivers data, and any other outcome shows a message with id 0.
 */
package com.drasavia.doctor.mvp.aftreatment;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AFTABleedingrist;
import com.drasavia.doctor.bean.AFTACockcroftBean;
import com.drasavia.doctor.bean.AFTALiverHistoryBean;
import com.drasavia.doctor.bean.AFTATTR;
import com.drasavia.doctor.bean.AFTAWeightHistory;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AFTAPersenter implements AFTAContract.Data {
    /**
     * Resolves the error-message strings and is passed to RequestTool with every request.
     */
    private Context mContext;
    /**
     * Receives every result, error and loading-state call; all callbacks reach the view through
     * this field.
     */
    private AFTAContract.View mView;

    public AFTAPersenter(Context context, AFTAContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 查看云平台 出血风险评分
     *
     * @param patientPid
     * @param historySize
     */
    @Override
    public void getBleedingrisk(long patientPid, int historySize) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("historySize", historySize);
        // The fixed type 3 is the only request parameter that differs from getLiverHistory, which
        // calls the same endpoint with type 5. Here the reply is parsed as a list of
        // AFTABleedingrist.
        params.put("type", 3);
        RequestTool.get(false, "riskAssessmentHistory/history", params, mContext,
                new CommonCallback2<List<AFTABleedingrist>>(new TypeToken<Result2<List<AFTABleedingrist>>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Indicator id 1 belongs to this request; onAfter clears the same id.
                        mView.psShowLoading(1, true);
                    }

                    @Override
                    public void onResult(Result2<List<AFTABleedingrist>> result, Call call, Response response) {
                        // Only code 1 is success. For example, a reply with code 0 and a msg shows
                        // that msg and leaves psBleedingriskHistory uncalled.
                        if (result.getCode() == 1) {
                            mView.psBleedingriskHistory(result.getData());
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failures show the localized net_error string, not the exception
                        // text.
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }


                    @Override
                    public void onDataError(Call call, Response response, Exception e, String body) {
                        // A body that fails to parse is shown raw as the message text.
                        mView.psShowErrorMsg(0, body);
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        mView.psShowLoading(1, false);
                    }
                });
    }

    /**
     * 按最新时间的查看INR/TTR生理指标接口
     *
     * @param patientPid
     * @param size
     */

    @Override
    public void getTTR(long patientPid, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        // Unlike the risk-history calls, this request sends the list length under the key size
        // rather than historySize.
        params.put("size", size);
        RequestTool.get(false, "event/clottingRoutineList", params, mContext,
                new CommonCallback2<List<AFTATTR>>(new TypeToken<Result2<List<AFTATTR>>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Indicator id 2 is reserved for the INR/TTR request and cleared in its
                        // onAfter.
                        mView.psShowLoading(2, true);
                    }

                    @Override
                    public void onResult(Result2<List<AFTATTR>> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            // The list is passed on as received; this code does not check it for
                            // null or emptiness.
                            mView.psTTR(result.getData());
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }


                    @Override
                    public void onDataError(Call call, Response response, Exception e, String body) {
                        mView.psShowErrorMsg(0, body);
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        mView.psShowLoading(2, false);
                    }
                });
    }

    /**
     * 查看云平台 肝功能风险评分
     *
     * @param patientPid
     * @param historySize
     */

    @Override
    public void getLiverHistory(long patientPid, int historySize) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("historySize", historySize);
        // Type 5 on the shared endpoint is the only parameter separating this request from the
        // bleeding-risk one. With 3, both requests would send identical parameters.
        params.put("type", 5);
        RequestTool.get(false, "riskAssessmentHistory/history", params, mContext,
                new CommonCallback2<List<AFTALiverHistoryBean>>(new TypeToken<Result2<List<AFTALiverHistoryBean>>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Indicator id 3 is reserved for the liver history and cleared in its
                        // onAfter.
                        mView.psShowLoading(3, true);
                    }

                    @Override
                    public void onResult(Result2<List<AFTALiverHistoryBean>> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            mView.psLiverHistory(result.getData());
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }


                    @Override
                    public void onDataError(Call call, Response response, Exception e, String body) {
                        mView.psShowErrorMsg(0, body);
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        mView.psShowLoading(3, false);
                    }
                });
    }

    /**
     * 按最新时间的查看体重/BMI生理指标接口
     *
     * @param patientPid
     * @param size
     */
    @Override
    public void getWeightHistory(long patientPid, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("size", size);
        // Sends the patient id and size to the height/weight list endpoint and parses the reply as
        // a list of AFTAWeightHistory.
        RequestTool.get(false, "event/heightWeightList", params, mContext,
                new CommonCallback2<List<AFTAWeightHistory>>(new TypeToken<Result2<List<AFTAWeightHistory>>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Indicator id 4 is reserved for the weight history and cleared in its
                        // onAfter.
                        mView.psShowLoading(4, true);
                    }

                    @Override
                    public void onResult(Result2<List<AFTAWeightHistory>> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            mView.psWeightHistory(result.getData());
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }


                    @Override
                    public void onDataError(Call call, Response response, Exception e, String body) {
                        mView.psShowErrorMsg(0, body);
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        mView.psShowLoading(4, false);
                    }
                });
    }

    /**
     * 按最新时间的查看内生肌酐清除率生理指标接口
     *
     * @param patientPid
     * @param size
     */

    @Override
    public void getCockcroftHistory(long patientPid, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("size", size);
        // Sends the patient id and size to the kidney-function list endpoint and parses the reply
        // as a list of AFTACockcroftBean.
        RequestTool.get(false, "event/kidneyFunctionList", params, mContext,
                new CommonCallback2<List<AFTACockcroftBean>>(new TypeToken<Result2<List<AFTACockcroftBean>>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Indicator id 5 is reserved for the clearance history and cleared in its
                        // onAfter.
                        mView.psShowLoading(5, true);
                    }

                    @Override
                    public void onResult(Result2<List<AFTACockcroftBean>> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            mView.psCockcroftHistory(result.getData());
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }


                    @Override
                    public void onDataError(Call call, Response response, Exception e, String body) {
                        mView.psShowErrorMsg(0, body);
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        mView.psShowLoading(5, false);
                    }
                });
    }
    /**
     * 获取最近一次随访录入数据信息接口
     *
     * @param type
     * @param subType
     * @param pid
     * @param userPid
     */

    @Override
    public void getLatestEmergency(int type, int subType, long pid, long userPid) {
        // The form is requested from the layout endpoint by type, subType and userPid. It is
        // parsed as a single EntryFormBean, unlike the other five replies, which are lists.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("subType", subType);
        params.put("userPid", userPid);
        RequestTool.get(false, "layout/getLayout", params, mContext,
                new CommonCallback2<EntryFormBean>(new TypeToken<Result2<EntryFormBean>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Indicator id 6 is reserved for the entry-form request.
                        mView.psShowLoading(6, true);
                    }

                    @Override
                    public void onResult(Result2<EntryFormBean> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            // Delivers the form only for code 1; other codes show the server's
                            // msg.
                            mView.psLatestEmergency(result.getData());
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }


                    @Override
                    public void onDataError(Call call, Response response, Exception e, String body) {
                        mView.psShowErrorMsg(0, body);
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        // Clears indicator 6, matching the id set in onBefore.
                        mView.psShowLoading(6, false);
                    }
                });
}
}
