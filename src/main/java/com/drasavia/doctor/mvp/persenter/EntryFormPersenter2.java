/*
 * Presenter that calls the same layout/getLayout endpoint with the same parameters as
 * EntryFormPersenter. It parses the reply as EntryForm2Bean and reports it through psLayoutData2,
 * with loading and errors under tag 0.
 */
package com.drasavia.doctor.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.EntryForm2Bean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EntryFormPersenter2 implements EntryFormContract2.Data{

    private Context mContext;
    private EntryFormContract2.View mView;

    public EntryFormPersenter2(Context mContext, EntryFormContract2.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }

    //录入表单布局信息2
    @Override
    public void getFormLayout2(String pid, String type, String subType, boolean b) {
        Map<String,Object> params = new HashMap<>();
        // An empty or null pid is left out of the query instead of being sent blank.
        if(!TextUtils.isEmpty(pid)){
            params.put("pid",pid);
        }
        // When b is true, pid is also sent as userPid whether or not it was empty, so an empty pid
        // with b true sends userPid alone.
        if(b){
            params.put("userPid",pid);
        }
        // type and subType are added in every case, null included.
        params.put("type",type);
        params.put("subType",subType);

        RequestTool.get(false,"layout/getLayout", params, mContext, new CommonCallback2<EntryForm2Bean>(new TypeToken<Result2<EntryForm2Bean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<EntryForm2Bean> result, Call call, Response response) {
                if(result.getCode()==1){
                    mView.psLayoutData2(result.getData());
                }else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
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
