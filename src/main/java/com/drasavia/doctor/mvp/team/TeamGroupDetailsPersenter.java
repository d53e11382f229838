/*
 * Loads the parts of a group's details and sends each reply to its own view interface, so one
 * screen part can load or fail without touching the others. All four methods follow the same path:
 * a parameter map, a GET through RequestTool, and a CommonCallback2 whose TypeToken fixes the
 * parsed bean. Each view gets a fixed tag on every loading and error call: 0 for details, 2 for
 * members, 3 for announcements, and 4 for patient cases. Code 1 is the only success value; other
 * codes show the server message, and parse or network failures show local strings.
 */
package com.drasavia.doctor.mvp.team;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.TeamGroupDetailsBean;
import com.drasavia.doctor.bean.TeamGroupMemberBean;
import com.drasavia.doctor.bean.TeamGroupNoticeBean;
import com.drasavia.doctor.bean.TeamGroupPatientCaseBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Keeps no paging state; the page numbers come from the caller on each call, and the fields only
 * hold the targets for the callbacks.
 */
public class TeamGroupDetailsPersenter implements TeamGroupDetailsContract.Data {

    /**
     * Used as the request context and to read the localized error strings.
     */
    private Context mContext;
    private TeamGroupDetailsContract.View mView;
    private TeamGroupDetailsContract.View2 mView2;
    private TeamGroupDetailsContract.View3 mView3;
    private TeamGroupDetailsContract.View4 mView4;

    /**
     * Any of the four views may be the same object; the distinct tags still let it tell the
     * replies apart.
     */
    public TeamGroupDetailsPersenter(Context mContext, TeamGroupDetailsContract.View mView, TeamGroupDetailsContract.View2 mView2, TeamGroupDetailsContract.View3 mView3, TeamGroupDetailsContract.View4 mView4) {
        this.mContext = mContext;
        this.mView = mView;
        this.mView2 = mView2;
        this.mView3 = mView3;
        this.mView4 = mView4;
    }

    /**
     * Only the group id is sent, and the reply goes to mView under tag 0.
     */
    @Override
    public void selectGroupDetails(long mGroupPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupPid", mGroupPid);

        RequestTool.get(false, "group/selectGroupDetails", params, mContext, new CommonCallback2<TeamGroupDetailsBean>(new TypeToken<Result2<TeamGroupDetailsBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(0, true);
            }

            @Override
            public void onResult(Result2<TeamGroupDetailsBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView.psGroupDetails(result.getData());
                } else {
                    // Failure keeps the tag 0 that onBefore used, so the error and the loading
                    // state refer to the same request.
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }

    /**
     * Returns one page of members to mView2 under tag 2; the page bounds are passed through
     * unchanged, so pageNum 1 with pageSize 10 requests the first ten members on the server's
     * terms.
     */
    @Override
    public void selectGroupUserList(int pageNum, int pageSize, long groupPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("groupPid", groupPid);

        RequestTool.get(false, "group/selectGroupUserList", params, mContext, new CommonCallback2<TeamGroupMemberBean>(new TypeToken<Result2<TeamGroupMemberBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView2.psShowLoading(2, true);
            }

            @Override
            public void onResult(Result2<TeamGroupMemberBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView2.psGroupUserList(result.getData());
                } else {
                    mView2.psShowErrorMsg(2, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                mView2.psShowErrorMsg(2, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView2.psShowErrorMsg(2, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Runs after either outcome and closes the tag-2 indicator opened in onBefore.
                mView2.psShowLoading(2, false);
            }
        });
    }

    /**
     * Pages the group's announcement history into mView3 under tag 3, in the same form as the
     * member list.
     */
    @Override
    public void getAnnouncementHistory(int pageNum, int pageSize, long groupPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("groupPid", groupPid);

        RequestTool.get(false, "group/getAnnouncementHistory", params, mContext, new CommonCallback2<TeamGroupNoticeBean>(new TypeToken<Result2<TeamGroupNoticeBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView3.psShowLoading(3, true);
            }

            @Override
            public void onResult(Result2<TeamGroupNoticeBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView3.psAnnouncementHistory(result.getData());
                } else {
                    // A non-1 code shows the server's message rather than a local string.
                    mView3.psShowErrorMsg(3, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                mView3.psShowErrorMsg(3, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView3.psShowErrorMsg(3, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView3.psShowLoading(3, false);
            }
        });
    }

    /**
     * Sends its page of patient cases to mView4 under tag 4; the request path is
     * group/patientCaseList, with no select or get prefix.
     */
    @Override
    public void getPatientCaseList(int pageNum, int pageSize, long groupPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("groupPid", groupPid);

        RequestTool.get(false, "group/patientCaseList", params, mContext, new CommonCallback2<TeamGroupPatientCaseBean>(new TypeToken<Result2<TeamGroupPatientCaseBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView4.psShowLoading(4, true);
            }

            @Override
            public void onResult(Result2<TeamGroupPatientCaseBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView4.psPatientCaseList(result.getData());
                } else {
                    mView4.psShowErrorMsg(4, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                mView4.psShowErrorMsg(4, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView4.psShowErrorMsg(4, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Closes the tag-4 indicator whether the request succeeded or failed.
                mView4.psShowLoading(4, false);
            }
        });

    }
}
