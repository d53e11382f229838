/*
 * Pairs the request calls and the screen callbacks for one automatic follow-up plan's detail
 * screen. Each request method in Data has a matching ps-prefixed method in View, which the
 * implementer calls once the server accepts the request, and both sides identify plans by long
 * pids.
 */
package com.drasavia.doctor.mvp.follow.auto;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AutoFLDetailsBean;

import java.util.List;

public interface AutoFLDetailsContract {

    /**
     * The no-argument callbacks only signal success, so any value the screen shows afterwards
     * comes from what it sent itself or from a fresh load.
     */
    interface View extends BaseView {

        //获取到自动随访计划详情
        public void psFindAutoFollowUpPlanByPid(AutoFLDetailsBean detailsBean);

        //更改计划标题成功
        public void psEditFollowUpPushTitle();

        //设置推送时间成功
        public void psEditFollowUpPushTime();

        //修改问卷
        public void psEditFollowUpPushQn();

        //修改随访患者
        public void psFindFollowUpPushPatient();

        //删除随访计划
        public void psDelFollowUpPlan();

        //切换随访推送开关
        public void psSwitchFollowUpPush(int switchFlag);
    }
    interface Data {
        public void findAutoFollowUpPlanByPid(long pid);

        //编辑随访标题
        public void editFollowUpPushTitle(long pid,String title);

        //设置推送时间
        public void editFollowUpPushTime(long doctorPid,long followUpPid,List<String> pushTimeList);

        //修改问卷
        public void editFollowUpPushQn(long doctorPid,long followUpPid,List<Long> questionnairePidList);

        //修改随访患者
        public void findFollowUpPushPatient(long doctorPid,long followUpPid,List<Long> userPidList);

        //删除随访计划
        public void delFollowUpPlan(long pid);

        //切换随访推送开关
        public void switchFollowUpPush(long followUpPid,int switchFlag);

    }
}
