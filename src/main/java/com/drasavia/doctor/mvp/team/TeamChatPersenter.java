/*
 * Sends team-chat requests to the server and routes each reply to one of three view callbacks. The
 * requests share a patient case into a group, page through the patients a doctor can pick, resolve
 * a chat group id to the server's group info, and fetch a group's prompt info. Each method builds
 * a parameter map and hands it to RequestTool with a CommonCallback2, whose Gson TypeToken makes
 * the reply parse into a Result2 of the expected bean. The callback hooks drive the view: onBefore
 * shows loading, onResult treats code 1 as success, the two failure hooks show local strings, and
 * onAfter hides loading.
 */
package com.drasavia.doctor.mvp.team;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.TeamChatPromptBean;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;
import com.drasavia.doctor.bean.TeamSelectPatientBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds no request state of its own; every request method reads the fields set in the constructor
 * from inside its anonymous callback.
 */
public class TeamChatPersenter implements TeamChatContract.Data {

    /**
     * Used both as the request context and to load the localized error strings in the failure
     * hooks.
     */
    private Context mContext;
    /**
     * Receives only the case-sharing result, tagged 50.
     */
    private TeamChatContract.View mView;
    /**
     * Receives both the group lookup (tag 51) and the prompt info (tagged with the caller's
     * psType), so it must tell these replies apart by the tag.
     */
    private TeamChatContract.View2 mView2;
    /**
     * Receives only the selectable-patient page, tagged 53.
     */
    private TeamChatContract.View3 mView3;

    public TeamChatPersenter(Context mContext, TeamChatContract.View mView, TeamChatContract.View2 mView2, TeamChatContract.View3 mView3) {
        this.mContext = mContext;
        this.mView = mView;
        this.mView2 = mView2;
        this.mView3 = mView3;
    }

    /**
     * The bean is never sent to the server; it is only handed back to the view on success,
     * together with the topic, which is why both are final for use in the anonymous callback.
     */
    @Override
    public void sharedCases(long doctorPid, long groupPid, long patientPid, final String topic, final EmPatientInfoBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("doctorPid", doctorPid);
        params.put("groupPid", groupPid);
        params.put("patientPid", patientPid);
        params.put("topic", topic);

        RequestTool.post2(false, "group/sharedCases", params, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(50, true);
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Code 1 is the only success value checked; any other code shows the server's own
                // message under the same tag 50.
                if (result.getCode() == 1) {
                    mView.psSharedCases(topic, bean);
                } else {
                    mView.psShowErrorMsg(50, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                // No parsed Result2 exists in this hook, so a local string is shown instead of a
                // server message.
                mView.psShowErrorMsg(50, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(50, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Hides the indicator opened in onBefore; it uses the same tag 50, so the view can
                // match the pair.
                mView.psShowLoading(50, false);
            }
        });
    }

    /**
     * Passes pageNum and pageSize through unchanged, so paging arithmetic is up to the caller; for
     * example, pageNum 2 with pageSize 20 asks the server for its second page of 20.
     */
    @Override
    public void selectPatientList(int pageNum, int pageSize, long doctorPid, long groupPid) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("doctorPid", doctorPid);
        params.put("groupPid", groupPid);

        RequestTool.get(false, "group/selectPatientList", params, mContext, new CommonCallback2<TeamSelectPatientBean>(new TypeToken<Result2<TeamSelectPatientBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView3.psShowLoading(53, true);
            }

            @Override
            public void onResult(Result2<TeamSelectPatientBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView3.psSelectPatientList(result.getData());
                } else {
                    mView3.psShowErrorMsg(53, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                mView3.psShowErrorMsg(53, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView3.psShowErrorMsg(53, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView3.psShowLoading(53, false);
            }
        });
    }

    /**
     * Only easemobGroupPid is sent; psType stays local and is echoed to psMafaGroupPid, so the
     * view knows which action asked for the lookup. Loading and errors use the fixed tag 51, not
     * psType.
     */
    @Override
    public void getGroupPid(String easemobGroupPid, final int psType) {
        Map<String, Object> params = new HashMap<>();
        params.put("easemobGroupPid", easemobGroupPid);

        RequestTool.get(false, "group/getGroupPid", params, mContext, new CommonCallback2<TeamMafaGroupInfoBean>(new TypeToken<Result2<TeamMafaGroupInfoBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView2.psShowLoading(51, true);
            }

            @Override
            public void onResult(Result2<TeamMafaGroupInfoBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView2.psMafaGroupPid(result.getData(), psType);
                } else {
                    mView2.psShowErrorMsg(51, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                mView2.psShowErrorMsg(51, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView2.psShowErrorMsg(51, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView2.psShowLoading(51, false);
            }
        });
    }

    /**
     * Shows no loading indicator, since onBefore and onAfter are empty. Errors are tagged with the
     * caller's psType rather than a fixed number, so the chosen psType should not clash with 51,
     * which mView2 also receives.
     */
    @Override
    public void getPromptInfo(long groupPid, final int psType) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupPid", groupPid);

        RequestTool.get(false, "group/getPromptInfo", params, mContext, new CommonCallback2<TeamChatPromptBean>(new TypeToken<Result2<TeamChatPromptBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {

            }

            @Override
            public void onResult(Result2<TeamChatPromptBean> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    mView2.psGetPromptInfo(result.getData(), psType);
                } else {
                    mView2.psShowErrorMsg(psType, result.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String body) {
                mView2.psShowErrorMsg(psType, mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView2.psShowErrorMsg(psType, mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {

            }
        });
    }

}
