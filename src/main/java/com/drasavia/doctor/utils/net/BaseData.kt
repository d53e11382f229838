/*
 * Generic reply envelope holding a result code, message and optional payload.
 */
package com.drasavia.doctor.utils.net

data class BaseData<out T>(
    val code: String,
    var msg: String,
    val data: T?
) {

    override fun toString(): String {
        return "code：$code   msg：$msg"
    }
}
