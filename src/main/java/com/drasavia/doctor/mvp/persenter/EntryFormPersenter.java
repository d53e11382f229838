/*
 * Presenter that requests a form layout from layout/getLayout and passes the parsed EntryFormBean
 * to the view. A code other than 1 or a transport error becomes an error message under tag 0, and
 * loading is bracketed around the request.
 */
package com.drasavia.doctor.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EntryFormPersenter implements EntryFormContract.Data{

    private Context mContext;
    private EntryFormContract.View mView;

    public EntryFormPersenter(Context mContext, EntryFormContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
    }

    //录入表单布局信息
    @Override
    public void getFormLayout(String pid,String type,String subType,boolean b) {
        Map<String,Object> params = new HashMap<>();
        // pid is sent only when it is non-empty, so a null or empty pid is left out rather than
        // sent as a blank value.
        if(!TextUtils.isEmpty(pid)){
            params.put("pid",pid);
        }
        // With b set, the same pid is also sent as userPid, without the emptiness check: pid "42"
        // with b true sends pid=42 and userPid=42, while an empty pid with b true sends only
        // userPid.
        if(b){
            params.put("userPid",pid);
        }
        // type and subType are always added, even when null.
        params.put("type",type);
        params.put("subType",subType);

        RequestTool.get(false,"layout/getLayout", params, mContext, new CommonCallback2<EntryFormBean>(new TypeToken<Result2<EntryFormBean>>() {}.getType()) {

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<EntryFormBean> result, Call call, Response response) {
                if(result.getCode()==1){
                    mView.psLayoutData(result.getData());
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
