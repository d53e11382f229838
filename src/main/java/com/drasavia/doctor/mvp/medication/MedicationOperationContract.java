/*
 * Declares close and delete actions on a drug-use record by its id, each tagged by psType, plus
 * two data-free view callbacks.
 */
package com.drasavia.doctor.mvp.medication;

import com.drasavia.doctor.base.BaseView;

public interface MedicationOperationContract {
    interface View extends BaseView {
        void psCloseMedicationResult();

        void psDeleteMedicationResult();
    }

    interface Data {
        void closeMedication(int psType, long drugUsePid);

        void deleteMedication(int psType, long drugUsePid);
    }
}
