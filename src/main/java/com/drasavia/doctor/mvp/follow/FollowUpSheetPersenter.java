/*
 * Fetches the follow-up sheet from the server and forwards it to its View. The one method issues a
 * GET with no parameters. Its callback toggles loading in slot 0 around the call and delivers the
 * parsed bean when the code is 1. Otherwise it reports either the server message or a
 * network-error string.
 */
package com.drasavia.doctor.mvp.follow;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.FollowUpSheetBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FollowUpSheetPersenter implements FollowUpSheetContract.Data {

    private Context mContext;
    private FollowUpSheetContract.View mView;
    public FollowUpSheetPersenter(Context mContext, FollowUpSheetContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }



    @Override
    public void followUpSheet() {


        // The map stays empty because no parameters are sent; it is still built because
        // RequestTool.get takes a map argument.
        Map<String, Object> map = new HashMap<>();

        RequestTool.get(false, "questionnaire/followUpSheet", map, mContext,
                new CommonCallback2<FollowUpSheetBean>(new TypeToken<Result2<FollowUpSheetBean>>(){}.getType()){

                    @Override
                    public void onBefore(BaseRequest request) {
                        mView.psShowLoading(0,true);
                    }

                    @Override
                    public void onResult(Result2<FollowUpSheetBean> result, Call call, Response response) {
                    if(result.getCode() == 1){
                        // The sheet bean comes from the data field of the Result2 wrapper, which
                        // is parsed through the TypeToken.
                        mView.psFollowUpSheet(result.getData());
                    }else{
                        mView.psShowErrorMsg(0,result.getMsg());
                    }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));

                    }

                    @Override
                    public void onDataError(Call call, Response response, Exception e, String msg) {

                        // onDataError carries its own message and shows it as is, unlike onError,
                        // which falls back to the generic network string.
                        mView.psShowErrorMsg(0, msg);

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        mView.psShowLoading(0,false);

                    }
                });



    }
}
