/*
 * Loads the article categories and pages of articles filtered by category and keyword, both with
 * GET requests, and forwards them to the view. Each method builds a parameter map and an anonymous
 * CommonCallback2 parsed through a TypeToken. The callback's hooks switch loading indicator 0 on
 * and off around the request and pass the data on result code 1. Otherwise they send a server msg,
 * the network-error string or the local bad-data string to psShowErrorMsg under tag 0. The
 * category pid is sent with the page request and comes back in psNewsList.
 */
package com.drasavia.doctor.mvp.message;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.NewsMsgListBean;
import com.drasavia.doctor.bean.NewsMsgTypeBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 资讯（健康教育文章）：分类和按分类、关键字分页的文章列表
 */
public class NewsMsgListPersenter implements NewsMsgListContract.Data {

    private Context mContext;
    private NewsMsgListContract.View mView;

    public NewsMsgListPersenter(Context context, NewsMsgListContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void messageCategoryList() {
        // The category list takes no parameters, so the map stays empty.
        Map<String, Object> params = new HashMap<>();
        RequestTool.get(false, "message/messageCategoryList", params, mContext, new CommonCallback2<List<NewsMsgTypeBean>>(new TypeToken<Result2<List<NewsMsgTypeBean>>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<List<NewsMsgTypeBean>> result, Call call, Response response) {
                int code = result.getCode();

                // Only code 1 counts as success, and the category list is handed over without
                // further checks.
                if (code == 1) {
                    mView.psMessageCategoryList(result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                // The dataStr passed in is not shown; the user sees the local abnormal-data string
                // instead.
                mView.psShowErrorMsg(0, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }

    /**
     * The third argument is the category pid (-1: every category), sent as messageCategoryPid and
     * handed back with the page; the fourth is the search keyword ("" for none).
     */
    @Override
    public void getNewsMsgList(int pageNum, int pageSize, final long patientPid, String messageCategory) {
        Map<String, Object> params = new HashMap<>();
        // pageNum and pageSize go out unchanged, so the caller keeps track of which page comes
        // next.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("messageCategoryPid", patientPid);
        params.put("keyword", messageCategory);
        RequestTool.get(false, "message/informationList", params, mContext, new CommonCallback2<NewsMsgListBean>(new TypeToken<Result2<NewsMsgListBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<NewsMsgListBean> result, Call call, Response response) {
                int code = result.getCode();

                if (code == 1) {
                    // patientPid is final so this callback can return it with the page, which
                    // tells the view which category the page belongs to, for example 3, or -1 for
                    // all.
                    mView.psNewsList(patientPid, result.getData());
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String dataStr) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Clears loading indicator 0, which was set in onBefore.
                mView.psShowLoading(0, false);
            }
        });
    }
}
