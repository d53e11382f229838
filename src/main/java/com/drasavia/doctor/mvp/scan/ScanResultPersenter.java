/*
 * Loads the patient info behind a scanned QR code and removes an existing binding. gePatientInfo
 * sends a GET to doctorUser/scanQrCode and reports under id 0. removeBindUser posts to
 * doctorUser/removeBindUser and reports under id 2, so the view can show loading and errors for
 * the two requests separately. Each callback sets loading in onBefore and clears it in onAfter.
 */
package com.drasavia.doctor.mvp.scan;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.ScanResultBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ScanResultPersenter implements ScanResultContract.Data {
    private Context mContext;
    private ScanResultContract.View mView;

    /**
     * The context supplies resource strings to the error callbacks, and the view receives every
     * outcome from both requests.
     */
    public ScanResultPersenter(Context context, ScanResultContract.View style) {
        this.mContext = context;
        this.mView = style;
    }

    @Override
    public void gePatientInfo(long pid, String qrcode) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPid", pid);
        map.put("qrcode", qrcode);

        RequestTool.get(false, "doctorUser/scanQrCode", map, mContext, new CommonCallback2<ScanResultBean>(new TypeToken<Result2<ScanResultBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<ScanResultBean> result, Call call, Response response) {
                // Code 1 passes the parsed ScanResultBean to the view. Other codes show the server
                // message, and data errors show the callback's message.
                if (result.getCode() == 1) {
                    mView.psPaintInfo(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onAfter(String t, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }

    @Override
    public void removeBindUser(long patientPid) {

        Map<String, Object> map = new HashMap<>();
        map.put("patientPid", patientPid);

        RequestTool.post2(false, "doctorUser/removeBindUser", map, null, mContext,
                new CommonCallback2<String>(new TypeToken<Result2<String>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(2, true);
                    }

                    @Override
                    public void onResult(Result2<String> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            mView.psRemoveResult();
                        } else {
                            mView.psShowErrorMsg(2, result.getMsg());
                        }
                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String msg) {
                        mView.psShowErrorMsg(2, mContext.getString(R.string.abnormal_data_local));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(2, mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onAfter(String t, Exception e) {
                        mView.psShowLoading(2, false);
                    }
                });
    }
}
