/*
 * Creates an automatic follow-up plan by posting a map the caller fills in, then tells the view on
 * success or shows an error message. A spinner runs from onBefore to onAfter, and every view call
 * carries one fixed tag.
 */
package com.drasavia.doctor.mvp.follow.auto;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CreatNewMitingPersenter implements CreatNewMitingContract.Data {
    private Context mContext;
    private CreatNewMitingContract.View mView;
    public CreatNewMitingPersenter(Context context,CreatNewMitingContract.View view){
        mContext=context;
        mView=view;
    }

    @Override
    public void addAutoFollowUpPlans(Map<String, Object> params) {
        // 15 tags this request in every loading and error call on the view.
        final int loadingType=15;
        Type type=new TypeToken<Result2<String>>(){}.getType();
        // params is posted as given, and the presenter adds no keys, so the caller must set every
        // field name and value.
        RequestTool.post2(false,"followUp/addAutoFollowUpPlans",params,null,mContext,new CommonCallback2<String>(type){
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(loadingType,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Code 1 means success and carries nothing for the view; any other code shows the
                // server's message.
                if(result.getCode()==1){
                    mView.psAddAutoFollowUpPlans();
                }else{
                    mView.psShowErrorMsg(loadingType,result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String data) {
                mView.psShowErrorMsg(loadingType,data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the localized net_error text rather than the exception.
                mView.psShowErrorMsg(loadingType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(loadingType,false);
            }
        });
    }
}
