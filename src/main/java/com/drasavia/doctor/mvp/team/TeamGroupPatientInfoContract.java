/*
 * Declares the three requests behind a team group's patient detail screen and the two view
 * callbacks that receive their results. Patient info and case process report to View, and topic
 * history reports to the separate View2.
 */
package com.drasavia.doctor.mvp.team;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.TeamPatientCaseProcessBean;
import com.drasavia.doctor.bean.TeamPatientInfoBean;
import com.drasavia.doctor.bean.TeamPatientTopicSummaryBean;

public interface TeamGroupPatientInfoContract {
   public interface Data {
      void getPatientInfo(long groupPid, long patientPid);

      void getPatientCaseProcess(int pageNum, int pageSize, long groupPid, long patientPid);

      void getGroupTopicHistory(int pageNum, int pageSize, long groupPid, long patientPid, int type);
   }

   /**
    * View2 is split out so topic history can go to a different receiver than patient info and case
    * process.
    */
   public interface View2 extends BaseView {
      void psGroupTopicHistory(TeamPatientTopicSummaryBean topicSummary);
   }

   public interface View extends BaseView {
      void psPatientInfo(TeamPatientInfoBean patientInfo);

      void psPatientCaseProcess(TeamPatientCaseProcessBean caseProcess);
   }
}
