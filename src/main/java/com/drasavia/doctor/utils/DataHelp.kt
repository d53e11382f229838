/*
 * Treats null, an empty toString() result and the text "null" alike as absent values.
 */
package com.drasavia.doctor.utils

import android.text.TextUtils

object DataHelp {

    /**
     * 判断任何类型都都不为null或"null"或""
     */
    fun isNotNullOrNull(any: Any?):Boolean{
        return any!=null&&!(TextUtils.isEmpty(any.toString()))&&!(any.toString().equals("null"))
    }

}
