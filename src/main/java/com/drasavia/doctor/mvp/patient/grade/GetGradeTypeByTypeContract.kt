/*
 * Contract for loading the GradeInfoBean grade types of a disease type. The View's list parameter
 * is non-null, so null is never delivered.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.GradeInfoBean

interface GetGradeTypeByTypeContract {

    interface Data{

        fun APIgetGradeTypeByType(diseaseType : Int)

    }

    interface View:BaseView2 {

        fun psAPIgetGradeTypeByType( dataList : MutableList<GradeInfoBean>)

    }
}
