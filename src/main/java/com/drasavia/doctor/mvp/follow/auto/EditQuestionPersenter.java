/*
 * Fetches the questionnaires available to a doctor with a GET on followUp/getQuestionnaireList and
 * passes the parsed bean to the view. A spinner shows from start to finish, and an error message
 * appears on a refusal or failure.
 */
package com.drasavia.doctor.mvp.follow.auto;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.DocQuestionsBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EditQuestionPersenter implements EditQuestionContract.Data {
    private Context mContext;
    private EditQuestionContract.View mView;
    public EditQuestionPersenter(Context context, EditQuestionContract.View view){
        mContext=context;
        mView=view;
    }

    @Override
    public void getQuestionnaireList(long doctorPid) {
        // This is the only request here, so 0 is its only loadingType.
        final int loadingType=0;
        Map<String, Object> params=new HashMap<>();
        params.put("doctorPid",doctorPid);
        // The TypeToken keeps the DocQuestionsBean argument, so the reply is parsed into that
        // bean.
        Type type=new TypeToken<Result2<DocQuestionsBean>>(){}.getType();
        RequestTool.get(false, "followUp/getQuestionnaireList",params, mContext, new CommonCallback2<DocQuestionsBean>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(loadingType,true);
            }

            @Override
            public void onResult(Result2<DocQuestionsBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    // On code 1 the bean goes to the view unchanged; nothing here checks for an
                    // empty or null result.
                    mView.psQuestionnaireList(result.getData());
                } else {
                    mView.psShowErrorMsg(loadingType,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the localized net_error text rather than the exception.
                mView.psShowErrorMsg(loadingType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String data) {
                // The onDataError string is shown as the message.
                mView.psShowErrorMsg(loadingType,data);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(loadingType,false);
            }
        });
    }
}
