/*
 * Holds the title, content, tip and button text for a warning.
 */
package com.drasavia.doctor.bean

data class WarningCopyWritingVo(
    val button: String,
    val content: String,
    val tip: String,
    val title: String
)
