/*
 * Contract for fetching one DocSassistantBean for a patient and disease type: Data requests it,
 * and View receives it.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.DocSassistantBean

interface DoctorHelperContract {

    interface Data{

        fun APIdoctorHelper(diseaseType: Int, patientPid: Long)
    }

    interface View:BaseView2 {
        fun psAPIdoctorHelper(data: DocSassistantBean)
    }

}
