/*
 * Contract for loading GradeInfluencFactorBean2 items by disease type and user id. Unlike the
 * decisive-factor contract, the View gets a read-only, nullable List.
 */
package com.drasavia.doctor.mvp.patient.grade

import com.drasavia.doctor.base.BaseView2
import com.drasavia.doctor.bean.GradeInfluencFactorBean2

interface GetFactorByDiseaseType2Contract {

    interface Data{

        fun APIgetFactorByDiseaseType2( diseaseType : Int, userPid : Long)
    }

    interface View:BaseView2 {

        fun psAPIgetFactorByDiseaseType2(dataList : List<GradeInfluencFactorBean2>?)

    }
}
