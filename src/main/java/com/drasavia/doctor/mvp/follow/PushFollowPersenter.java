/*
 * Pushes a questionnaire to several patients at once and reports the result to its View. The
 * method posts the patient pid list and the questionnaire pid in one parameter map. The callback
 * shows loading in slot 0 before the call and clears it after. It confirms on code 1 and shows an
 * error message on every other outcome.
 */
package com.drasavia.doctor.mvp.follow;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PushFollowPersenter implements PushFollowContract.Data {

    private Context mContext;

    private PushFollowContract.View mView;



    public PushFollowPersenter(Context mContext, PushFollowContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }




    @Override
    public void pushQuestionnaire(List<Long> patientPid,long questionnairePid) {


        Map map = new HashMap<>();
        // The whole list goes into the map as one value under patientPidList, so three patients
        // are sent in a single request rather than three.
        map.put("patientPidList",patientPid);
        map.put("questionnairePid",questionnairePid);

        RequestTool.post2(false, "questionnaire/pushQuestionnaire", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()){

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if(result.getCode() == 1){
                    // Success carries no data, so the View only gets a confirmation that takes no
                    // arguments.
                    mView.psPushQuestionnaire();

                }else{
                    mView.psShowErrorMsg(0,result.getMsg());
                }

            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(0,msg);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));

            }

            @Override
            public void onAfter(String s, Exception e) {

                mView.psShowLoading(0,false);

            }
        });
    }
}
