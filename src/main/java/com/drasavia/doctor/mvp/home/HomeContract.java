/*
 * Declares the home screen's three requests (the patient list page, the post-operative pending
 * count and the default labels) and the view callbacks that each one reports to.
 */
package com.drasavia.doctor.mvp.home;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.HomeBean;
import com.drasavia.doctor.bean.LabelBean;

import java.util.List;

public interface HomeContract {

    interface Data{
        /**
         * 医生的患者列表
         */
        void getHomePatientList(long labelPid, int sortIndex, int pageNum, int pageSize, long doctorPid, String keyword);

        /**
         * 获取术后待处理数据个数
         */
        void getRecoveryReportCount();

        /**
         * 查询系统默认标签
         */
        void getDefaultLabelList();
    }


    /**
     * Each callback answers one Data request. psHomePatientList echoes labelPid and the ordering
     * value so a page can be matched to its filter.
     */
    interface View extends BaseView {

        /**
         * 返回患者列表
         */
        void psHomePatientList(long labelPid, int orderType, HomeBean homeBean);

        /**
         * 返回术后待处理数据个数
         */
        void psShowRecoveryCount(int count);

        /**
         * 返回标签列表
         */
        void psLabelFilterList(List<LabelBean> labelFilterList);
    }
}
