/*
 * Response codes that BaseObserver compares with BaseData.code to choose callbacks.
 */
package com.drasavia.doctor.utils.net

const val NET_CODE_200: String = "200"
const val NET_CODE_0: String = "0"
const val NET_CODE_1: String = "1"
const val NET_CODE_20000: String = "20000"
