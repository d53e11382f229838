/*
 * Requests recognition of a picture by its URL and passes the resulting entry form to the view.
 * getOsrMsg sends the type, subType and pictureUrl as GET parameters. The anonymous
 * CommonCallback2 parses the reply as Result2<EntryFormBean>. It uses loading indicator id 10,
 * shown in onBefore and cleared in onAfter. A code of 1 delivers the form, and other codes or
 * network errors show a message with id 0.
 */
package com.drasavia.doctor.mvp;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OcrPersenter implements OcrContract.Data {
    private Context mContext;
    private OcrContract.View mView;

    public OcrPersenter(Context context, OcrContract.View view) {
        this.mContext = context;
        this.mView = view;
    }


    @Override
    public void getOsrMsg(int type, int subType, String pictureUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("subType", subType);
        params.put("pictureUrl", pictureUrl);

        RequestTool.get(false, "ocr/getOcrInfo", params, mContext, new CommonCallback2<EntryFormBean>(new TypeToken<Result2<EntryFormBean>>() {
        }.getType())
        {


            @Override
            public void onBefore(BaseRequest request) {
                // Indicator id 10 is used here and in onAfter. If one of them changes without the
                // other, the indicator is never cleared.
                mView.psShowLoading(10, true);
            }

            @Override
            public void onResult(Result2<EntryFormBean> result, Call call, Response response) {
                // Only code 1 delivers the form; other codes show the server's msg.
                if (result.getCode() == 1) {
                    mView.psOcrMsg(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String body, Exception e) {
                mView.psShowLoading(10, false);

            }
        });
    }

}
