/*
 * Loads four independent data sets for one patient tab: a blood-pressure list, an echocardiography
 * list, the latest entry of a layout and the danger factors. Each comes through its own GET, whose
 * reply Gson parses into Result2 of the type named by the TypeToken. Code 1 hands the data to the
 * matching View callback. Other codes, transport failures and data errors all end in
 * psShowErrorMsg with tag 0. The context and view given to the constructor are the only state, so
 * the methods may be called in any order or at the same time.
 */
package com.drasavia.doctor.mvp.aftreatment;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AFTCDizzinessBean;
import com.drasavia.doctor.bean.AFTCEchocardiographyBean;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Presenter of the third treatment tab. Like AFTAPersenter each request opens its own loading tag
 * (1 through 4) and every error message uses tag 0.
 */
public class AFTCPersenter implements AFTCContract.Data {
    /**
     * Serves as the request context for RequestTool and as the source of the localized
     * network-error string.
     */
    private Context mContext;
    /**
     * Called from every callback without a null check, so it must stay set until all requests
     * finish.
     */
    private AFTCContract.View mView;

    public AFTCPersenter(Context context, AFTCContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 按最新时间的查看血压生理指标接口
     *
     * @param patientPid
     * @param size
     * @param startTime
     * @param endTime
     */
    @Override
    public void getDizziness(long patientPid, int size, String startTime, String endTime) {
        // All four keys are put into the map even when the times are empty strings. size limits
        // how many of the newest records are asked for.
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("size", size);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // The endpoint is the blood-pressure list, even though the method and bean are named
        // getDizziness and AFTCDizzinessBean.
        RequestTool.get(false, "event/bloodPressureList", params, mContext,
                new CommonCallback2<List<AFTCDizzinessBean>>(new TypeToken<Result2<List<AFTCDizzinessBean>>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(1, true);
                    }

                    @Override
                    public void onResult(Result2<List<AFTCDizzinessBean>> result, Call call, Response response) {
                        // Only code 1 counts as success, so the view gets either data or an error
                        // message, never both.
                        if (result.getCode() == 1) {
                            // The list is forwarded as parsed. An empty or null list is passed on
                            // as it is, with no guard.
                            mView.psDizziness(result.getData());
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The exception is not shown; the user sees only the localized
                        // network-error text.
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String body) {
                        // The raw body from onDataError is shown as the message text, unchanged.
                        mView.psShowErrorMsg(0, body);
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        mView.psShowLoading(1, false);
                    }
                });
    }

    /**
     * 按最新时间的查看心脏超声生理指标接口
     *
     * @param patientPid
     * @param size
     */
    @Override
    public void getEchocardiography(long patientPid, int size) {
        // Unlike getDizziness, no time range is sent; only the patient and the number of newest
        // records.
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("size", size);
        // The anonymous TypeToken subclass lets Gson see the element type
        // AFTCEchocardiographyBean, which a plain List class would lose to erasure.
        RequestTool.get(false, "event/echocardiographyList", params, mContext,
                new CommonCallback2<List<AFTCEchocardiographyBean>>(new TypeToken<Result2<List<AFTCEchocardiographyBean>>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Tag 2 is opened here and closed in onAfter below, independently of the
                        // other three tags.
                        mView.psShowLoading(2, true);
                    }

                    @Override
                    public void onResult(Result2<List<AFTCEchocardiographyBean>> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            mView.psEchocardiography(result.getData());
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
     * 获取最近一次随访录入数据信息接口
     *
     * @param type
     * @param subType
     * @param pid
     * @param userPid
     */
    @Override
    public void getLayout(int type, int subType, long pid, long userPid) {
        // The view may call this for different type/subType pairs, but every reply goes to the
        // same psLayout callback, with nothing that says which layout it was.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Only type, subType and userPid are sent, so calls that differ only in pid produce the
        // same request.
        params.put("subType", subType);
        // pid is not sent, as in AFTAPersenter: the latest entry of the patient is asked for.
        params.put("userPid", userPid);
        RequestTool.get(false, "layout/getLayout", params, mContext,
                new CommonCallback2<EntryFormBean>(new TypeToken<Result2<EntryFormBean>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(3, true);
                    }

                    @Override
                    public void onResult(Result2<EntryFormBean> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            // The view has to know which layout it asked for, because the
                            // EntryFormBean arrives without the type and subType that were sent.
                            mView.psLayout(result.getData());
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
     * 获取危险因素
     *
     * @param patientPid
     */
    @Override
    public void getDangerFactors(long patientPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        // The reply is a plain list of strings, so the TypeToken here names Result2<List<String>>
        // rather than a bean.
        RequestTool.get(false, "riskFactor/getDangerFactors", params, mContext,
                new CommonCallback2<List<String>>(new TypeToken<Result2<List<String>>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(4, true);
                    }

                    @Override
                    public void onResult(Result2<List<String>> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            // The list goes to the view unchanged. A null list on success is not
                            // filtered out.
                            mView.psDangerFactors(result.getData());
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
                        // Closes tag 4, the last of this presenter's tags, each of which pairs one
                        // onBefore with one onAfter.
                        mView.psShowLoading(4, false);
                    }
                });
    }
}
