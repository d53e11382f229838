/*
 * Fetches message-center data for a center type and clears unread messages, passing results to the
 * view. Both requests use the fixed tag 0 for loading and errors and show the server msg when the
 * code is not 1. Both show the raw dataStr when the body cannot be parsed. Clearing is a POST
 * whose patient id is optional: the caller passes -1 to leave it out.
 */
package com.drasavia.doctor.mvp.message;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.MessageCenterBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MessageFragmengPersenter implements MessageFragmengContract.Data {

    private Context mContext;
    private MessageFragmengContract.View mView;

    public MessageFragmengPersenter(Context context, MessageFragmengContract.View view) {
        mContext = context;
        mView = view;
    }


    @Override
    public void getMsgCenterData(int messageCenterType) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageCenterType", messageCenterType);

        RequestTool.get(false, "message/messageCenter", params, mContext, new CommonCallback2<MessageCenterBean>(new TypeToken<Result2<MessageCenterBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<MessageCenterBean> result, Call call, Response response) {
                int code = result.getCode();

                if (code == 1) {
                    mView.psMsgCenterData(result.getData());
                } else {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                // The raw response text is shown as the error here, not the local
                // abnormal_data_local string that the chat presenter uses.
                mView.psShowErrorMsg(0,dataStr);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0,false);
            }
        });
    }

    @Override
    public void removeMessage(int messageType, long patientPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageType", messageType);
        // -1 marks no patient: removeMessage(2, -1) sends only messageType=2, while
        // removeMessage(2, 15) also sends patientPid=15. Any other value, including 0, is sent as
        // a patient id.
        if (patientPid != -1){
            params.put("patientPid", patientPid);
        }
        // post2 receives the map built above, with patientPid present or absent depending on the
        // -1 check.
        RequestTool.post2(false, "message/clearUnReadMessage", params, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                int code = result.getCode();

                if (code == 1) {
                    // Success passes nothing back; the view is only told that clearing finished.
                    mView.psRemoveMessageStatus();
                } else {
                    mView.psShowErrorMsg(0,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                mView.psShowErrorMsg(0,dataStr);
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears loading under the same tag 0 that onBefore set.
                mView.psShowLoading(0,false);
            }
        });
    }
}
