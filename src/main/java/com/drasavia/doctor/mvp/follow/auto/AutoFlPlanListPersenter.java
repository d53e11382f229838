/*
 * Loads one page of automatic follow-up plans with a GET and hands the parsed bean to the view. A
 * spinner shows while the request runs, and an error message appears when the server refuses or
 * the request fails.
 */
package com.drasavia.doctor.mvp.follow.auto;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AutoFLPlanListBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AutoFlPlanListPersenter implements AutoFlPlanListContract.Data {
    private Context mContext;
    private AutoFlPlanListContract.View mView;
    public AutoFlPlanListPersenter(Context context,AutoFlPlanListContract.View view){
        mContext=context;
        mView=view;
    }

    @Override
    public void autoFollowUpPlans(int pageNum,int pageSize) {
        // Only one request exists here, so 0 is the sole loadingType.
        final int loadingType=0;
        Map<String, Object> params=new HashMap<>();
        params.put("pageNum",pageNum);
        // Neither value is checked, so a zero or negative page number or size reaches the request
        // exactly as given.
        params.put("pageSize",pageSize);
        Type type=new TypeToken<Result2<AutoFLPlanListBean>>(){}.getType();
        RequestTool.get(false, "followUp/autoFollowUpPlans",params, mContext, new CommonCallback2<AutoFLPlanListBean>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(loadingType,true);
            }

            @Override
            public void onResult(Result2<AutoFLPlanListBean> result, Call call, Response response) {
                // Code 1 delivers the page bean; any other code shows the server's message
                // instead.
                if (result.getCode() == 1) {
                    mView.psAutoFollowUpPlans(result.getData());
                } else {
                    mView.psShowErrorMsg(loadingType,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failed requests show the localized net_error text, not the exception.
                mView.psShowErrorMsg(loadingType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String data) {
                // The data string from onDataError is shown as the message.
                mView.psShowErrorMsg(loadingType,data);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(loadingType,false);
            }
        });
    }
}
