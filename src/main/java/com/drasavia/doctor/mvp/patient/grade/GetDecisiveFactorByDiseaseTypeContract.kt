/*
 * Contract for loading the GradeInfluencFactorBean2 list for a disease type and patient through
 * getDecisiveFactorByDiseaseType. The View receives a nullable mutable list.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.GradeInfluencFactorBean2

interface GetDecisiveFactorByDiseaseTypeContract {

    interface Data{

        fun APIgetDecisiveFactorByDiseaseType(
         diseaseType : Int,
         patientPid : Long
                                             )
    }

    interface View:BaseView2 {

        fun psAPIgetDecisiveFactorByDiseaseType( dataList : MutableList<GradeInfluencFactorBean2>?)

    }
}
