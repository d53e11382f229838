/*
 * Queries the drug dictionary page by page with a search string and passes the parsed
 * SearchDrugBean to the view. pageNum, pageSize and searchValue go out as GET parameters
 * unchanged, with no check on range or null here. Unlike the plan presenters, there is no tag
 * argument: every view call uses the fixed tag 22.
 */
package com.drasavia.doctor.mvp.medication;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.SearchDrugBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索药品字典
 */
public class SearchDrugPersenter implements SearchDrugContract.Data {

    private Context mContext;
    private SearchDrugContract.View mView;

    public SearchDrugPersenter(Context context, SearchDrugContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void searchDrugDict(int pageNum, int pageSize, String searchValue) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("searchValue", searchValue);
        RequestTool.get(false, "drugDict/searchDrugDict", params, mContext, new CommonCallback2<SearchDrugBean>(new TypeToken<Result2<SearchDrugBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                // 22 is hard-wired for the loading, error and clear calls alike, so a view that
                // tells requests apart by tag sees every search under that one value.
                mView.psShowLoading(22, true);
            }

            @Override
            public void onResult(Result2<SearchDrugBean> result, Call call, Response response) {
                int code = result.getCode();

                if (code == 1) {
                    // A code of 1 passes the data through; any other code shows the server's msg
                    // under the same tag.
                    mView.psSearchDrugDictResult(result.getData());
                } else {
                    mView.psShowErrorMsg(22, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(22, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                // Parse failures show the local abnormal_data_local string rather than the raw
                // body.
                mView.psShowErrorMsg(22,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(22, false);
            }
        });
    }
}
