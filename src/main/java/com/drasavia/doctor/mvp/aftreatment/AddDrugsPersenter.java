/*
 * Fetches a patient's saved anticoagulant answers with a GET to user/getAnticoagulants and hands
 * them to the view. getAnticoagulants puts patientPid into the query map and passes an anonymous
 * CommonCallback2 whose hooks drive the view: onBefore and onAfter switch loading indicator 1 on
 * and off, onResult forwards the data on code 1, and the other hooks show a message under tag 0.
 * The context and view given to the constructor are the only state, and every hook uses them.
 */
package com.drasavia.doctor.mvp.aftreatment;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AnticoagulantsBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads back the patient's anticoagulant answers, the counterpart of the user/insertAnticoagulants
 * POST in AddDrugsActivity. Loading tag 1, error tag 0.
 */
public class AddDrugsPersenter implements AddDrugsContract.Data {
    private Context mContext;
    /**
     * Receives every result, error and loading change from the callback below.
     */
    private AddDrugsContract.View mView;

    public AddDrugsPersenter(Context context, AddDrugsContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 获取患者抗凝药物使用情况
     *
     * @param patientPid
     */
    @Override
    public void getAnticoagulants(long patientPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("patientPid", patientPid);
        // The TypeToken captures Result2<AnticoagulantsBean> as a full generic type, so the
        // response can be parsed into it.
        RequestTool.get(false, "user/getAnticoagulants", params, mContext,
                new CommonCallback2<AnticoagulantsBean>(new TypeToken<Result2<AnticoagulantsBean>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(1, true);
                    }

                    @Override
                    public void onResult(Result2<AnticoagulantsBean> result, Call call, Response response) {
                        // Code 1 is the success case, and the data is passed on as it is, so it
                        // may be null.
                        if (result.getCode() == 1) {
                            mView.psAnticoagulants(result.getData());
                        } else {
                            mView.psShowErrorMsg(0, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String body) {
                        // This hook shows the body string it is given as the message, not a local
                        // string.
                        mView.psShowErrorMsg(0, body);
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        mView.psShowLoading(1, false);
                    }
                });
    }
}
