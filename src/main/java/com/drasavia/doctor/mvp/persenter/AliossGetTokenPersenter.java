/*
 * Presenter that requests a temporary OSS token and passes the parsed AliOssTokenBean to the view.
 * A non-1 code, a data error or a transport error each become an error message, and loading is
 * bracketed around the request.
 */
package com.drasavia.doctor.mvp.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AliOssTokenBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AliossGetTokenPersenter implements AliossGetTokenContract.Data{

    private Context mContext;
    private AliossGetTokenContract.View mView;

    public AliossGetTokenPersenter(Context mContext, AliossGetTokenContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }

    //授权信息
    @Override
    public void getOssToken() {
        // The map stays empty, so the token endpoint is called with no query parameters.
        Map<String,Object> params = new HashMap<>();
        RequestTool.get(false,"aliyunOss/getSTSToken", params, mContext, new CommonCallback2<AliOssTokenBean>(new TypeToken<Result2<AliOssTokenBean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                // Tag 999 is used for loading and for every error here, which keeps this request
                // apart from the tag 0 used by the other presenters.
                mView.psShowLoading(999, true);
            }

            @Override
            public void onResult(Result2<AliOssTokenBean> result, Call call, Response response) {
                if(result.getCode()==1){
                    mView.psOssToken(result.getData());
                }else {
                    mView.psShowErrorMsg(999, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                // A data error ignores the callback's msg and shows a fixed message instead.
                mView.psShowErrorMsg(999, "鉴权信息异常");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(999, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String t, Exception e) {
                mView.psShowLoading(999, false);
            }

        });
    }
}
