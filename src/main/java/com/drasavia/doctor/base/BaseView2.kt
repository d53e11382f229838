package com.drasavia.doctor.base

/**
 * Each callback carries apiType so one view can tell which request it concerns.
 */
interface BaseView2 {
    /**
     * 显示错误信息
     * @param apiType 接口类型
     * @param msg  后台返回的msg
     */
    fun psShowErrorMsg(apiType: String, msg: String)

    /**
     * 显示Loading
     * @param apiType
     * @param visiable
     */
    fun psShowLoading(apiType: String, visiable: Boolean)

    /**
     * 接口业务错误
     * @param apiType  接口类型
     * @param code 接口返回的Code
     */
    fun psBusinessError(apiType: String, code: String, msg: String)

}
