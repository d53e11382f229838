/*
 * Runs a paged, filtered query over the drug dictionary for one view. Page, filters and list type
 * become request parameters. The caller's psType is sent nowhere; it is only captured by the
 * callback and used as the tag for loading, errors and the result. Two requests with different
 * psType values can therefore be told apart when their replies arrive.
 */
package com.drasavia.doctor.mvp.medication;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.DrugListBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DrugListPersenter implements DrugListContract.Data {
    private Context mContext;
    private DrugListContract.View mView;

    public DrugListPersenter(Context mContext, DrugListContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void drugDictList(int psType, int pageNum, int pageSize, String drugName, String drugType, int listType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // drugName and drugType are put in as given; a HashMap accepts null values, so what
        // reaches the server then depends on RequestTool.get.
        params.put("drugName", drugName);
        params.put("drugType", drugType);
        params.put("listType", listType);
        Type type = new TypeToken<Result2<DrugListBean>>() {
        }.getType();
        RequestTool.get(false, "drugDict/drugDictList", params, mContext, new CommonCallback2<DrugListBean>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                // The loading state is keyed by psType rather than a fixed number, so each call's
                // tag is the caller's choice.
                mView.psShowLoading(psType, true);
            }

            @Override
            public void onResult(Result2<DrugListBean> result2, Call call, Response response) {
                if (result2.getCode() == 1) {
                    // The result carries the same psType the call began with; a call made with
                    // psType 2 reports psDFrugDictListResult(data, 2).
                    mView.psDFrugDictListResult(result2.getData(), psType);
                } else {
                    mView.psShowErrorMsg(psType, result2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(psType, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // Shows the local abnormal-data string under the caller's psType.
                mView.psShowErrorMsg(psType, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(psType, false);
            }
        });
    }
}
