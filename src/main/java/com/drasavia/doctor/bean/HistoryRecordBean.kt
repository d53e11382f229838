/*
 * Mutable title, unit and time strings, each optional at construction and reassignable later.
 */
package com.drasavia.doctor.bean

data class HistoryRecordBean(
    var title: String = "",
    var unit: String = "",
    var time: String = "",
)
