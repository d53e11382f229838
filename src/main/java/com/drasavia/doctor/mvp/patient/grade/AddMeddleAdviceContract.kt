/*
 * Contract for saving an advice text for a patient: Data sends it with the disease type and the
 * patient and user ids, and View gets back a nullable message.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2

interface AddMeddleAdviceContract {

    interface Data{

        fun APIaddMeddleAdvice(
         advice : String,
         diseaseType : Int,
         patientPid : Long,
         userPid : Long
                                )
    }

    interface View:BaseView2 {

        fun psAPIaddMeddleAdvice( msg : String?)

    }
}
