/*
 * Holds a disease name, an Int status and a picture string, compared by value.
 */
package com.drasavia.doctor.bean

data class CoMorbidityBean(
	val diseaseName: String,
	val diseaseStatus: Int,
	val picture: String
)
