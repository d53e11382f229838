/*
 * Declares a paged query for a patient's uses of one dictionary drug, tagged by psType, and the
 * view method receiving a MedicationDetailsBean.
 */
package com.drasavia.doctor.mvp.medication;

import com.drasavia.doctor.base.BaseView;
import com.drasavia.doctor.bean.MedicationDetailsBean;

public interface MedicationDetailsContract {

    interface View extends BaseView {
        void psDrugUseListResult(MedicationDetailsBean data);
    }

    interface Data {
        void drugUseList(int psType, int pageNum, int pageSize, long patientPid, long drugDictPid);
    }
}
