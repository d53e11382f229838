/*
 * Sends the device contact list to the server in a POST and reports which entries it matched.
 * matchingPhoneNumber puts the doctor id and the whole LocalAB list into one map and posts it. The
 * callback turns the reply into view calls, all tagged 7: loading is shown and hidden around the
 * request, the matched list is passed on code 1, and a message is shown on any other code or on
 * failure.
 */
package com.drasavia.doctor.mvp.team;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.LocalAB;
import com.drasavia.doctor.bean.LocalAddressBookBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LocalAddressBookPersenter implements LocalAddressBookContract.Data {

    private Context mContext;
    private LocalAddressBookContract.View mView;

    public LocalAddressBookPersenter(Context context, LocalAddressBookContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void matchingPhoneNumber(long doctorPid, List<LocalAB> phoneList) {
        Map<String,Object> map = new HashMap<>();
        map.put("doctorPid",doctorPid);
        // The list is one map value, so the whole contact list goes out in a single request
        // whatever its size, and an empty list is still sent.
        map.put("phoneList",phoneList);
        RequestTool.post2(false, "addressBook/selectMobileContactList", map,null, mContext, new CommonCallback2<List<LocalAddressBookBean>>(new TypeToken<Result2<List<LocalAddressBookBean>>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(7,true);
            }

            @Override
            public void onResult(Result2<List<LocalAddressBookBean>> response, Call call, Response response2) {
                if(response.getCode() == 1){
                    mView.psMatchingPhoneNumberResult(response.getData());
                }else {
                    mView.psShowErrorMsg(7,response.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errMsg) {
                // errMsg from the callback is dropped, and the user sees a fixed local string.
                mView.psShowErrorMsg(7,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(7,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String body, Exception e) {
                mView.psShowLoading(7,false);

            }
        });
    }
}
