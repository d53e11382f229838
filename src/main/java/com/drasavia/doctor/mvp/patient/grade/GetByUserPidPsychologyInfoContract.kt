/*
 * Contract for loading a user's list of PsychologyInfoBean records. The View takes a nullable
 * mutable list, so it has to handle a missing result.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.PsychologyInfoBean

interface GetByUserPidPsychologyInfoContract {

    interface Data{

        fun APIgetByUserPidPsychologyInfo( userPid : Long)

    }

    interface View:BaseView2 {

        fun psAPIgetByUserPidPsychologyInfo(dataList : MutableList<PsychologyInfoBean>?)

    }
}
