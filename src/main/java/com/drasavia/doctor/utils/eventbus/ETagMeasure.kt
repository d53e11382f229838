/*
 * Event payload that pairs an integer tag with two optional extra values, and defines two tag
 * constants.
 */
package com.drasavia.doctor.utils.eventbus

class ETagMeasure @JvmOverloads constructor(var tag1: Int, var tag2: Any = 0, var tag3: Any = 0) {
    companion object {
        const val REFRE_COMMON_MEASUREONE = 7300
        const val REFRE_COMMON_MEASUREONE_INFLUENCEFACTOR = 7301
    }
}
