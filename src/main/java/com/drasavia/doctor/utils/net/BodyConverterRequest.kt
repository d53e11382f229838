/*
 * Turns a request body value into an OkHttp JSON body. Map values are serialized to JSON,
 * encrypted when needEncrypt is set, and logged in both forms. Any other value is sent as its
 * toString() text without encryption.
 */
package com.drasavia.doctor.utils.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.zenlenix.utils.JsonUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Converter

class BodyConverterRequest<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>,
    private val needEncrypt: Boolean
) :
    Converter<T, RequestBody> {
    private val TAG: String = "BodyConverterRequest"
    private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaTypeOrNull()

    override fun convert(value: T): RequestBody {
        // Only map values go through encryption, so a data class arrives at the server as its
        // toString() text.
        return if (value is MutableMap<*, *>) {
            val unencrypted = JsonUtils.toJson(value)
            val data = if (needEncrypt) TinkUtil.encrypt(unencrypted, "") else unencrypted
            Jlog.i(TAG, "请求参数-> 未加密：$unencrypted  \t\t加密：$data")
            RequestBody.create(MEDIA_TYPE, data)
        } else {
            Jlog.e(TAG, "Unencrypted  Request -> $value")
            RequestBody.create(MEDIA_TYPE, value.toString())
        }
    }

}
