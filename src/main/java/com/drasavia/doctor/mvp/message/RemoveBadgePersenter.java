/*
 * Marks a patient's unread messages as read with a POST to message/clearUnReadMessage and tells
 * the view when that worked. removeBadge sends messageType 4 and the patient pid, and the callback
 * calls psBadgeStatus on code 1 or psShowErrorMsg under tag 0 otherwise. Only onResult and onError
 * are overridden, so no loading indicator is shown for this request.
 */
package com.drasavia.doctor.mvp.message;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Clears the red dot of a patient row: the patient's unread patient messages (messageType 4, as
 * RvAdapterPatientMsg clears them) are marked read.
 */
public class RemoveBadgePersenter implements RemoveBadgeContract.Data {

    private Context mContext;
    private RemoveBadgeContract.View mView;

    public RemoveBadgePersenter(Context context, RemoveBadgeContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void removeBadge(long pid) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageType", 4);
        params.put("patientPid", pid);
        // The result is typed as a plain String and its data is not read; only the code matters.
        RequestTool.post2(false, "message/clearUnReadMessage", params, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    // psBadgeStatus carries no pid, so the view must remember which row it asked
                    // about.
                    mView.psBadgeStatus();
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }
        });
    }
}
