/*
 * Declares a single lookup of a doctor's patients by label, filtered by name and by isUnderLabel,
 * and the view callback that receives the matching records as a list.
 */
package com.drasavia.doctor.mvp.label;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.LabelPatientBean;

import java.util.List;

public interface LabelAllPatientContract {

    interface Data{
        /**
         * doctorPid	Long	否
         * labelPid	Long	否
         * patientName	String	否
         * isUnderLabel
         */
        void selecByLabel(long doctorPid, long labelPid, String patientName, int isUnderLabel);
    }


    interface View extends BaseView {
        void psSelecByLabel(List<LabelPatientBean.RecordsBean> bean);
    }
}
