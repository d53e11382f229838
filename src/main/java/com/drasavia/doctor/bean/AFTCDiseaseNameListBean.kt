/*
 * Holds a list of disease name strings.
 */
package com.drasavia.doctor.bean

data class AFTCDiseaseNameListBean(
    val diseaseNameList: List<String>
)
