/*
 * Loads the questionnaire push history for one user and hands it to its View. A single GET sends
 * the user pid. The callback shows loading before the call and hides it afterwards. It passes the
 * parsed bean on code 1 and shows an error message in slot 0 on any other outcome.
 */
package com.drasavia.doctor.mvp.follow;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.FollowPushHistoryBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FollowPushHistoryPersenter implements FollowPushHistoryContract.Data {

    private Context mContext;
    private FollowPushHistoryContract.View mView;

    public FollowPushHistoryPersenter(Context mContext, FollowPushHistoryContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }


    @Override
    public void pushHistory(long userPid) {

        Map<String,Object> map = new HashMap<>();
        // Only the user pid is sent, under the key userPid; no paging parameters are passed.
        map.put("userPid",userPid);

        RequestTool.get(false, "questionnaire/pushHistory", map, mContext, new CommonCallback2<FollowPushHistoryBean>(new TypeToken<Result2<FollowPushHistoryBean>>(){}.getType()){

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<FollowPushHistoryBean> result, Call call, Response response) {
                // Success is code 1 alone; other codes show the server's message instead of the
                // data.
                if(result.getCode() == 1){
                    mView.psPushHistory(result.getData());
                }else{
                    mView.psShowErrorMsg(0,result.getMsg());

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed transport call shows the generic network-error string, because there is
                // no server message.
                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));

            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(0,msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0,false);

            }
        });

    }
}
