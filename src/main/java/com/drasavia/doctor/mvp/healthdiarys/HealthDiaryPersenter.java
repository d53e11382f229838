/*
 * Runs the paged health diary query against the timeSeries/selectPage endpoint and passes the
 * outcome to the view. getPageList builds the query parameters. Its callback turns the view's
 * loading state on and off around the request. A code-1 result goes to psPageList together with
 * the seriesType the method was called with. Any other code, or a network error, becomes an error
 * message instead.
 */
package com.drasavia.doctor.mvp.healthdiarys;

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

public class HealthDiaryPersenter implements HealthDiaryContract.Data {

    private Context mContext;
    private HealthDiaryContract.View mView;

    public HealthDiaryPersenter(Context context, HealthDiaryContract.View view){
        mContext = context;
        mView = view;
    }

    /**
     * 分页查询
     */
    public void getPageList(int seriesType, long patientPid, int seriesSubType, int quickEvent, int pageNum, int pageSize) {
        Map<String , Object> map = new HashMap<>();
        map.put("seriesType", seriesType);
        map.put("patientPid", patientPid);
        // -1 表示不按子类型过滤
        if(seriesSubType != -1)
            map.put("seriesSubType", seriesSubType);
        map.put("quickEvent", quickEvent);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        RequestTool.get(false, "timeSeries/selectPage",map, mContext, new CommonCallback2<HealthDiaryListBean>(new TypeToken<Result2<HealthDiaryListBean>>(){}.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<HealthDiaryListBean> bodyDataResult, Call call, Response response) {
                // Code 1 marks success. seriesType is captured from the method arguments so the
                // view can tell which series the page belongs to.
                if(bodyDataResult.getCode() == 1)
                    mView.psPageList(seriesType, bodyDataResult.getData());
                else
                    mView.psShowErrorMsg(0, bodyDataResult.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures show the app's generic net_error string rather than a server
                // message.
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears the loading indicator started in onBefore, using the same tag 0.
                mView.psShowLoading(0, false);
            }
        });
    }
}
