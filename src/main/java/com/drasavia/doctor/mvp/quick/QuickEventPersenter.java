/*
 * Submits quick event forms for a patient and loads the layout that such a form is built from.
 * Both methods build a parameter map and hand it to RequestTool with a Gson TypeToken that names
 * the expected Result2 payload. Both route every callback to the view under id 0. Unlike the phone
 * presenters, both also override onDataError and pass its message straight to the view.
 */
package com.drasavia.doctor.mvp.quick;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.QuickEventBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class QuickEventPersenter implements QuickEventConract.Data {

    private Context mContext;
    private QuickEventConract.View mView;

    public QuickEventPersenter(Context context, QuickEventConract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void quickFillLayoutForm(long patientPid, String entryTime, String remark, List<String> pictures, List<Integer> subTypes,long timerSeriesPid) {

        // Optional fields are left out of the map rather than sent empty: remark only goes in when
        // it is non-empty, and subTypes only when it is non-null with at least one item. pictures
        // is always added, even when it is null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("patientPid", patientPid);
        map.put("entryTime", entryTime);
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        map.put("pictures",pictures);
        if (subTypes != null && subTypes.size() > 0) {
            map.put("subTypes", subTypes);
        }
        // -1 means no timer series
        if (timerSeriesPid != -1) {
            map.put("timerSeriesPid", timerSeriesPid);
        }

        // For example, patient 5 with no remark, subTypes [2] and series -1 sends patientPid,
        // entryTime, pictures and subTypes, but no remark and no timerSeriesPid.
        RequestTool.post2(false, "layout/quickFillLayoutForm",
                map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(0, true);
                    }

                    @Override
                    public void onResult(Result2<String> result, Call call, Response response) {
                        // Success carries nothing for the view; the returned string is ignored.
                        if(result.getCode() == 1) {
                            mView.psQuickFillLayoutForm();
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());
                        }
                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String msg) {
                        mView.psShowErrorMsg(0, msg);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onAfter(String t, Exception e) {
                        mView.psShowLoading(0, false);
                    }
                });
    }

    @Override//"layout/getQuickLayoutForm"
    public void getQuickLayoutForm(long pid) {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);

        RequestTool.get(false, "layout/getQuickLayoutForm", map, mContext,
                new CommonCallback2<QuickEventBean>(new TypeToken<Result2<QuickEventBean>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(0, true);
                    }

                    @Override
                    public void onResult(Result2<QuickEventBean> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            // The parsed bean is handed to the view without a null check.
                            mView.psQuickLayoutForm(result.getData());
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String msg) {
                        mView.psShowErrorMsg(0, msg);
                    }

                    @Override
                    public void onAfter(String t, Exception e) {
                        mView.psShowLoading(0, false);
                    }
                });

    }
}
