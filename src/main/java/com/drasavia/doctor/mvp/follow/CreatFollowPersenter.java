/*
 * Submits a follow-up questionnaire to the server and reports the outcome to its View. The single
 * request posts the bean through RequestTool, and an anonymous callback drives the View. Loading
 * is shown in onBefore and hidden in onAfter. A success goes to psPersistQuestionnaire, and every
 * failure path goes to psShowErrorMsg, all using slot 0.
 */
package com.drasavia.doctor.mvp.follow;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.UpQFollowBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import okhttp3.Call;
import okhttp3.Response;

public class CreatFollowPersenter implements CreatFollowContract.Data {

    private Context mContext;

    private CreatFollowContract.View mView;



    public CreatFollowPersenter(Context mContext, CreatFollowContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }




    @Override
    public void persistQuestionnaire(UpQFollowBean beans) {

        // The bean goes in the body position and the parameter map is null, unlike the other posts
        // here, which send a map. The response data is parsed as a plain string and not used.
        RequestTool.post2(false, "questionnaire/persistQuestionnaire", null,  beans, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()){

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Code 1 means success; any other code shows the server's own message.
                if(result.getCode() == 1){
                    mView.psPersistQuestionnaire();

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
                // A transport error carries no server message, so a local string resource is shown
                // instead.
                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0,false);
            }
        });
    }
}
