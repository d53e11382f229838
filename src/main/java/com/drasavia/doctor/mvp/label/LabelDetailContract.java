/*
 * Declares the label detail screen's two requests: a paged search of patients under a label, and a
 * batch add of patients to that label. Each request is answered through its own view interface.
 */
package com.drasavia.doctor.mvp.label;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.LabelPatientBean;

import java.util.List;

public interface LabelDetailContract {

    interface Data{
        /**
         * 分页查询标签内患者
         */
        void selectPageByLabel(int pageNum, int pageSize, long doctorPid, long labelPid, String patientName, int isUnderLabel);

        /**
         * 标签添加患者，批量
         */
        void addPatientList2Label(long doctorPid, long labelPid, List<Long> patientList);

    }


    interface View extends BaseView {
        void psSelectPageByLabel(LabelPatientBean page);
    }

    interface View2 extends BaseView {
        void psAddPatientList2LabelResult();
    }
}
