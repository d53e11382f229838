/*
 * Fetches a random start-up advertisement list and hands it to the view.
 * randomAdvertisementManagement sends a single adFlag parameter with a GET through RequestTool.
 * The anonymous CommonCallback2 parses the reply as Result2 of a List<AppStartAdBean>. It shows
 * the loading indicator with id 0 in onBefore and hides it in onAfter. Code 1 delivers the list,
 * and every other outcome shows a message with id 0.
 */
package com.drasavia.doctor.mvp.ad;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AppStartAdBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AppStartAdPersenter implements AppStartAdContract.Data {
    private Context mContext;
    private AppStartAdContract.View mView;

    public AppStartAdPersenter(Context context, AppStartAdContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void randomAdvertisementManagement() {
        Map<String, Object> map = new HashMap<>();
        // adFlag is sent as the string "0", not as an integer.
        map.put("adFlag", "0");
        RequestTool.get(false, "advertisementManagement/randomAdvertisement", map, mContext,
                new CommonCallback2<List<AppStartAdBean>>(new TypeToken<Result2<List<AppStartAdBean>>>() {
                }.getType()) {

                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(0, true);
                    }

                    @Override
                    public void onResult(Result2<List<AppStartAdBean>> result, Call call, Response response) {
                        // Only code 1 counts as success; other codes show the server's msg.
                        if (result.getCode() == 1) {
                            // The list is handed over as received; this code does not check it for
                            // null or emptiness.
                            mView.psRandomAdvertisementManagement(result.getData());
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
                        // On a parse failure the raw response body becomes the message text.
                        // onError, by contrast, shows the localized net_error string.
                        mView.psShowErrorMsg(0, body);
                    }

                    @Override
                    public void onAfter(String body, Exception e) {
                        mView.psShowLoading(0, false);
                    }
                });
    }
}
