/*
 * Wraps android.util.Log behind one switch, ENABLE_LOGGER, which needShowLog sets. The d, i and w
 * calls and the single-message e call put the caller's file, line and method, read from the
 * current stack trace, in front of each message. The e overload that takes an exception skips that
 * prefix and hands the exception to Log.e.
 */
package com.drasavia.doctor.utils.net

import android.text.TextUtils
import android.util.Log

/**
 *Log日志打印
 */
object Jlog {

    private var ENABLE_LOGGER = true
    private val logDetail: String
        get() {
            val taskName = Thread.currentThread()
            val stackTrace = taskName.stackTrace
            if (stackTrace != null) {
                for (traceElement in stackTrace) {
                    if (!traceElement.isNativeMethod && traceElement.className != Thread::class.java.name && traceElement.className != Jlog::class.java.name) {
                        return "[(" + traceElement.fileName + ":" + traceElement.lineNumber + ") " + traceElement.methodName + "]"
                    }
                }
            }
            // Empty when no frame qualifies; callers then log the bare message.
            return ""

        }

    /**
     * 是否输出日志
     *
     * @param show
     */
    fun needShowLog(show: Boolean) {
        ENABLE_LOGGER = show
    }

    /**
     * ERROR信息输出
     *
     * @param tag 该输出信息所对应的类名
     * @param msg 输出信息内容
     */
    fun e(tag: String = "NullTag", msg: String = "") {
        if (ENABLE_LOGGER) {
            val name = logDetail
            if (TextUtils.isEmpty(name)) {
                Log.e(tag, msg)
            } else {
                Log.e(tag, "$name ->$msg")
            }
        }
    }

    fun e(tag: String = "NullTag", msg: String = "", e: Exception) {
        if (ENABLE_LOGGER) {
            Log.e(tag, msg, e)
        }
    }

    fun w(tag: String = "NullTag", msg: String = "") {
        if (ENABLE_LOGGER) {
            val name = logDetail
            if (TextUtils.isEmpty(name)) {
                Log.w(tag, msg)
            } else {
                Log.w(tag, "$name ->$msg")
            }
        }
    }

    fun i(tag: String = "NullTag", msg: String = "") {
        if (ENABLE_LOGGER) {
            val name = logDetail
            if (TextUtils.isEmpty(name)) {
                Log.i(tag, msg)
            } else {
                Log.i(tag, "$name ->$msg")
            }
        }
    }

    /**
     * DEBUG信息输出
     *
     * @param tag 该输出信息所对应的类名
     * @param msg 输出信息内容
     */
    fun d(tag: String = "NullTag", msg: String = "") {
        if (ENABLE_LOGGER) {
            val name = logDetail
            if (TextUtils.isEmpty(name)) {
                Log.d(tag, msg)
            } else {
                Log.d(tag, "$name ->$msg")
            }
        }
    }
}
