/*
 * Posts a user pid and a scanned QR code to doctorUser/bindOperation and reports the reply to a
 * view. getDoctorBindUser builds the map, and its anonymous callback shows loading, passes the
 * result or an error, and clears loading. Every view call uses id 1, so this request's loading and
 * error states stay apart from those under other ids.
 */
package com.drasavia.doctor.mvp.scan;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ScanPersenter implements ScanContract.Data {
    private Context mContext;
    private ScanContract.View mView;

    /**
     * The view arrives as the parameter style and is stored as mView. The context is kept only to
     * look up the network error string.
     */
    public ScanPersenter(Context context, ScanContract.View style) {
        this.mContext = context;
        this.mView = style;
    }

    /**
     * The contract names the first parameter pid; here it is userPid and is sent under the key
     * userPid.
     */
    @Override
    public void getDoctorBindUser(long userPid, String qrcode) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPid", userPid);
        map.put("qrcode", qrcode);

        RequestTool.post2(false, "doctorUser/bindOperation", map, null, mContext,
                new CommonCallback2<String>(new TypeToken<Result2<String>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(1, true);
                    }

                    @Override
                    public void onResult(Result2<String> result, Call call, Response response) {
                        if (result.getCode() == 1) {
                            // On success the server's string data goes to the view as is. Any
                            // other code shows the server message, and a data error shows the
                            // callback's message.
                            mView.psDoctorBindUser(result.getData());
                        } else {
                            mView.psShowErrorMsg(1, result.getMsg());
                        }
                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String msg) {
                        mView.psShowErrorMsg(1, msg);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
                    }

                    @Override
                    public void onAfter(String t, Exception e) {
                        mView.psShowLoading(1, false);
                    }
                });
    }

}
