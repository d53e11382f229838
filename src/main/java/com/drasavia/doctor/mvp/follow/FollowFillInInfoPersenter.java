/*
 * Fetches the fill-in information of one questionnaire page by page and sends a fill-in reminder
 * to a patient, passing results to one View. By its code, persistQuestionnaire only issues a GET
 * to the fill-info endpoint. remindFillQuestionnaire posts a parameter map. Both callbacks show
 * loading in onBefore and clear it in onAfter, using slot 0 for the page load and slot 1 for the
 * reminder.
 */
package com.drasavia.doctor.mvp.follow;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.FollowFillInInfoBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FollowFillInInfoPersenter implements FollowFillInInfoContract.Data {

    private Context mContext;
    private FollowFillInInfoContract.View mView;

    public FollowFillInInfoPersenter(Context mContext, FollowFillInInfoContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }



    @Override
    public void persistQuestionnaire(int pageNum,int pageSize, long questionnairePid) {

        // The paging values pass through unchanged, so pageNum 2 with pageSize 20 sends pageNum=2
        // and pageSize=20 plus the questionnaire pid. No range check is made here.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        map.put("questionnairePid",questionnairePid);

        RequestTool.get(false, "questionnaire/followUpFillInfo", map, mContext, new CommonCallback2<FollowFillInInfoBean>(new TypeToken<Result2<FollowFillInInfoBean>>(){}.getType()){

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);

            }

            @Override
            public void onResult(Result2<FollowFillInInfoBean> result, Call call, Response response) {

                if(result.getCode() == 1){
                    // The whole bean from the data field reaches the View; with any code other
                    // than 1, only the server message is shown.
                    mView.psPersistQuestionnaire(result.getData());
                }else{
                    mView.psShowErrorMsg(0,result.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(0,msg);
            }

            @Override
            public void onAfter(String s, Exception e) {

                mView.psShowLoading(0,false);
            }
        });


    }

    @Override
    public void remindFillQuestionnaire(long patientPids, long questionnairePid) {

        Map map = new HashMap<>();

        // The single patient pid is sent under the key patientPid, together with questionnairePid.
        map.put("patientPid",patientPids);
        map.put("questionnairePid",questionnairePid);

        RequestTool.post2(false, "questionnaire/remindFillQuestionnaire", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()){

            @Override
            public void onBefore(BaseRequest request) {
                // Slot 1 keeps the reminder's loading and error display apart from the page load,
                // which uses slot 0.
                mView.psShowLoading(1,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if(result.getCode() == 1){
                    // A reminder returns nothing the View needs, so success is a bare
                    // notification.
                    mView.psRemindFillQuestionnaire();
                }else{
                    mView.psShowErrorMsg(1,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {

                mView.psShowErrorMsg(1,msg);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(1,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(1,false);
            }
        });

    }
}
