/*
 * Sends each follow-up plan operation to the server and reports the outcome to the view it was
 * built with. Every method takes the same path: it builds a parameter map, wraps the Result2 reply
 * type in a TypeToken, and issues a GET or POST through RequestTool. An anonymous CommonCallback2
 * then shows a spinner in onBefore and hides it in onAfter, and in between it forwards the result
 * on code 1 or passes an error message otherwise. All callbacks share the context and view, and
 * each method tags its view calls with its own loadingType so the view can tell the requests
 * apart.
 */
package com.drasavia.doctor.mvp.follow.auto;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AutoFLDetailsBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AutoFLDetailsPersenter implements AutoFLDetailsContract.Data {
    /**
     * Used to issue requests and to read the net_error string when a request fails.
     */
    private Context mContext;
    /**
     * Receives every loading toggle, error message and success callback; the presenter keeps this
     * reference, so replies that arrive later still reach this view.
     */
    private AutoFLDetailsContract.View mView;
    public AutoFLDetailsPersenter(Context context,AutoFLDetailsContract.View view){
        mContext=context;
        mView=view;
    }

    @Override
    public void findAutoFollowUpPlanByPid(long pid) {
        // 0 tags this load in every view call, so the screen can tell it apart from the edits
        // below, which use 1 through 6.
        final int loadingType=0;
        Map<String, Object> params=new HashMap<>();
        // The query key here is capital-P "Pid", while the POST bodies below use lowercase "pid";
        // the exact spelling is what gets sent.
        params.put("Pid",pid);
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // the callback can parse the body as a Result2 holding an AutoFLDetailsBean rather than as
        // a raw object.
        Type type=new TypeToken<Result2<AutoFLDetailsBean>>(){}.getType();
        RequestTool.get(false, "followUp/findAutoFollowUpPlanByPid",params, mContext, new CommonCallback2<AutoFLDetailsBean>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(loadingType,true);
            }

            @Override
            public void onResult(Result2<AutoFLDetailsBean> result, Call call, Response response) {
                // Code 1 is the only success code checked: the plan details go to the view, and
                // any other code shows the server's own message under this loadingType.
                if (result.getCode() == 1) {
                    mView.psFindAutoFollowUpPlanByPid(result.getData());
                } else {
                    mView.psShowErrorMsg(loadingType,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show a fixed localized message, not the exception text.
                mView.psShowErrorMsg(loadingType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String data) {
                // The data string handed to onDataError is shown as the message, as-is.
                mView.psShowErrorMsg(loadingType,data);
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Hides the spinner started in onBefore; both calls use the same loadingType, so
                // the view clears the matching one.
                mView.psShowLoading(loadingType,false);
            }
        });
    }

    @Override
    public void editFollowUpPushTitle(long pid,String title) {
        // 1 marks the title edit in the view's loading and error calls.
        final int loadingType=1;
        // A raw map lets long and String values share one body; the keys become the field names
        // that are posted.
        Map map=new HashMap();
        map.put("pid",pid);
        map.put("title",title);
        // The reply's data is parsed as a String but never read; only its code and message are
        // used.
        Type type=new TypeToken<Result2<String>>(){}.getType();
        RequestTool.post2(false,"followUp/editFollowUpPushTitle",map,null,mContext,new CommonCallback2<String>(type){
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(loadingType,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if(result.getCode()==1){
                    mView.psEditFollowUpPushTime();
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
                mView.psShowErrorMsg(loadingType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(loadingType,false);
            }
        });
    }

    @Override
    public void editFollowUpPushTime(long doctorPid, long followUpPid, List<String> pushTimeList) {
        // 2 marks the push-time edit.
        final int loadingType=2;
        Map map=new HashMap();
        map.put("doctorPid",doctorPid);
        map.put("followUpPid",followUpPid);
        // The whole list goes in as one value, and the format of each time string is passed
        // through untouched.
        map.put("pushTimeList",pushTimeList);
        Type type=new TypeToken<Result2<String>>(){}.getType();
        RequestTool.post2(false,"followUp/editFollowUpPushTime",map,null,mContext,new CommonCallback2<String>(type){
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(loadingType,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if(result.getCode()==1){
                    // Success brings no data back; the view is only told that the times were
                    // saved.
                    mView.psEditFollowUpPushTime();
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
                mView.psShowErrorMsg(loadingType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(loadingType,false);
            }
        });
    }

    @Override
    public void editFollowUpPushQn(long doctorPid, long followUpPid, List<Long> questionnairePidList) {
        // 3 marks the questionnaire edit.
        final int loadingType=3;
        Map map=new HashMap();
        map.put("doctorPid",doctorPid);
        map.put("followUpPid",followUpPid);
        // The questionnaire ids are sent under the key qnPidList, not under the parameter's name.
        map.put("qnPidList",questionnairePidList);
        Type type=new TypeToken<Result2<String>>(){}.getType();
        RequestTool.post2(false,"followUp/editFollowUpPushQn",map,null,mContext,new CommonCallback2<String>(type){
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(loadingType,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if(result.getCode()==1){
                    mView.psEditFollowUpPushQn();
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
                mView.psShowErrorMsg(loadingType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(loadingType,false);
            }
        });
    }

    @Override
    public void findFollowUpPushPatient(long doctorPid, long followUpPid, List<Long> userPidList) {
        // 4 marks the patient change; although the name starts with find, this POSTs a list of
        // user pids for the plan and reads no data from the reply.
        final int loadingType=4;
        Map map=new HashMap();
        map.put("doctorPid",doctorPid);
        map.put("followUpPid",followUpPid);
        map.put("userPidList",userPidList);
        Type type=new TypeToken<Result2<String>>(){}.getType();
        RequestTool.post2(false,"followUp/findFollowUpPushPatient",map,null,mContext,new CommonCallback2<String>(type){
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(loadingType,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if(result.getCode()==1){
                    mView.psFindFollowUpPushPatient();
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
                mView.psShowErrorMsg(loadingType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(loadingType,false);
            }
        });
    }

    @Override
    public void delFollowUpPlan(long pid) {
        // 5 marks deletion, and only the plan pid is sent.
        final int loadingType=5;
        Map map=new HashMap();
        map.put("pid",pid);

        Type type=new TypeToken<Result2<String>>(){}.getType();
        RequestTool.post2(false,"followUp/delFollowUpPlan",map,null,mContext,new CommonCallback2<String>(type){
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(loadingType,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if(result.getCode()==1){
                    // psDelFollowUpPlan is reached only on code 1; a refused delete reaches the
                    // view as an error under loadingType 5.
                    mView.psDelFollowUpPlan();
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
                mView.psShowErrorMsg(loadingType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(loadingType,false);
            }
        });
    }

    @Override
    public void switchFollowUpPush(long followUpPid, int switchFlag) {
        // 6 marks the push switch.
        final int loadingType=6;
        Map map=new HashMap();
        map.put("followUpPid",followUpPid);
        // switchFlag is sent as a plain int, and no range is checked here.
        map.put("switchFlag",switchFlag);

        Type type=new TypeToken<Result2<String>>(){}.getType();
        RequestTool.post2(false,"followUp/switchFollowUpPush",map,null,mContext,new CommonCallback2<String>(type){
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(loadingType,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if(result.getCode()==1){
                    // The callback captures switchFlag, which is effectively final, and echoes it
                    // back on success, so the view learns which state the server accepted without
                    // parsing the reply; for example, sending 0 and getting code 1 calls
                    // psSwitchFollowUpPush(0).
                    mView.psSwitchFollowUpPush(switchFlag);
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
                mView.psShowErrorMsg(loadingType,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(loadingType,false);
            }
        });
    }
}
