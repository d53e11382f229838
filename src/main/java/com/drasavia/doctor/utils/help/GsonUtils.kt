/*
 * Holds one shared Gson instance, created lazily under synchronization; the class can't be
 * instantiated.
 */
package com.drasavia.doctor.utils.help

import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode

class GsonUtils private constructor() {

    companion object {
        val INSTANCE: Gson by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Gson()
        }
    }
}
