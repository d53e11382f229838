/*
 * Declares submitting advice, drug names and pictures for a patient, plus the view callback for
 * the reply string.
 */
package com.drasavia.doctor.mvp.patient

import com.drasavia.doctor.base.BaseView

interface PrescribeDrugsForPatientContract {
    interface View : BaseView {
        fun psPrescribeDrugsForPatient(msg: String?)
    }

    interface Data {
        fun prescribeDrugsForPatient(advice: String, drugsNameList: List<String>, patientPid: Long, pictureList: List<String>, userPid: Long)
    }

}
