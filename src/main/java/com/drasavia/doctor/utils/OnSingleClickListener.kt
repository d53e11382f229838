/*
 * Click listener that calls onSingleClick only when the view is non-null and its clickEnable()
 * throttle check passes.
 */
package com.drasavia.doctor.utils

import android.view.View

interface OnSingleClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        if (v?.clickEnable() == true) onSingleClick(v)
    }

    fun onSingleClick(v: View)
}
