/*
 * Requests one page of groups with a GET whose map carries only pageNum and pageSize; no user id
 * is added. The callback shows loading (tag 0) before the request and passes the page on code 1.
 * It shows the server message on other codes and a local string on bad data or network failure,
 * then hides loading.
 */
package com.drasavia.doctor.mvp.team;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.TeamMyGroupBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyTeamGroupPersenter implements MyTeamGroupContract.Data {
    private Context mContext;
    private MyTeamGroupContract.View mView;

    public MyTeamGroupPersenter(Context context, MyTeamGroupContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void selectMyGroupPage(int pageNum, int pageSize) {
        Map<String,Object> map = new HashMap<>();
        // pageNum and pageSize are sent as given with no range check, so zero or negative values
        // reach the server unchanged.
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        RequestTool.get(false, "group/selectMyGroupPage", map, mContext, new CommonCallback2<TeamMyGroupBean>(new TypeToken<Result2<TeamMyGroupBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<TeamMyGroupBean> response, Call call, Response response2) {
                if(response.getCode() == 1){
                    // The whole page object is handed over, and combining it with earlier pages is
                    // left to the view.
                    mView.psSelectMyGroupPage(response.getData());
                }else {
                    mView.psShowErrorMsg(0,response.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errMsg) {
                mView.psShowErrorMsg(0,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String body, Exception e) {
                mView.psShowLoading(0,false);
            }
        });
    }
}
