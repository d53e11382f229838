/*
 * Flattens a map into a key=value string joined by "&". Values are neither URL-encoded nor
 * encrypted. Any value that is not a map becomes an empty string.
 */
package com.drasavia.doctor.utils.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import retrofit2.Converter

class BodyConverterRequestString<T>(val gson: Gson, val adapter: TypeToken<T>) :
    Converter<T, String> {
    private val TAG: String = "BodyConverterRequestString"
    override fun convert(value: T): String {

        Jlog.e(TAG, "Unencrypted  Request -> $value")

        return if (value is MutableMap<*, *>) {
            val builder = StringBuilder()
            value.entries.forEachIndexed { index, entry ->
                builder.append(entry.key)
                builder.append("=")
                builder.append(entry.value)
                // Adds "&" only between entries: {a=1, b=2} gives a=1&b=2.
                if (value.size != index + 1) {
                    builder.append("&")
                }
            }
            builder.toString()
        } else {
            ""
        }
    }

}
