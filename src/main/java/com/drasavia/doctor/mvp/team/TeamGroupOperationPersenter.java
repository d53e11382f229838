package com.drasavia.doctor.mvp.team;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Presenter for group edits and membership actions. Each request reports through one view and a
 * fixed tag: 0 edit info and 1 quit on View, 2 notice on View2, 3 end share on View3. The unread
 * clear uses View4 and reports success only.
 */
public class TeamGroupOperationPersenter implements TeamGroupOperationContract.Data {
   private Context mContext;
   private TeamGroupOperationContract.View mView;
   private TeamGroupOperationContract.View2 mView2;
   private TeamGroupOperationContract.View3 mView3;
   private TeamGroupOperationContract.View4 mView4;

   /**
    * Each view is dereferenced only inside the callbacks of its own requests, so a view is used
    * only when one of its requests is made.
    */
   public TeamGroupOperationPersenter(Context context, TeamGroupOperationContract.View v, TeamGroupOperationContract.View2 v2, TeamGroupOperationContract.View3 v3, TeamGroupOperationContract.View4 v4) {
      this.mContext = context;
      this.mView = v;
      this.mView2 = v2;
      this.mView3 = v3;
      this.mView4 = v4;
   }

   /**
    * Tag 0 on View. On success the view gets back the name and photo URL that were sent. The
    * String data in the result is never read.
    */
   public void updateGroupInfo(long doctorPid, String groupName, String groupPhotoUrl, long groupPid) {
      Map<String, Object> params = new HashMap();
      params.put("doctorPid", doctorPid);
      params.put("groupName", groupName);
      params.put("groupPhotoUrl", groupPhotoUrl);
      params.put("groupPid", groupPid);
      RequestTool.post2(false, "group/updateGroupInfo", params, null, this.mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
      }.getType()) {
         // The loading indicator for tag 0 is shown here and hidden in onAfter, which OkGo calls
         // after both the success and the failure callbacks.
         public void onBefore(BaseRequest request) {
            TeamGroupOperationPersenter.this.mView.psShowLoading(0, true);
         }

         public void onResult(Result2<String> result, Call call, Response response) {
            // Only code 1 counts as success. Any other code shows the server's message under the
            // same tag, so the view knows which request failed.
            if(result.getCode() == 1) {
               TeamGroupOperationPersenter.this.mView.psUpdateGroupInfo(groupName, groupPhotoUrl);
            } else {
               TeamGroupOperationPersenter.this.mView.psShowErrorMsg(0, result.getMsg());
            }

         }

         // Both failure callbacks show a fixed local string, so exception text never reaches the
         // user.
         public void onDataError(Call call, Response response, Exception e, String fullData) {
            TeamGroupOperationPersenter.this.mView.psShowErrorMsg(0, TeamGroupOperationPersenter.this.mContext.getString(R.string.abnormal_data_local));
         }

         public void onError(Call call, Response response, Exception e) {
            TeamGroupOperationPersenter.this.mView.psShowErrorMsg(0, TeamGroupOperationPersenter.this.mContext.getString(R.string.net_error));
         }

         public void onAfter(String s, Exception e) {
            TeamGroupOperationPersenter.this.mView.psShowLoading(0, false);
         }
      });
   }

   /**
    * Tag 1 on View. On success the view is given the id of the group that was left, not data from
    * the response.
    */
   public void quitGroup(long groupPid, long userPid) {
      Map<String, Object> params = new HashMap();
      params.put("groupPid", groupPid);
      params.put("userPid", userPid);
      RequestTool.post2(false, "group/quitGroup", params, null, this.mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
      }.getType()) {
         public void onBefore(BaseRequest request) {
            TeamGroupOperationPersenter.this.mView.psShowLoading(1, true);
         }

         public void onResult(Result2<String> result, Call call, Response response) {
            if(result.getCode() == 1) {
               TeamGroupOperationPersenter.this.mView.psQuitGroup(groupPid);
            } else {
               TeamGroupOperationPersenter.this.mView.psShowErrorMsg(1, result.getMsg());
            }

         }

         public void onDataError(Call call, Response response, Exception e, String fullData) {
            TeamGroupOperationPersenter.this.mView.psShowErrorMsg(1, TeamGroupOperationPersenter.this.mContext.getString(R.string.abnormal_data_local));
         }

         public void onError(Call call, Response response, Exception e) {
            TeamGroupOperationPersenter.this.mView.psShowErrorMsg(1, TeamGroupOperationPersenter.this.mContext.getString(R.string.net_error));
         }

         public void onAfter(String s, Exception e) {
            TeamGroupOperationPersenter.this.mView.psShowLoading(1, false);
         }
      });
   }

   /**
    * Tag 2 on View2. pid, version and createTime are forwarded exactly as given. On success the
    * view receives the content that was sent.
    */
   public void addGroupNotice(String content, String createTime, long groupPid, long pid, int version) {
      Map<String, Object> params = new HashMap();
      params.put("content", content);
      params.put("createTime", createTime);
      params.put("groupPid", groupPid);
      params.put("pid", pid);
      params.put("version", version);
      RequestTool.post2(false, "group/persistGroupAnnouncement", params, null, this.mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
      }.getType()) {
         public void onBefore(BaseRequest request) {
            TeamGroupOperationPersenter.this.mView2.psShowLoading(2, true);
         }

         public void onResult(Result2<String> result, Call call, Response response) {
            if(result.getCode() == 1) {
               TeamGroupOperationPersenter.this.mView2.psAddGroupNotice(content);
            } else {
               TeamGroupOperationPersenter.this.mView2.psShowErrorMsg(2, result.getMsg());
            }

         }

         public void onDataError(Call call, Response response, Exception e, String fullData) {
            TeamGroupOperationPersenter.this.mView2.psShowErrorMsg(2, TeamGroupOperationPersenter.this.mContext.getString(R.string.abnormal_data_local));
         }

         public void onError(Call call, Response response, Exception e) {
            TeamGroupOperationPersenter.this.mView2.psShowErrorMsg(2, TeamGroupOperationPersenter.this.mContext.getString(R.string.net_error));
         }

         public void onAfter(String s, Exception e) {
            TeamGroupOperationPersenter.this.mView2.psShowLoading(2, false);
         }
      });
   }

   /**
    * Tag 3 on View3. On success the view receives the conclusion that was sent, which closes the
    * share locally without a reload.
    */
   public void endShare(long doctorPid, long groupPid, long patientPid, String conclusion) {
      Map<String, Object> params = new HashMap();
      params.put("doctorPid", doctorPid);
      params.put("groupPid", groupPid);
      params.put("patientPid", patientPid);
      params.put("conclusion", conclusion);
      RequestTool.post2(false, "group/endShare", params, null, this.mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
      }.getType()) {
         public void onBefore(BaseRequest request) {
            TeamGroupOperationPersenter.this.mView3.psShowLoading(3, true);
         }

         public void onResult(Result2<String> result, Call call, Response response) {
            if(result.getCode() == 1) {
               TeamGroupOperationPersenter.this.mView3.psEndShare(conclusion);
            } else {
               TeamGroupOperationPersenter.this.mView3.psShowErrorMsg(3, result.getMsg());
            }

         }

         public void onDataError(Call call, Response response, Exception e, String fullData) {
            TeamGroupOperationPersenter.this.mView3.psShowErrorMsg(3, TeamGroupOperationPersenter.this.mContext.getString(R.string.abnormal_data_local));
         }

         public void onError(Call call, Response response, Exception e) {
            TeamGroupOperationPersenter.this.mView3.psShowErrorMsg(3, TeamGroupOperationPersenter.this.mContext.getString(R.string.net_error));
         }

         public void onAfter(String s, Exception e) {
            TeamGroupOperationPersenter.this.mView3.psShowLoading(3, false);
         }
      });
   }

   /**
    * This request runs silently. It shows no loading, drops transport errors, data errors and
    * non-1 codes, and only tells View4 when the clear succeeds.
    */
   public void clearUnReadMessage(long groupPid, long patientPid, int messageType) {
      Map<String, Object> params = new HashMap();
      params.put("groupPid", groupPid);
      params.put("patientPid", patientPid);
      params.put("messageType", messageType);
      RequestTool.post2(false, "group/clearUnReadMessage", params, null, this.mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
      }.getType()) {
         // Left empty on purpose so that no loading indicator appears for this call.
         public void onBefore(BaseRequest request) {
         }

         public void onResult(Result2<String> result, Call call, Response response) {
            if(result.getCode() == 1) {
               TeamGroupOperationPersenter.this.mView4.psClearUnReadMessage();
            }

         }

         public void onDataError(Call call, Response response, Exception e, String fullData) {
         }

         public void onError(Call call, Response response, Exception e) {
         }

         public void onAfter(String s, Exception e) {
         }
      });
   }
}
