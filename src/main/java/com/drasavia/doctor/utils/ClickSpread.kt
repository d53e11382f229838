/*
 * Throttles view clicks, keeping each view's last click time and minimum interval in that view's
 * own tags. setSingleClickListener stores the interval and gates the block with clickEnable, which
 * OnSingleClickListener also calls.
 */
package com.drasavia.doctor.utils

import android.view.View
import com.drasavia.doctor.utils.net.Jlog

const val CLICK_SINGLE_TIME = 500L //单位毫秒


fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

/**
 * 防多次点击事件
 * 时限单位毫秒
 */
fun <T : View> T.setSingleClickListener(time: Long = CLICK_SINGLE_TIME, block: (T) -> Unit) {
    delayTime = time
    setOnClickListener {
        if (clickEnable()) {
            // Exceptions thrown by block are logged and swallowed, so they do not propagate out of
            // onClick.
            try {
                block(it as T)
            } catch (e: Exception) {
                Jlog.e("setOnClickListener", "点击事件处理异常", e)
            }
        }
    }
}

// 上次点击时间，存放在 View 的 tag 中
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else -601
    set(value) = setTag(1123460103, value)

// 两次点击的最小间隔，存放在 View 的 tag 中
private var <T : View> T.delayTime: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else CLICK_SINGLE_TIME
    set(value) = setTag(1123461123, value)

/**
 * 点击校验 true 时允许点击
 */
fun <T : View> T.clickEnable(): Boolean {
    val currentClickTime = System.currentTimeMillis()
    val isClick = (currentClickTime - triggerLastTime) >= delayTime
    // The time is stored even when a click is rejected, so each rejected tap restarts the wait:
    // with 500 ms, taps at 0, 400 and 800 ms let only the first one through.
    triggerLastTime = currentClickTime
    return isClick

}

fun <T : View> T.setDelayTime(delay: Long = CLICK_SINGLE_TIME) = apply {
    delayTime = delay
}
