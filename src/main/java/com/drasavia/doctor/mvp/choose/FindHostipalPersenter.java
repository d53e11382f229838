/*
 * Runs a paged medical-institution search by name and hands the result to the view supplied at
 * construction. The GET callback shows loading with tag 0 before the call and passes data to
 * psHostipalData when the result code is 1. It shows the server message for other codes, or the
 * net_error string on a network failure, and hides loading in onAfter.
 */
package com.drasavia.doctor.mvp.choose;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.ChoosePlace2Bean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FindHostipalPersenter implements FindHostipalContract.Data {
    private Context mContext;
    private FindHostipalContract.View mView;

    public FindHostipalPersenter(Context context, FindHostipalContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void getSearch(int pageNum, int pageSize, String institutionName) {
        Map<String, Object> paramas = new HashMap<>();
        paramas.put("pageNum", pageNum);
        paramas.put("pageSize", pageSize);
        // The name goes into the map unchanged, with no trimming or empty check; the response
        // parses as the same ChoosePlace2Bean type that ChoosePlacePersenter.getPlace2 returns.
        paramas.put("institutionName", institutionName);

        RequestTool.get(false, "doctor/selectMedicalInstitutionByName", paramas, this.mContext, new CommonCallback2<ChoosePlace2Bean>(new TypeToken<Result2<ChoosePlace2Bean>>() {
        }.getType()) {


            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<ChoosePlace2Bean> t, Call call, Response response) {
                // Only code 1 counts as success.
                if (t.getCode() == 1) {
                    mView.psHostipalData(t.getData());
                } else {
                    mView.psShowErrorMsg(0, t.getMsg());
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }


            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });

    }
}
