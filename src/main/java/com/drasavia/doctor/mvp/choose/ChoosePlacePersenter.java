/*
 * Issues two GET requests for the place picker and passes each outcome to the stored view: a
 * province and city list, and a filtered page of medical institutions. Both requests share one
 * callback shape. onBefore turns loading on with tag 0, and onResult forwards data only when the
 * result code is 1, otherwise showing the server message. onError shows the net_error string, and
 * onAfter turns loading off. The context and view are fixed at construction, so the view must be
 * ready for callbacks once a request starts.
 */
package com.drasavia.doctor.mvp.choose;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.ChoosePlace2Bean;
import com.drasavia.doctor.bean.ChoosePlaceBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChoosePlacePersenter implements ChoosePlaceContract.Data {
    private Context mContext;
    private ChoosePlaceContract.View mView;

    public ChoosePlacePersenter(Context context, ChoosePlaceContract.View view) {
        mContext = context;
        mView = view;
    }


    @Override
    public void getPlace1() {

        // Sends an empty parameter map; the TypeToken tells the callback to parse the body as a
        // Result2 wrapping a list of ChoosePlaceBean.
        RequestTool.get(false, "doctor/getAllProvinceCity", new HashMap<>(), this.mContext, new CommonCallback2<List<ChoosePlaceBean>>(new TypeToken<Result2<List<ChoosePlaceBean>>>() {
        }.getType()) {


            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<List<ChoosePlaceBean>> t, Call call, Response response) {
                // Code 1 is the only success value checked; any other code, for example 0, shows
                // t.getMsg() instead of delivering data.
                if (t.getCode() == 1) {
                    mView.psPlace1(t.getData());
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

    @Override
    public void getPlace2(int pageNum, int pageSize, long cityPid, int areaCode, String institutionName) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // A cityPid of 0 leaves the key out of the request, while areaCode and institutionName are
        // sent as given. For example, arguments (1, 20, 0, 5, "x") send only pageNum, pageSize,
        // areaCode and institutionName.
        if (cityPid != 0) {
            params.put("cityPid", cityPid);
        }
        params.put("areaCode", areaCode);
        params.put("institutionName", institutionName);


        RequestTool.get(false, "doctor/getCityAndMedicalInstitution", params, this.mContext, new CommonCallback2<ChoosePlace2Bean>(new TypeToken<Result2<ChoosePlace2Bean>>() {
        }.getType()) {


            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<ChoosePlace2Bean> t, Call call, Response response) {
                if (t.getCode() == 1) {
                    mView.psPlace2(t.getData());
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
