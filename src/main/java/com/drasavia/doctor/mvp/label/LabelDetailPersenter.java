/*
 * Backs the label detail screen with two requests that report to separate views held from
 * construction. The paged patient query goes to View, and the batch add goes to View2. Each call
 * wraps its request in a loading indicator on its own view and turns a code-1 result into the
 * matching callback. Other codes, data errors and network errors become error messages. The
 * matching view must be non-null before either method is called, because each callback uses its
 * view without a check.
 */
package com.drasavia.doctor.mvp.label;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.LabelPatientBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LabelDetailPersenter implements LabelDetailContract.Data {

    private Context mContext;
    private LabelDetailContract.View mView;
    private LabelDetailContract.View2 mView2;

    public LabelDetailPersenter(Context context, LabelDetailContract.View view, LabelDetailContract.View2 view2){
        mContext = context;
        mView = view;
        mView2 = view2;
    }

    /**
     * 分页查询标签内患者
     */
    public void selectPageByLabel(int pageNum, int pageSize, long doctorPid, long labelPid, String patientName, int isUnderLabel) {
        Map<String , Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("doctorPid", doctorPid);
        map.put("labelPid", labelPid);
        // patientName joins the query only when it is non-empty. The other five parameters are
        // always sent: the unpaged lookup's doctorPid, labelPid and isUnderLabel, plus pageNum and
        // pageSize.
        if(!TextUtils.isEmpty(patientName))
            map.put("patientName", patientName);
        map.put("isUnderLabel", isUnderLabel);
        RequestTool.get(false, "label/selectPageByLabel",map, mContext, new CommonCallback2<LabelPatientBean>(new TypeToken<Result2<LabelPatientBean>>(){}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // Tag 9 is used for loading and for every error path of this query, keeping it
                // apart from tag 0, which the batch add uses.
                mView.psShowLoading(9, true);
            }

            @Override
            public void onResult(Result2<LabelPatientBean> bodyDataResult, Call call, Response response) {
                if(bodyDataResult.getCode() == 1)
                    mView.psSelectPageByLabel(bodyDataResult.getData());
                else
                    mView.psShowErrorMsg(9, bodyDataResult.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(9, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(9, msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(9, false);
            }
        });
    }

    @Override
    public void addPatientList2Label(long doctorPid, long labelPid, List<Long> patientPids) {
        Map<String , Object> map = new HashMap<>();
        map.put("doctorPid", doctorPid);
        map.put("labelPid", labelPid);
        // The patient ids go into the map as a List. The request is sent through RequestTool.post2
        // with a null fourth argument rather than as a GET.
        map.put("patientList", patientPids);
        RequestTool.post2(false, "label/addPatientToLabelPatient", map, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView2.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<String> bodyDataResult, Call call, Response response) {
                // Success carries no payload to the view, and the String data is ignored.
                if(bodyDataResult.getCode() == 1)
                    mView2.psAddPatientList2LabelResult();
                else
                    mView2.psShowErrorMsg(0, bodyDataResult.getMsg());
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // Data errors show the local abnormal_data_local string instead of the callback's
                // msg, unlike the paged query.
                mView2.psShowErrorMsg(0, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView2.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView2.psShowLoading(0, false);
            }


        });
    }
}
