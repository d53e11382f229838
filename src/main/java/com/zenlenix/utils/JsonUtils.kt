package com.zenlenix.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * JSON with one shared Gson: objects and maps to text, text to the given type.
 */
object JsonUtils {

    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    /**
     * @param type a class or a TypeToken type
     */
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
