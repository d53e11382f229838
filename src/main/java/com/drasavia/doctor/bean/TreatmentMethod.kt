/*
 * Only jumpType can be changed after construction, and it defaults to -1 when omitted.
 */
package com.drasavia.doctor.bean

data class TreatmentMethod(
    val content: String,
    var jumpType: Int = -1,
    val parameter: String,
    val picture: String
)
