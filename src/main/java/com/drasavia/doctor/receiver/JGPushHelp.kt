/*
 * Singleton whose setAliasAndTags accepts a Context and a flag but runs no statements.
 */
package com.drasavia.doctor.receiver

import android.content.Context

object JGPushHelp {
    fun setAliasAndTags(context: Context, unKnown: Boolean) {
    }
}
