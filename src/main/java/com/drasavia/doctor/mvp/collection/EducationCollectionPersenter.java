/*
 * Loads a page of a collector's saved messages and saves one collection entry, reporting both to
 * the view given at construction. selectPage is a GET tagged 0 in its loading and error calls,
 * while changeCollection is a POST tagged 1, so the view receives the two flows under different
 * tags. Each callback shows loading in onBefore and clears it in onAfter. It forwards data only on
 * result code 1 and otherwise shows the server message, a data-error message, or the net_error
 * string.
 */
package com.drasavia.doctor.mvp.collection;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.MyCollectionBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EducationCollectionPersenter implements EducationCollectionContract.Data {
    private Context mContext;
    private EducationCollectionContract.View mView;

    public EducationCollectionPersenter(Context context, EducationCollectionContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void selectPage(int page, int rows, long id) {
        Map<String, Object> paramas = new HashMap<>();
        paramas.put("pageNum", page);
        paramas.put("pageSize", rows);
        // The id argument is sent under the key collectorPid, while page and rows go out as
        // pageNum and pageSize.
        paramas.put("collectorPid", id);

        RequestTool.get(false, "messageCollection/selectPage", paramas, this.mContext, new CommonCallback2<MyCollectionBean>(new TypeToken<Result2<MyCollectionBean>>() {
        }.getType()) {


            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<MyCollectionBean> t, Call call, Response response) {
                if (t.getCode() == 1) {
                    mView.psSelectPage(t.getData());
                } else {
                    mView.psShowErrorMsg(0, t.getMsg());
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            // onDataError shows the msg handed over by CommonCallback2 directly, unlike onError,
            // which substitutes the fixed net_error string.
            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(0, msg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });

    }


    @Override
    public void changeCollection(long id) {
        Map<String, Object> params = new HashMap<>();
        // The single id is sent under the key pid, and no other parameter goes with the save
        // request.
        params.put("pid", id);

        RequestTool.post2(false, "messageCollection/save", params, null, this.mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onResult(Result2<String> t, Call call, Response response) {
                // psChangeCollection takes no argument, so the String payload in t is not passed
                // on.
                if (t.getCode() == 1) {
                    mView.psChangeCollection();
                } else {
                    mView.psShowErrorMsg(1, t.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String msg) {
                mView.psShowErrorMsg(1, msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(1, mContext.getString(R.string.net_error));
            }

            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1, true);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(1, false);
            }

        });

    }
}
