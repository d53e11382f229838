/*
 * Fetches heart-rate trends, ECG lists, a five-minute heart-rate result and the latest entry form
 * for one patient, each with a separate GET through RequestTool. Every method puts its query
 * parameters into a fresh map. Gson parses each reply into Result2 of the type named by an
 * anonymous TypeToken, and the callback then routes it to one View method. Each request shows
 * loading under its own tag in onBefore and closes that tag in onAfter. The only shared state is
 * the context and view set once in the constructor, so no call order is required and requests may
 * overlap.
 */
package com.drasavia.doctor.mvp.aftreatment;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AFBECGBean;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.bean.HiresearchRishBean;
import com.drasavia.doctor.bean.PpgHeartResult;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Presenter of the heart-rate / ECG tab and of AFRiskActivity. Like AFTAPersenter each request
 * opens its own loading tag (1 through 6) and every error message uses tag 0.
 */
public class AFTBPersenter implements AFTBContract.Data {
    /**
     * Used both to issue every request and to look up the localized network-error text.
     */
    private Context mContext;
    /**
     * Receives every outcome, and the callbacks call it without a null check, so it must stay
     * non-null while any request is in flight.
     */
    private AFTBContract.View mView;

    public AFTBPersenter(Context context, AFTBContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 按日期查看单次心率趋势图
     *
     * @param patientPid
     * @param startTime  "" for the latest range
     * @param endTime    "" for the latest range
     */
    @Override
    public void selectHiresearch(long patientPid, String startTime, String endTime) {
        // Both time keys are always put into the map, even when the caller passes empty strings
        // for the latest range, unlike getECG2, which leaves its date key out.
        Map<String, Object> params = new HashMap<>();
        params.put("userPid", patientPid);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // The empty anonymous TypeToken subclass keeps the full generic type
        // Result2<HiresearchRishBean> at runtime, which Gson needs; type erasure would otherwise
        // leave only Result2.
        RequestTool.get(false, "user/selectHiresearch", params, mContext,
                new CommonCallback2<HiresearchRishBean>(new TypeToken<Result2<HiresearchRishBean>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Tag 1 belongs to this request alone, so it does not collide with the
                        // tags 2 to 6 that the other methods open, even when requests overlap.
                        mView.psShowLoading(1, true);
                    }

                    @Override
                    public void onResult(Result2<HiresearchRishBean> result, Call call, Response response) {
                        // A code of 1 is the only success case. Any other code shows the server's
                        // msg, and no data reaches the view.
                        if (result.getCode() == 1) {
                            // The first argument 0 marks the date-range query. selectHiResearch2
                            // reports through the same callback with 1, which lets the view tell
                            // the two replies apart.
                            mView.psSelectHiresearchResult(0, result.getData());
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport failures show a fixed localized text rather than the
                        // exception's own message.
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String body) {
                        // onDataError passes the raw response body straight to the view as the
                        // message text.
                        mView.psShowErrorMsg(0, body);
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        mView.psShowLoading(1, false);
                    }
                });
    }

    /**
     * 按日期查看单次心率详细信息
     *
     * @param patientPid
     * @param day
     * @param date
     */
    @Override
    public void selectHiResearch2(long patientPid, int day, String date) {
        // Sends day and date instead of a start/end range, to the same endpoint that
        // selectHiresearch uses.
        Map<String, Object> params = new HashMap<>();
        params.put("userPid", patientPid);
        params.put("day", day);
        params.put("date", date);
        RequestTool.get(false, "user/selectHiresearch", params, mContext,
                new CommonCallback2<HiresearchRishBean>(new TypeToken<Result2<HiresearchRishBean>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        // Tag 2 keeps this indicator separate from tag 1 of selectHiresearch, even
                        // though both requests hit the same endpoint.
                        mView.psShowLoading(2, true);
                    }

                    @Override
                    public void onResult(Result2<HiresearchRishBean> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            mView.psSelectHiresearchResult(1, result.getData());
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
     * 按日期查看云平台心电心率区间
     *
     * @param patientPid
     * @param day        -1 for no limit
     * @param startTime
     * @param endTime
     */
    @Override
    public void getECG(long patientPid, int day, String startTime, String endTime) {
        // This endpoint takes the key patientPid, whereas the user/ endpoints in this class take
        // userPid.
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("day", day);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // Same endpoint as getECG2. This variant filters by day and time range, while getECG2
        // pages by page and date.
        RequestTool.get(false, "event/shortRangeElectrocardiogramList", params, mContext,
                new CommonCallback2<List<AFBECGBean>>(new TypeToken<Result2<List<AFBECGBean>>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(3, true);
                    }

                    @Override
                    public void onResult(Result2<List<AFBECGBean>> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            // The first argument is day, so -1 reaches the view unchanged for the
                            // no-limit case. A call with day 7 ends as psECG(7, list), and getECG2
                            // fills this same slot with a page number instead.
                            mView.psECG(day, result.getData());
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
     * 按日期查看以及获取日选中云平台心电详细信息接口
     *
     * @param patientPid
     * @param page
     * @param date       null for the latest
     */
    @Override
    public void getECG2(long patientPid, int page, String date) {
        // No day, startTime or endTime is sent here, only page and optionally date.
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        params.put("page", page);
        // When date is null the key is left out, so the map never holds a null value.
        if (date != null) {
            params.put("date", date);
        }
        RequestTool.get(false, "event/shortRangeElectrocardiogramList", params, mContext,
                new CommonCallback2<List<AFBECGBean>>(new TypeToken<Result2<List<AFBECGBean>>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(4, true);
                    }

                    @Override
                    public void onResult(Result2<List<AFBECGBean>> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            // Reports the page number where getECG puts the day. For example, page
                            // 2 arrives at the view as psECG(2, list).
                            mView.psECG(page, result.getData());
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
     * 获取5分钟心率监测结果接口
     *
     * @param patientPid the pid of the ECG record (AFBECGBean.getPid())
     */
    @Override
    public void selectHeartRateResult(long patientPid) {
        Map<String, Object> params = new HashMap<>();
        // The value is sent under the key pid, not patientPid or userPid, whatever name the
        // parameter has in this method.
        params.put("pid", patientPid);
        RequestTool.get(false, "user/selectHeartRateResult", params, mContext,
                new CommonCallback2<PpgHeartResult>(new TypeToken<Result2<PpgHeartResult>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(5, true);
                    }

                    @Override
                    public void onResult(Result2<PpgHeartResult> result, Call call, Response response) {
                        // On code 1 with null data, neither a result nor an error is reported; the
                        // view only sees loading tag 5 open and close.
                        if (result.getCode() == 1) {
                            // The view reads the type without a null check, so an empty result is not passed on.
                            if (result.getData() != null) {
                                mView.psHeartRateResult(result.getData());
                            }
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
        // Only type, subType and userPid go into the map, so two calls that differ only in pid
        // produce identical requests.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("subType", subType);
        // pid is not sent, as in AFTAPersenter: the latest entry of the patient is asked for.
        params.put("userPid", userPid);
        RequestTool.get(false, "layout/getLayout", params, mContext,
                new CommonCallback2<EntryFormBean>(new TypeToken<Result2<EntryFormBean>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(6, true);
                    }

                    @Override
                    public void onResult(Result2<EntryFormBean> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            // The data is forwarded even when it is null. Only
                            // selectHeartRateResult guards against that case.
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
                        // Tag 6 is the last of this presenter's tags. Each onAfter closes exactly
                        // the tag its own onBefore opened.
                        mView.psShowLoading(6, false);
                    }
                });
    }
}
