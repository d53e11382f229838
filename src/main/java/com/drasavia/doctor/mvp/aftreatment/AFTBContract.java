package com.drasavia.doctor.mvp.aftreatment;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.AFBECGBean;
import com.drasavia.doctor.bean.EntryFormBean;
import com.drasavia.doctor.bean.HiresearchRishBean;
import com.drasavia.doctor.bean.PpgHeartResult;

import java.util.List;

/**
 * Contract for the heart rate and ECG screens. The View has fewer callbacks than Data has
 * requests.
 */
public interface AFTBContract {
    interface Data
    {
        /**
         * 按日期查看单次心率趋势图
         * @param patientPid
         * @param startTime
         * @param endTime
         */
         void selectHiresearch(long patientPid,String startTime, String endTime);
        /**
         * 按日期查看单次心率详细信息
         * @param patientPid
         * @param day
         * @param date
         */
         void selectHiResearch2(long patientPid,int day, String date);

        /**
         * 按日期查看云平台心电心率区间
         *
         * @param patientPid
         * @param day
         * @param startTime
         * @param endTime
         */
         void getECG(long patientPid,int day,String startTime,String endTime);

        /**
         * 按日期查看以及获取日选中云平台心电详细信息接口
         * @param patientPid
         * @param page
         * @param date
         */
         void getECG2(long patientPid,int page,String date);

        /**
         * 获取5分钟心率监测结果接口
         *
         * @param patientPid
         */
         void selectHeartRateResult(long patientPid);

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
          * Neither the two Hiresearch requests nor the two ECG requests have separate callbacks;
          * their results arrive here and in psECG with an index.
          */
         void psSelectHiresearchResult(int index,HiresearchRishBean data);
         void psECG(int index,List<AFBECGBean> data);
         void psHeartRateResult(PpgHeartResult data);
        void psLatestEmergency(EntryFormBean data);
    }


}
