/*
 * Sends the bind or unbind WeChat request to the user/bindOrUnBindWx endpoint and reports the
 * outcome to the view. The type, and for binding the openId, go into a form map. The reply is
 * parsed as a Result2 of String through a Gson type token. The callback then drives the view:
 * loading on before the request, the success callback or an error message on the result, and
 * loading off afterwards, with every view call using 0 as its first argument.
 */
package com.drasavia.doctor.mvp.wecaht;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.WechatUserBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 绑定/解绑微信
 */

public class BindOrUnbindWeChatPersenter implements BindOrUnbindWeChatContract.Data {
    private Context mContext;
    private BindOrUnbindWeChatContract.View mView;

    public BindOrUnbindWeChatPersenter(Context mContext, BindOrUnbindWeChatContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void bindOrUnBindWx(final int type, final WechatUserBean bean) {
        Map map = new HashMap<>();
        map.put("type", type);
        // Only type 1 sends the openId, so bean is only dereferenced for type 1; any other type
        // posts the type alone and hands bean straight back.
        if (type == 1) {
            map.put("wxOpenId", bean.getOpenId());
        }
        RequestTool.post2(false, "user/bindOrUnBindWx", map, null, mContext, new CommonCallback2<String>(getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Code 1 is the only success; the view gets back the type and bean it was called
                // with, not data from the response.
                if (result.getCode() == 1) {
                    mView.psBindOrUnBindWx(type, bean);
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String tip) {
                mView.psShowErrorMsg(0, tip);
            }

            // Transport failures show the generic net_error string, while onDataError shows the
            // tip supplied by the callback.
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

    private Type getType() {
        return new TypeToken<Result2<String>>() {
        }.getType();
    }
}
