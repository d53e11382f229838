/*
 * Groups DrugCBean records into three separate lists: bloodFat, bloodGlucose and bloodPressure.
 */
package com.drasavia.doctor.bean

data class DrugCommendBean(
    val bloodFat: List<DrugCBean>,
    val bloodGlucose: List<DrugCBean>,
    val bloodPressure: List<DrugCBean>
)
