/*
 * Presenter that fetches a doctor's audit status and returns it to the view together with the
 * requestTag the caller supplied. Loading is bracketed around the request, and failures become
 * error messages.
 */
package com.drasavia.doctor.mvp.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AuditStatusBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AuditStatusPersenter implements AuditStatusContract.Data{

    private Context mContext;
    private AuditStatusContract.View mView;

    public AuditStatusPersenter(Context mContext, AuditStatusContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }

    //获取审核状态信息
    @Override
    public void getAuditStatus(int requestTag,Long doctorId) {
        Map<String,Object> params = new HashMap<>();
        params.put("doctorId",doctorId);
        RequestTool.get(false,"doctor/getAuditStatus",params, mContext, new CommonCallback2<AuditStatusBean>(new TypeToken<Result2<AuditStatusBean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // requestTag drives only loading and the success callback; onBefore and onAfter
                // use the same tag, so the view can match each show with its hide.
                mView.psShowLoading(requestTag, true);
            }

            @Override
            public void onResult(Result2<AuditStatusBean> result, Call call, Response response) {
                if(result.getCode()==1){
                    mView.psAuditStatus(requestTag,result.getData());
                }else {
                    // Error messages here are always reported under tag 0, whatever requestTag
                    // was, so the view receives them under the same tag as other tag-0 requests.
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // A data error shows the local abnormal-data string instead of a server message.
                mView.psShowErrorMsg(0, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String t, Exception e) {
                mView.psShowLoading(requestTag, false);
            }

        });
    }
}
