/*
 * Pairs a Data request taking a type and user id with a View callback that receives a
 * GradeThreeMonthTarget, which may be null.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.GradeThreeMonthTarget

interface GetUserTargetByTypeContact {

    interface Data {

        fun APIgetUserTargetByType(type: Int, userPid: Long)

    }

    interface View : BaseView2 {

        fun psAPIgetUserTargetByType(data: GradeThreeMonthTarget?)

    }

}
