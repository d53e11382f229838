/*
 * Fetches one drug's details by its dictionary id and reports them to a single view. The id goes
 * into a parameter map and is sent with RequestTool.get. An anonymous CommonCallback2 handles the
 * reply as Result2<DrugDetailsBean>. Every loading and error call uses the fixed tag 0.
 */
package com.drasavia.doctor.mvp.medication;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.DrugDetailsBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DrugDetailsPersenter implements DrugDetailsContract.Data {
    private Context mContext;
    private DrugDetailsContract.View mView;

    public DrugDetailsPersenter(Context mContext, DrugDetailsContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getDrugDetails(long drugDictPid) {
        Map<String, Object> params = new HashMap<>();
        // drugDictPid is boxed to a Long as the map value, sent under that same key.
        params.put("drugDictPid", drugDictPid);
        Type type = new TypeToken<Result2<DrugDetailsBean>>() {
        }.getType();
        RequestTool.get(false, "drugDict/getDrugDetails", params, mContext, new CommonCallback2<DrugDetailsBean>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                // Tag 0 is the only tag this presenter uses, for both loading and errors.
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<DrugDetailsBean> result2, Call call, Response response) {
                // Only code 1 delivers the bean; otherwise the server message is shown under tag
                // 0.
                if (result2.getCode() == 1) {
                    mView.psGetDrugDetailsResult(result2.getData());
                } else {
                    mView.psShowErrorMsg(0, result2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the net_error string rather than the exception text.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // Malformed data shows the local abnormal-data string, ignoring msg.
                mView.psShowErrorMsg(0, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }
}
