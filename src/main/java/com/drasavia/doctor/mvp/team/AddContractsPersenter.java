/*
 * Sends two address-book POST requests and reports each one to its own view. addContracts sends a
 * user id and answers on View with tag 2131. invitationDoc sends a doctor id and a phone number
 * and answers on View2 with tag 2132. Both wrap the request in a CommonCallback2 over
 * Result2<String> and show loading before the request and hide it afterwards. Both treat only code
 * 1 as success and otherwise show the server message, a local bad-data string or a network-error
 * string.
 */
package com.drasavia.doctor.mvp.team;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddContractsPersenter implements AddContactsContract.Data {
    private Context mContext;
    private AddContactsContract.View mView;
    /**
     * Receives only invitationDoc results, while mView receives only addContracts results. Each
     * must be non-null before its matching call runs, or the first view call throws.
     */
    private AddContactsContract.View2 mView2;

    public AddContractsPersenter(Context context, AddContactsContract.View view, AddContactsContract.View2 view2) {
        this.mContext = context;
        this.mView = view;
        this.mView2 = view2;
    }



    @Override
    public void addContracts(long userPid) {
        Map<String,Object> hashMap = new HashMap<>();
        hashMap.put("userPid",userPid);
        // post2 is given null as its fourth argument. Of the reply only the code and message are
        // used; the String data is never read.
        RequestTool.post2(false, "addressBook/addMember", hashMap,null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // The same tag 2131 goes to every view call of this request, so its loading and
                // error calls stay apart from those tagged 2132.
                mView.psShowLoading(2131,true);
            }

            @Override
            public void onResult(Result2<String> response, Call call, Response response2) {
                if(response.getCode()== 1){
                    mView.psAddContractsResult();
                }else {
                    mView.psShowErrorMsg(2131,response.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errMsg) {
                // The callback's errMsg is ignored in favour of a local string.
                mView.psShowErrorMsg(2131,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(2131,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String body, Exception e) {
                mView.psShowLoading(2131,false);
            }
        });
    }

    @Override
    public void invitationDoc(long doctorPid, String phone) {
        Map<String,Object> hashMap = new HashMap<>();
        hashMap.put("doctorPid",doctorPid);
        hashMap.put("phone",phone);
        // Follows the same flow as addContracts, but both parameters go into the map and every
        // view call goes to mView2 with tag 2132.
        RequestTool.post2(false, "addressBook/invitation", hashMap,null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView2.psShowLoading(2132,true);
            }

            @Override
            public void onResult(Result2<String> response, Call call, Response response2) {
                if(response.getCode()==1){
                    mView2.psInvitationDocResult();
                }else {
                    mView2.psShowErrorMsg(2132,response.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errMsg) {
                mView2.psShowErrorMsg(2132,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView2.psShowErrorMsg(2132,mContext.getString(R.string.net_error));

            }

            @Override
            public void onAfter(String body, Exception e) {
                mView2.psShowLoading(2132,false);

            }
        });
    }
}
