/*
 * Fetches patient statistics from the server and reports the outcome to the view given at
 * construction. patientStatistics sends a GET with no parameters through RequestTool. Its
 * CommonCallback2, typed to Result2 of StatisticsBean, turns each stage into view calls: loading
 * is shown before the request and hidden after it, the data is forwarded on a code of 1, and an
 * error message is shown otherwise. Every view call uses tag 0.
 */
package com.drasavia.doctor.mvp.statistics;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.StatisticsBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class StatisticsPersenter implements StatisticsContract.Data {

    private Context mContext;
    private StatisticsContract.View mView;


    public StatisticsPersenter(Context context, StatisticsContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void patientStatistics() {
        HashMap<String,Object> hashMap = new HashMap<>();
        // The anonymous TypeToken subclass keeps the generic Result2<StatisticsBean> type at
        // runtime, so the callback can parse the body into it. The map is empty, so no query
        // parameters are sent.
        RequestTool.get(false, "statistic/patientStatistics", hashMap, mContext, new CommonCallback2<StatisticsBean>(new TypeToken<Result2<StatisticsBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<StatisticsBean> response, Call call, Response response2) {
                // Only code 1 counts as success; any other code shows the server's own message.
                if(response.getCode() == 1){
                    mView.psPatientStatisticsResult(response.getData());
                }else {
                    mView.psShowErrorMsg(0,response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errMsg) {
                // Passes the callback's errMsg straight through, whereas the team presenters show
                // a fixed local string here.
                mView.psShowErrorMsg(0,errMsg);
            }

            @Override
            public void onAfter(String body, Exception e) {
                mView.psShowLoading(0,false);
            }
        });

    }

}
