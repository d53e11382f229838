package com.drasavia.doctor.mvp.aftreatment;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AFTABleedingrist;
import com.drasavia.doctor.bean.AFTACockcroftBean;
import com.drasavia.doctor.bean.AFTALiverHistoryBean;
import com.drasavia.doctor.bean.AFTATTR;
import com.drasavia.doctor.bean.AFTAWeightHistory;
import com.drasavia.doctor.bean.EntryFormBean;

import java.util.List;

/**
 * Contract for the patient history screen; each Data request has exactly one View callback that
 * receives its parsed result.
 */
public interface AFTAContract {
    /**
     * The risk-score requests send their count as historySize and the index-list requests send it
     * as size, under exactly those keys.
     */
    interface Data
    {
        /**
         * 查看云平台 出血风险评分
         * @param patientPid
         * @param historySize
         */
        void getBleedingrisk(long patientPid,int historySize);
        /**
         * 按最新时间的查看INR/TTR生理指标接口
         *
         * @param patientPid
         * @param size
         */
        void getTTR(long patientPid,int size);
        /**
         * 查看云平台 肝功能风险评分
         * @param patientPid
         * @param historySize
         */
        void getLiverHistory(long patientPid,int historySize);
        /**
         * 按最新时间的查看体重/BMI生理指标接口
         * @param patientPid
         * @param size
         */
        void getWeightHistory(long patientPid,int size);
        /**
         * 按最新时间的查看内生肌酐清除率生理指标接口
         * @param patientPid
         * @param size
         */
        void getCockcroftHistory(long patientPid ,int size);
        /**
         * 获取最近一次随访录入数据信息接口
         *
         * @param type
         * @param subType
         * @param pid
         * @param userPid
         */
        void getLatestEmergency(int type,int subType,long pid,long userPid);
    }
    interface View extends BaseView
    {
         /**
          * Lists arrive as parsed, and this interface sets no size or ordering rule.
          */
         void psBleedingriskHistory(List<AFTABleedingrist> data);
         void psTTR(List<AFTATTR> data);
         void psLiverHistory(List<AFTALiverHistoryBean> data);
         void psWeightHistory(List<AFTAWeightHistory> data);
         void psCockcroftHistory(List<AFTACockcroftBean> data);
         void psLatestEmergency(EntryFormBean data);
    }
}
