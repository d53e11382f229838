/*
 * Fetches health-advice data for one user and passes each outcome of the request to the view.
 * getSuggest puts the id into a parameter map and issues a GET through RequestTool. An anonymous
 * CommonCallback2 then turns the network events into view calls. It switches the loading indicator
 * on in onBefore and off in onAfter, and hands the data over when the result code is 1. Any other
 * code, a network error or a parse failure shows an error message instead.
 */
package com.drasavia.doctor.mvp;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.HealthSuggestBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @notes 健康建议
 */

public class HealthSuggestPersenter implements HealthSuggestContract.Data {
    private Context mContext;
    private HealthSuggestContract.View mView;

    public HealthSuggestPersenter(Context context, HealthSuggestContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 医生查看健康建议接口
     *
     * @param userPid
     */
    @Override
    public void getSuggest(long userPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userPid);
        // The anonymous TypeToken subclass captures the full generic type
        // Result2<HealthSuggestBean>, so the callback can parse the body into it despite type
        // erasure.
        RequestTool.get(false, "healthAdvice/getHealthAdviceData", params, mContext, new CommonCallback2<HealthSuggestBean>(new TypeToken<Result2<HealthSuggestBean>>() {
        }.getType())
        {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String body, Exception e) {
                // Uses the same indicator id 0 as onBefore, so the indicator shown there is the
                // one cleared.
                mView.psShowLoading(0, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onResult(Result2<HealthSuggestBean> result, Call call, Response response) {
                // Only code 1 counts as success. For example, a reply with code 0 shows the
                // server's msg text and never calls psSuggest.
                if (result.getCode() == 1) {
                    mView.psSuggest(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

        });

    }
}
