/*
 * Loads the questionnaire list and searches questions for the question bank, sending each result
 * to a different View. getQuestionnaireList reports to mView and getQuestionList reports to
 * mView2, so each receives only its own loading, data and errors. Both methods use a GET whose
 * callback shows loading before the call and hides it after. On code 1 it passes the data on;
 * otherwise it shows an error in slot 0.
 */
package com.drasavia.doctor.mvp.follow;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.QuestionBankBean;
import com.drasavia.doctor.bean.QuestionBankQListBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class QuestionBankPersenter implements QuestionBankContract.Data {

    private Context mContext;
    private QuestionBankContract.View mView;
    /**
     * mView2 is held apart from mView, so getQuestionList dereferences only View2 and
     * getQuestionnaireList only View. The constructor does no null checks.
     */
    private QuestionBankContract.View2 mView2;
    public QuestionBankPersenter(Context mContext, QuestionBankContract.View mView,QuestionBankContract.View2 mView2){
        this.mContext = mContext;
        this.mView = mView;
        this.mView2 = mView2;
    }


    @Override
    public void getQuestionnaireList() {

        Map<String, Object> map = new HashMap<>();

        RequestTool.get(false, "questionnaire/getQuestionnaireList", map, mContext, new CommonCallback2<QuestionBankBean>(new TypeToken<Result2<QuestionBankBean>>(){}.getType()){

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<QuestionBankBean> result, Call call, Response response) {
                if(result.getCode() == 1){
                    mView.psGetQuestionnaireList(result.getData());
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
                mView.psShowLoading(0, false);

            }
        });

    }


    //获取问题列表(条件搜索)

    @Override
    public void getQuestionList(String keywords,long questionnairePid) {

        Map<String, Object> map = new HashMap<>();
        // Null or empty keywords add no keyword parameter, so the search is not narrowed by text.
        if(!TextUtils.isEmpty(keywords)){
            map.put("keyword",keywords);

        }
        // The value -1 means no questionnaire filter, and the pid is then left out, so keywords
        // alone, or no parameters at all, drive the search. Any other value, including 0, is sent.
        if(questionnairePid != -1){
            map.put("questionnairePid",questionnairePid);
        }



        RequestTool.get(false, "questionnaire/getQuestionList", map, mContext,
                new CommonCallback2<List<QuestionBankQListBean>>(new TypeToken<Result2<List<QuestionBankQListBean>>>(){}.getType()){

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Both methods use slot 0, but on different View objects, so their loading
                        // states do not collide.
                        mView2.psShowLoading(0,true);

                    }

                    @Override
                    public void onResult(Result2<List<QuestionBankQListBean>> result, Call call, Response response) {

                    if(result.getCode() == 1){
                        // The keywords of this call are handed back with the list so the View can
                        // tell which search produced these results.
                        mView2.psGetQuestionList(result.getData(),keywords);
                    }else{
                        mView2.psShowErrorMsg(0,result.getMsg());

                    }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView2.psShowErrorMsg(0,mContext.getString(R.string.net_error));

                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String msg) {
                        mView2.psShowErrorMsg(0,msg);

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        mView2.psShowLoading(0,false);

                    }
                });



    }
}
