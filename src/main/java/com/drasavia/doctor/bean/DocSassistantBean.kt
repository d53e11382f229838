/*
 * Immutable holder pairing each of three nullable lists with a String, plus tips; intervention and
 * treatment lists share one element type.
 */
package com.drasavia.doctor.bean

/**
 * The three lists may be null, so callers must null-check before iterating; the String fields are
 * never null.
 */
data class DocSassistantBean(
    val drugsBook: String,
    val drugsList: List<Drugs>?, // 药物
    val interventionBook: String,
    val interventionModeList: List<TreatmentMethod>?, // 干预方式
    val tips: String, // 提示
    val treatmentMethodBook: String,
    val treatmentMethodList: List<TreatmentMethod>? // 治疗方式
)
