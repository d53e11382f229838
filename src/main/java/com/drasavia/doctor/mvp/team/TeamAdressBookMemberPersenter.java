/*
 * Sends two group POST requests and reports both to one view, telling them apart by tag.
 * addGroupMember adds a list of user ids to an existing group under tag 1, and createGroup builds
 * a new group under tag 2. Each callback shows loading before the request, treats only code 1 as
 * success and hides loading at the end. Otherwise it shows the server message, a local bad-data
 * string or a network-error string. Only createGroup returns data, the new group's
 * TeamMafaGroupInfoBean.
 */
package com.drasavia.doctor.mvp.team;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TeamAdressBookMemberPersenter implements TeamAdressBookMemberContract.Data {
    private Context mContext;
    private TeamAdressBookMemberContract.View mView;

    public TeamAdressBookMemberPersenter(Context context, TeamAdressBookMemberContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void addGroupMember(long doctorPid, long groupPid, List<Long> userPidList) {
        Map<String,Object> map = new HashMap<>();
        map.put("doctorPid",doctorPid);
        map.put("groupPid",groupPid);
        // The whole id list is one map value, so every id reaches the server in a single request.
        map.put("userPidList",userPidList);
        RequestTool.post2(false, "group/addGroupMember", map,null,mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(1,true);
            }

            @Override
            public void onResult(Result2<String> response, Call call, Response response2) {
                if(response.getCode() == 1){
                    // The reply's data is not read; success is reported only through this call.
                    mView.psAddGroupMemberResult();
                }else {
                    mView.psShowErrorMsg(1,response.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errMsg) {
                mView.psShowErrorMsg(1,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(1,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String body, Exception e) {
                mView.psShowLoading(1,false);
            }
        });
    }

    @Override
    public void createGroup(long patientPid,int groupType,String topic,List<Long> doctorList) {
        Map<String,Object> map = new HashMap<>();
        // -1 means no patient, so the key is left out rather than sent.
        if(patientPid!=-1){
            map.put("patientPid",patientPid);
        }
        // TextUtils.isEmpty is true for null and for a zero-length string, so both leave topic
        // out. A topic made only of spaces is still sent.
        if(!TextUtils.isEmpty(topic)){
            map.put("topic",topic);
        }
        // groupType and doctorList are always sent. For example, createGroup(-1, 1, "", ids) sends
        // only groupType and doctorList.
        map.put("groupType",groupType);
        map.put("doctorList",doctorList);
        RequestTool.post2(false, "group/createGroup", map,null,mContext, new CommonCallback2<TeamMafaGroupInfoBean>(new TypeToken<Result2<TeamMafaGroupInfoBean>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                mView.psShowLoading(2,true);
            }

            @Override
            public void onResult(Result2<TeamMafaGroupInfoBean> response, Call call, Response response2) {
                if(response.getCode() == 1){
                    mView.psCreateGroupResult(response.getData());
                }else {
                    mView.psShowErrorMsg(2,response.getMsg());
                }
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errMsg) {
                mView.psShowErrorMsg(2,mContext.getString(R.string.abnormal_data_local));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(2,mContext.getString(R.string.net_error));
            }

            @Override
            public void onAfter(String body, Exception e) {
                mView.psShowLoading(2,false);
            }
        });
    }
}
