/*
 * Immutable pair of a title string and an Int image value, both required.
 */
package com.drasavia.doctor.bean

data class PatientFunBean(val title: String,val imgLocal: Int)
