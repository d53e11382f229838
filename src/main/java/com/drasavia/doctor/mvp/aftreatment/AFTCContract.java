package com.drasavia.doctor.mvp.aftreatment;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AFTCDizzinessBean;
import com.drasavia.doctor.bean.AFTCEchocardiographyBean;
import com.drasavia.doctor.bean.EntryFormBean;

import java.util.List;

/**
 * Contract for the third treatment tab (blood pressure, echocardiography, latest entries of two
 * layouts and the danger factors); each Data request has one View callback.
 */
public interface AFTCContract {
    interface Data
    {
        /**
         * 按最新时间的查看血压生理指标接口
         *
         * @param patientPid
         * @param size
         * @param startTime
         * @param endTime
         */
        void getDizziness(long patientPid, int size, String startTime, String endTime);

        /**
         * 按最新时间的查看心脏超声生理指标接口
         *
         * @param patientPid
         * @param size
         */
        void getEchocardiography(long patientPid, int size);

        /**
         * 获取最近一次录入数据信息接口
         *
         * @param type
         * @param subType
         * @param pid
         * @param userPid
         */
        void getLayout(int type, int subType, long pid, long userPid);

        /**
         * 获取危险因素
         *
         * @param patientPid
         */
        void getDangerFactors(long patientPid);
    }
    interface View extends BaseView
    {
        void psLayout(EntryFormBean data);
        void psDangerFactors(List<String> data);
        void psDizziness(List<AFTCDizzinessBean> data);
        void psEchocardiography(List<AFTCEchocardiographyBean> data);
    }
}
