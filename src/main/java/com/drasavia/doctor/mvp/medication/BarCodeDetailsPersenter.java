/*
 * Looks up a drug by its barcode and reports the outcome to a single view. The method puts the
 * barcode into a parameter map and sends it with RequestTool.get. It then handles the reply in an
 * anonymous CommonCallback2 typed to Result2<DrugDetailsBean>. Loading and error calls all carry
 * the fixed tag 22.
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

public class BarCodeDetailsPersenter implements BarCodeDetailsContract.Data {

    private Context mContext;
    private BarCodeDetailsContract.View mView;

    public BarCodeDetailsPersenter(Context mContext, BarCodeDetailsContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void getDrugInfoByBarcode(String barcode) {
        Map<String, Object> params = new HashMap<>();
        // The barcode string goes in unchanged; no trimming or format check is done here.
        params.put("barcode", barcode);
        Type type = new TypeToken<Result2<DrugDetailsBean>>() {
        }.getType();
        // The TypeToken above lets the callback read the reply as Result2<DrugDetailsBean>.
        RequestTool.get(false, "drugDict/getDrugInfoByBarcode", params, mContext, new CommonCallback2<DrugDetailsBean>(type) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(22, true);
            }

            @Override
            public void onResult(Result2<DrugDetailsBean> result2, Call call, Response response) {
                // Code 1 hands the bean to the view; any other code shows the server message under
                // tag 22.
                if (result2.getCode() == 1) {
                    mView.psBarCodeDetails(result2.getData());
                } else {
                    mView.psShowErrorMsg(22, result2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(22, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // A data error shows the local abnormal-data string and drops the msg argument.
                mView.psShowErrorMsg(22, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Pairs with the onBefore call so the tag-22 loading state is cleared after the
                // request.
                mView.psShowLoading(22, false);
            }
        });
    }
}
