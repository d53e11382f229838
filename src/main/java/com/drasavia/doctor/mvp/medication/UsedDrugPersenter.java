/*
 * Fetches the drugs applied to a patient as a list of DrugListBean.RecordsBean through a GET with
 * patientPid, and gives that list to the view. Loading, errors and the final clear all use the
 * fixed tag 0, since the contract method takes no tag. A code of 1 means success; any other code,
 * a network failure or an unparsable body each end in psShowErrorMsg.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UsedDrugPersenter implements UsedDrugContract.Data {

    private Context mContext;
    private UsedDrugContract.View mView;

    public UsedDrugPersenter(Context context, UsedDrugContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void getApplyDrug(long pPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", pPid);
        // The TypeToken names the nested RecordsBean element type, so Gson builds a list of
        // records rather than generic maps.
        RequestTool.get(false, "drugDict/getApplyDrug", params, mContext, new CommonCallback2<List<DrugListBean.RecordsBean>>(new TypeToken<Result2<List<DrugListBean.RecordsBean>>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<List<DrugListBean.RecordsBean>> result, Call call, Response response) {
                int code = result.getCode();

                if (code == 1) {
                    mView.psGetApplyDrug(result.getData());
                } else {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                // Parse failures show the local abnormal_data_local string, not the raw dataStr.
                mView.psShowErrorMsg(0,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0,false);
            }
        });
    }
}
