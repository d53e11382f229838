/*
 * Loads the address-book list for one doctor with a GET and hands the parsed list to the view. The
 * callback shows loading (tag 0) before the request and passes the data on a code of 1. It shows
 * the server message on any other code, a local bad-data string when the body cannot be used, and
 * a network-error string on failure. Loading is then hidden.
 */
package com.drasavia.doctor.mvp.team;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.AddressBookBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddressBookPersenter implements AddressBookContract.Data {
    private Context mContext;
    private AddressBookContract.View mView;

    public AddressBookPersenter(Context context, AddressBookContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void selectAddressBookList(long doctorPid) {
        Map<String,Object> map = new HashMap<>();
        // The id arrives as the contract's single long and is sent under the key doctorPid.
        map.put("doctorPid",doctorPid);
        // The TypeToken keeps the List<AddressBookBean> element type, so Gson parses each entry as
        // a bean rather than a generic map.
        RequestTool.get(false, "addressBook/selectAddressBookList",map, mContext, new CommonCallback2<List<AddressBookBean>>(new TypeToken<Result2<List<AddressBookBean>>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0,true);
            }

            @Override
            public void onResult(Result2<List<AddressBookBean>> response, Call call, Response response2) {
                if(response.getCode() == 1){
                    // Hands over the list exactly as parsed, without copying or filtering it.
                    mView.psSelectAddressBookListResult(response.getData());
                }else {
                    mView.psShowErrorMsg(0,response.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errMsg) {
                mView.psShowErrorMsg(0,mContext.getString(R.string.abnormal_data_local));

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0,mContext.getString(R.string.net_error));

            }

            @Override
            public void onAfter(String body, Exception e) {
                mView.psShowLoading(0,false);

            }
        });
    }
}
