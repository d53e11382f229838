/*
 * Loads a group patient's details over HTTP GET and hands each result to a view. Each of the three
 * methods builds a parameter map, sends it to its own group endpoint, and attaches a
 * CommonCallback2 that turns the response into a view call. The callback shows loading before the
 * request and hides it afterwards. It delivers the data when the result code is 1, and otherwise
 * shows an error message. Patient info and case process report to mView with slots 0 and 1, and
 * topic history reports to mView2 with slot 2. The slot number lets a view tell which request a
 * loading or error call belongs to.
 */
package com.drasavia.doctor.mvp.team;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.TeamPatientCaseProcessBean;
import com.drasavia.doctor.bean.TeamPatientInfoBean;
import com.drasavia.doctor.bean.TeamPatientTopicSummaryBean;
import com.drasavia.doctor.utils.network.CommonCallback2;
import com.drasavia.doctor.utils.network.RequestTool;
import com.drasavia.doctor.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TeamGroupPatientInfoPersenter implements TeamGroupPatientInfoContract.Data {
   /**
    * Used to pass to RequestTool and to resolve the localized error strings shown on data or
    * network failure.
    */
   private Context mContext;
   private TeamGroupPatientInfoContract.View mView;
   /**
    * Receives only topic-history results. It can be a different object from mView, so both must be
    * non-null if all three methods are used.
    */
   private TeamGroupPatientInfoContract.View2 mView2;

   public TeamGroupPatientInfoPersenter(Context context, TeamGroupPatientInfoContract.View v, TeamGroupPatientInfoContract.View2 v2) {
      this.mContext = context;
      this.mView = v;
      this.mView2 = v2;
   }

   /**
    * Requests group/patientInfo for one patient in one group and reports to mView under slot 0.
    */
   public void getPatientInfo(long groupPid, long patientPid) {
      Map<String, Object> params = new HashMap();
      params.put("groupPid", groupPid);
      params.put("patientPid", patientPid);
      // The anonymous TypeToken subclass captures the full generic type
      // Result2<TeamPatientInfoBean>, which Gson needs in order to deserialize the envelope and
      // its data field; a plain class literal would lose the type argument.
      RequestTool.get(false, "group/patientInfo", params, this.mContext, new CommonCallback2<TeamPatientInfoBean>(new TypeToken<Result2<TeamPatientInfoBean>>() {
      }.getType()) {
         // Slot 0 marks this as the patient-info request in every loading and error call to the
         // view.
         public void onBefore(BaseRequest request) {
            TeamGroupPatientInfoPersenter.this.mView.psShowLoading(0, true);
         }

         public void onResult(Result2<TeamPatientInfoBean> result, Call call, Response response) {
            // Only code 1 counts as success. Any other code shows the server's own message instead
            // of the data.
            if(result.getCode() == 1) {
               TeamGroupPatientInfoPersenter.this.mView.psPatientInfo(result.getData());
            } else {
               TeamGroupPatientInfoPersenter.this.mView.psShowErrorMsg(0, result.getMsg());
            }

         }

         // A response whose data could not be handled shows the local "abnormal data" string
         // rather than any server text.
         public void onDataError(Call call, Response response, Exception e, String fullData) {
            TeamGroupPatientInfoPersenter.this.mView.psShowErrorMsg(0, TeamGroupPatientInfoPersenter.this.mContext.getString(R.string.abnormal_data_local));
         }

         // Network or HTTP failures show the generic network-error string.
         public void onError(Call call, Response response, Exception e) {
            TeamGroupPatientInfoPersenter.this.mView.psShowErrorMsg(0, TeamGroupPatientInfoPersenter.this.mContext.getString(R.string.net_error));
         }

         // Paired with onBefore so the loading state for slot 0 is turned off again.
         public void onAfter(String s, Exception e) {
            TeamGroupPatientInfoPersenter.this.mView.psShowLoading(0, false);
         }
      });
   }

   /**
    * Same flow as getPatientInfo, but paged by pageNum and pageSize, sent to
    * group/patientCaseProcess, and reported to mView under slot 1.
    */
   public void getPatientCaseProcess(int pageNum, int pageSize, long groupPid, long patientPid) {
      Map<String, Object> params = new HashMap();
      params.put("pageNum", pageNum);
      params.put("pageSize", pageSize);
      params.put("groupPid", groupPid);
      params.put("patientPid", patientPid);
      RequestTool.get(false, "group/patientCaseProcess", params, this.mContext, new CommonCallback2<TeamPatientCaseProcessBean>(new TypeToken<Result2<TeamPatientCaseProcessBean>>() {
      }.getType()) {
         public void onBefore(BaseRequest request) {
            TeamGroupPatientInfoPersenter.this.mView.psShowLoading(1, true);
         }

         public void onResult(Result2<TeamPatientCaseProcessBean> result, Call call, Response response) {
            if(result.getCode() == 1) {
               TeamGroupPatientInfoPersenter.this.mView.psPatientCaseProcess(result.getData());
            } else {
               TeamGroupPatientInfoPersenter.this.mView.psShowErrorMsg(1, result.getMsg());
            }

         }

         public void onDataError(Call call, Response response, Exception e, String fullData) {
            TeamGroupPatientInfoPersenter.this.mView.psShowErrorMsg(1, TeamGroupPatientInfoPersenter.this.mContext.getString(R.string.abnormal_data_local));
         }

         public void onError(Call call, Response response, Exception e) {
            TeamGroupPatientInfoPersenter.this.mView.psShowErrorMsg(1, TeamGroupPatientInfoPersenter.this.mContext.getString(R.string.net_error));
         }

         public void onAfter(String s, Exception e) {
            TeamGroupPatientInfoPersenter.this.mView.psShowLoading(1, false);
         }
      });
   }

   /**
    * Same paged flow for group/groupTopicHistory with an extra type filter. Unlike the other two
    * methods, every callback here goes to mView2 under slot 2.
    */
   public void getGroupTopicHistory(int pageNum, int pageSize, long groupPid, long patientPid, int type) {
      Map<String, Object> params = new HashMap();
      params.put("pageNum", pageNum);
      params.put("pageSize", pageSize);
      params.put("groupPid", groupPid);
      params.put("patientPid", patientPid);
      params.put("type", type);
      RequestTool.get(false, "group/groupTopicHistory", params, this.mContext, new CommonCallback2<TeamPatientTopicSummaryBean>(new TypeToken<Result2<TeamPatientTopicSummaryBean>>() {
      }.getType()) {
         public void onBefore(BaseRequest request) {
            // This uses mView2 rather than mView, so a null mView2 fails here even when mView is
            // set.
            TeamGroupPatientInfoPersenter.this.mView2.psShowLoading(2, true);
         }

         public void onResult(Result2<TeamPatientTopicSummaryBean> result, Call call, Response response) {
            if(result.getCode() == 1) {
               TeamGroupPatientInfoPersenter.this.mView2.psGroupTopicHistory(result.getData());
            } else {
               TeamGroupPatientInfoPersenter.this.mView2.psShowErrorMsg(2, result.getMsg());
            }

         }

         public void onDataError(Call call, Response response, Exception e, String fullData) {
            TeamGroupPatientInfoPersenter.this.mView2.psShowErrorMsg(2, TeamGroupPatientInfoPersenter.this.mContext.getString(R.string.abnormal_data_local));
         }

         public void onError(Call call, Response response, Exception e) {
            TeamGroupPatientInfoPersenter.this.mView2.psShowErrorMsg(2, TeamGroupPatientInfoPersenter.this.mContext.getString(R.string.net_error));
         }

         public void onAfter(String s, Exception e) {
            TeamGroupPatientInfoPersenter.this.mView2.psShowLoading(2, false);
         }
      });
   }
}
