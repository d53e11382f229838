/*
 * Requests one page of system messages from message/systemMessageList and passes it to the view.
 * getSystemList sends pageNum, pageSize and type unchanged and gives RequestTool.get an anonymous
 * CommonCallback2 parsed through a TypeToken. The callback switches loading indicator 0 on before
 * the call and off after it, and hands the page to psSystemList on code 1. Otherwise it shows the
 * server msg, the network-error string or the local bad-data string under tag 0.
 */
package com.drasavia.doctor.mvp.message;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.SystemMsgListBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SystemMsgListPersenter implements SystemMsgListContract.Data {

    private Context mContext;
    private SystemMsgListContract.View mView;

    public SystemMsgListPersenter(Context context, SystemMsgListContract.View view) {
        mContext = context;
        mView = view;
    }

    /**
     * One page of the doctor's system messages, newest first.
     */
    @Override
    public void getSystemList(int pageNum, int pageSize, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // type is not checked here; whatever the caller passes selects the message kind on the
        // server.
        params.put("type", type);
        RequestTool.get(false, "message/systemMessageList", params, mContext, new CommonCallback2<SystemMsgListBean>(new TypeToken<Result2<SystemMsgListBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<SystemMsgListBean> result, Call call, Response response) {
                int code = result.getCode();

                if (code == 1) {
                    // Only code 1 delivers data; any other code shows the server's msg.
                    mView.psSystemList(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                // The local abnormal-data string replaces the dataStr passed in.
                mView.psShowErrorMsg(0, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }
}
