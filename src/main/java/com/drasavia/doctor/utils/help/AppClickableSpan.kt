/*
 * Clickable text span drawn in a fixed color with no underline or background highlight, plus a
 * helper that attaches one to a range of a Spannable and forwards clicks to a lambda.
 */
package com.drasavia.doctor.utils.help

import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** 单个实现事件点击 */
abstract class AppClickableSpan(private val textColor: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.bgColor = Color.TRANSPARENT
        ds.color = textColor
        ds.isUnderlineText = false
    }

    companion object {
        /**
         * Marks the range in place and returns the same spannable; EXCLUSIVE_EXCLUSIVE keeps text
         * inserted at either edge from becoming clickable.
         */
        fun setSpan(spannable: Spannable, textColor: Int, start: Int, end: Int, click: () -> Unit): Spannable {
            spannable.setSpan(object : AppClickableSpan(textColor) {
                override fun onClick(widget: View) {
                    click()
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }
}
