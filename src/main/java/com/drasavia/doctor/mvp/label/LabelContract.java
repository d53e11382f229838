package com.drasavia.doctor.mvp.label;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.LabelBean;

import java.util.List;

public interface LabelContract {

    interface Data{
        /**
         * doctorPid	Long	否
         * title
         */
        void addLabel(long doctorPid, String title);

        /**
         * doctorPid	Long	否
         */
        void selectDocAllLabel(long doctorPid);

        /**
         * labelPid	Long	否
         */
        void deleteLabel(long labelPid);

        /**
         * title	String	否
         * labelPid	Long	否
         */
        void updateLabel(String title, long labelPid);

        /**
         * 查询患者标签
         * doctorPid	Long	否
         * patientPid	Long	否
         */
        void selectPatientLabel(long doctorPid, long patientPid);

        /**
         * 修改患者标签
         * patientPid	Long	否
         * doctorPid	Long	否
         * labelList	Array	否
         */
        void updataPatientLabel(long patientPid, long doctorPid, List labelPids);

        /**
         * 标签移除患者
         * position	Int	否
         * labelPid	Long	是
         * patientPid
         */
        void deletePatientInLabel(int position, long labelPid, long patientPid);
    }


    /**
     * Each operation has its own View interface with a single callback. A screen implements only
     * the results it needs.
     */
    interface View3 extends BaseView {
        void psDocAllLabel(List<LabelBean> labels);
    }
    interface View2 extends BaseView {
        void psUpdataPatientLabelResult();
    }
    interface View1 extends BaseView {
        void psAddLabelResult();
    }
    interface View4 extends BaseView {
        void psPatientLabel(List<LabelBean> labels);
    }
    interface View5 extends BaseView {
        void psDeleteLabelResult();
    }
    interface View7 extends BaseView {
        void psUpdateLabelResult();
    }
    /**
     * position is passed through from deletePatientInLabel so the view can remove that row.
     */
    interface View6 extends BaseView {
        void psDeletePatientInLabelResult(int position);
    }
}
