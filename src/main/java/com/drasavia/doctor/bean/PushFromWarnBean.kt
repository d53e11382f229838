/*
 * Pairs a Long pid with a WarningCopyWritingVo that may be null, so readers must check it first.
 */
package com.drasavia.doctor.bean

data class PushFromWarnBean(
        val pid: Long,
        val warningCopyWritingVo: WarningCopyWritingVo?
)
