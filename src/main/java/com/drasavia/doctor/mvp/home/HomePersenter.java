/*
 * Serves the home screen by issuing three independent GET requests and forwarding their results to
 * one view. Each method builds its own parameter map and callback, so calls share nothing beyond
 * the context and view held from construction. Only the patient list drives the loading indicator.
 * The count request reports only on success, and the label request reports its errors under tag 3.
 */
package com.drasavia.doctor.mvp.home;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.HomeBean;
import com.drasavia.doctor.bean.LabelBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomePersenter implements HomeContract.Data {

    private HomeContract.View mView;
    private Context mContext;

    public HomePersenter(Context context, HomeContract.View view){
        mContext = context;
        mView = view;
    }

    @Override
    public void getHomePatientList(long labelPid, int orderType, int pageNum, int pageSize, long doctorPid, String keyword) {
        Map<String , Object> map = new HashMap<>();
        map.put("orderType", orderType);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("doctorPid", doctorPid);
        map.put("keyword", keyword);
        // labelPid is sent only when it is positive. For example, labelPid 0 leaves the key out
        // entirely, so the list is requested without a label filter.
        if(labelPid > 0)
            map.put("labelPid", labelPid);
        RequestTool.get(false, "patient/selectPage",map, mContext, new CommonCallback2<HomeBean>(new TypeToken<Result2<HomeBean>>(){}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(orderType, true);
            }

            @Override
            public void onResult(Result2<HomeBean> bodyDataResult, Call call, Response response) {
                // Success hands back labelPid and orderType from the call, so the view knows which
                // filter and ordering the page answers. Failures use tag 0, not orderType.
                if(bodyDataResult.getCode() == 1)
                    mView.psHomePatientList(labelPid, orderType, bodyDataResult.getData());
                else
                    mView.psShowErrorMsg(0, bodyDataResult.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(orderType, false);
            }
        });
    }

    @Override
    public void getRecoveryReportCount() {
        Map<String , Object> map2 = new HashMap<>();
        // The count arrives as a string and is parsed to an int. With a non-1 code, or on a
        // network error, nothing reaches the view.
        RequestTool.get(false, "postoperativeFollowUp/getUnProcessDataCount", map2, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()) {
            @Override
            public void onResult(Result2<String> bodyDataResult, Call call, Response response) {
                if(bodyDataResult.getCode() == 1){
                    String data = bodyDataResult.getData();
                    mView.psShowRecoveryCount(Integer.parseInt(data));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    @Override
    public void getDefaultLabelList() {
        Map<String , Object> map = new HashMap<>();
        RequestTool.get(false, "label/selectDefaultLabel",map, mContext, new CommonCallback2<List<LabelBean>>(new TypeToken<Result2<List<LabelBean>>>(){}.getType()) {
            @Override
            public void onResult(Result2<List<LabelBean>> bodyDataResult, Call call, Response response) {
                if(bodyDataResult.getCode() == 1)
                    mView.psLabelFilterList(bodyDataResult.getData());
                else
                    mView.psShowErrorMsg(3, bodyDataResult.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network errors, data errors and server failures all report under tag 3, unlike
                // the patient list, which uses tag 0.
                mView.psShowErrorMsg(3, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(3, msg);
            }
        });
    }
}
