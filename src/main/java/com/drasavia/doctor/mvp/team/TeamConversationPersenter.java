/*
 * Looks up the server's group info for a batch of chat group ids and hands the resulting list to
 * one view. The single request is a GET whose callback shows loading under tag 0, passes the data
 * on code 1, and shows the server message on any other code. It shows local strings when parsing
 * or the network fails, and hides loading afterwards.
 */
package com.drasavia.doctor.mvp.team;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TeamConversationPersenter implements TeamConversationContract.Data {

    private Context mContext;
    private TeamConversationContract.View mView;

    public TeamConversationPersenter(Context mContext, TeamConversationContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * All ids travel as one string value, so how several ids are joined is decided by the caller.
     */
    @Override
    public void selectGroupList(String easemobGroupIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("easemobGrupIds", easemobGroupIds);

        RequestTool.get(false, "group/selectGroupList", params, mContext, new CommonCallback2<List<TeamMafaGroupInfoBean>>(new TypeToken<Result2<List<TeamMafaGroupInfoBean>>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<List<TeamMafaGroupInfoBean>> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    // The list goes to the view exactly as Result2 parsed it; this method does no
                    // filtering or reordering.
                    mView.psSelectGroupListResult(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                // With no parsed Result2 in this hook, the localized string is the only message
                // available.
                mView.psShowErrorMsg(0, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Uses the same tag 0 as onBefore, so the view closes the indicator it opened.
                mView.psShowLoading(0, false);
            }
        });
    }
}
