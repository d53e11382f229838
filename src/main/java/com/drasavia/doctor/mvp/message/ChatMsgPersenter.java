/*
 * Loads pages of a patient's chat messages and sends messages from a doctor to a patient,
 * reporting each outcome to the view. The two requests use different fixed tags, 0 for the list
 * and 1 for the send, on every loading and error call. Both treat a code of 1 as success and show
 * the server's msg for any other code. Both show local resource strings for network and parse
 * failures.
 */
package com.drasavia.doctor.mvp.message;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.ChatMsgBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChatMsgPersenter implements ChatMsgContract.Data {

    private Context mContext;
    private ChatMsgContract.View mView;

    public ChatMsgPersenter(Context context, ChatMsgContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void getChatMessageList(int pageNum, int pageSize, long patientPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("patientPid", patientPid);
        // pageNum and pageSize go to the server as given; the interface calls the third argument
        // parentPid, but it is sent under the key patientPid.
        RequestTool.get(false, "message/chatMessageList", params, mContext, new CommonCallback2<ChatMsgBean>(new TypeToken<Result2<ChatMsgBean>>() {
        }.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<ChatMsgBean> result, Call call, Response response) {
                int code = result.getCode();

                if (code == 1) {
                    mView.psChatMessageList(result.getData());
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
                mView.psShowErrorMsg(0,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0,false);
            }
        });
    }

    /**
     * The interface names these arguments voiceDuration and chatText; they are posted under the
     * keys audioDuration and identifyingText to the message/sendAudioMessage endpoint.
     */
    @Override
    public void sendPatientMessage(int audioDuration, String identifyingText, String link, long patientPid, long doctorPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("audioDuration", audioDuration);
        params.put("identifyingText", identifyingText);
        params.put("link", link);
        params.put("patientPid", patientPid);
        params.put("doctorPid", doctorPid);
        RequestTool.post2(false, "message/sendAudioMessage", params, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // Tag 1 keeps this request's loading and error calls distinct from the list
                // request, which uses 0.
                mView.psShowLoading(1,true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                int code = result.getCode();

                if (code == 1) {
                    // Success carries no data to the view; only psSndPatientMessageResult is
                    // fired.
                    mView.psSndPatientMessageResult();
                } else {
                    mView.psShowErrorMsg(1,result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(1,mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                mView.psShowErrorMsg(1,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears loading under tag 1, matching onBefore.
                mView.psShowLoading(1,false);
            }
        });
    }
}
