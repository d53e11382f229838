/*
 * Loads one questionnaire's detail and deletes questionnaires on the server, forwarding the
 * results to one View. Each method builds a parameter map, issues one request and reacts through
 * an anonymous callback that toggles loading in onBefore and onAfter. The first integer of every
 * View call marks which request it belongs to: 0 for the detail load and 1 for the removal. This
 * lets the View keep the two loading states and error messages apart.
 */
package com.drasavia.doctor.mvp.follow;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.FollowUpSheetBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FollowDetailsPersenter implements FollowDetailsContract.Data {

    private Context mContext;
    private FollowDetailsContract.View mView;

    public FollowDetailsPersenter(Context mContext, FollowDetailsContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }



    @Override
    public void followUpDetail(long questionnairePid) {

        Map<String, Object> map = new HashMap<>();
        // The pid is sent as the parameter questionnairePid, so a value of 42 goes out as
        // questionnairePid=42.
        map.put("questionnairePid",questionnairePid);


        // The TypeToken captures the full generic type Result2<QuestionnaireBean>, so the callback
        // can parse the data field into that nested bean rather than into a raw map.
        RequestTool.get(false, "questionnaire/questionnaireDetail", map, mContext,
                new CommonCallback2<FollowUpSheetBean.QuestionnaireBean>(new TypeToken<Result2<FollowUpSheetBean.QuestionnaireBean>>() {}.getType()){
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(0,true);

                    }

                    @Override
                    public void onResult(Result2<FollowUpSheetBean.QuestionnaireBean> result, Call call, Response response) {

                        // Only code 1 passes the parsed bean to the View; otherwise the server
                        // message is shown under slot 0.
                        if(result.getCode() == 1){
                            mView.psFollowUpDetail(result.getData());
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
    public void remove(long pid) {

        // The pid is sent under the key pid, not questionnairePid as in the detail request.
        Map map = new HashMap<>();
        map.put("pid",pid);

        RequestTool.post2(false, "questionnaire/remove", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()){

            @Override
            public void onBefore(BaseRequest request) {
                // Slot 1 here, against slot 0 in followUpDetail, keeps the removal's spinner and
                // errors separate from those of the detail load.
                mView.psShowLoading(1,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
               if(result.getCode() == 1){
                   // Removal returns no usable data, so success is signalled with a call that
                   // takes no arguments.
                   mView.psRemove();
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
