/*
 * Presenter that pages through data a user entered earlier and hands the parsed
 * HealthDiaryListBean to the view. Loading and all errors use tag 0, and a server code other than
 * 1 shows the server's message.
 */
package com.drasavia.doctor.mvp.persenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.HealthDiaryListBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EntryFormHistoryPersenter implements EntryFormHistoryContract.Data{

    private Context mContext;
    private EntryFormHistoryContract.View mView;

    public EntryFormHistoryPersenter(Context mContext, EntryFormHistoryContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }

    //历史录入数据
    @Override
    public void getLayoutHistory(int PageNum, int PageSize, int formPid, int subPid, long userPid) {
        Map<String,Object> params = new HashMap<>();
        // Paging values are sent as given, with no bounds check. formPid goes out as type and
        // subPid as subType: page 1 of size 20 for form 3, sub-form 5 sends pageNum=1,
        // pageSize=20, type=3, subType=5.
        params.put("pageNum",PageNum);
        params.put("pageSize",PageSize);
        params.put("type",formPid);
        params.put("subType",subPid);
        params.put("userPid",userPid);
        RequestTool.get(false,"layout/getLayoutHistory", params, mContext, new CommonCallback2<HealthDiaryListBean>(new TypeToken<Result2<HealthDiaryListBean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<HealthDiaryListBean> result, Call call, Response response) {
                if(result.getCode()==1){
                    mView.psLayoutHistory(result.getData());
                }else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            // A data error shows the local abnormal-data string, while a transport error below
            // shows the network-error string.
            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String t, Exception e) {
                mView.psShowLoading(0, false);
            }

        });
    }
}
