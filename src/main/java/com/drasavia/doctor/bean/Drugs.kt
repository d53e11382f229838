/*
 * Immutable record of a drug: its name, content and extra content text.
 */
package com.drasavia.doctor.bean

data class Drugs(
    val content: String,

    val extraContent: String,
    val name: String
)
