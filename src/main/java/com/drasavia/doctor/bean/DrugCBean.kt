/*
 * Holds one drug record as an immutable data class with non-nullable properties; each list in
 * DrugCommendBean holds these records.
 */
package com.drasavia.doctor.bean

/**
 * As a data class, its equals, hashCode, toString and copy use every declared property; lang and
 * pictures are typed Any, so callers must cast them before use.
 */
data class DrugCBean(
    val attention: String,
    val barCode: String,
    val commonDrug: Int,
    val createTime: String,
    val createUserPid: Int,
    val customDrug: Int,
    val dailyDose: Int,
    val dailyUsage: Int,
    val drugComposition: String,
    val drugEffect: String,
    val drugName: String,
    val drugType: String,
    val efficacyMonitorAdvice: String,
    val englishName: String,
    val genericName: String,
    val lang: Any,
    val manufacturer: String,
    val medicationTime: String,
    val medicationWay: String,
    val packCount: Int,
    val packSpecificationCount: Int,
    val packSpecificationUnit: Int,
    val packSubCount: Int,
    val packSubUnit: Int,
    val packTotalUnit: Int,
    val packType: Int,
    val packUnit: Int,
    val pictures: Any,
    val pid: Int,
    val recommendation: String,
    val remark: String,
    val untowardEffect: String,
    val updateTime: String,
    val updateUserPid: Int,
    val version: Int
)
