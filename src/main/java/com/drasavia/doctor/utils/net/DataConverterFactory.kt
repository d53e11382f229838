package com.drasavia.doctor.utils.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit converters of the Retrofit clients: request bodies go through BodyConverterRequest and
 * replies through BodyConverterResponse, both encrypting/decrypting only when needEncrypt is set.
 */
class DataConverterFactory(private val needEncrypt: Boolean) : Converter.Factory() {

    private val gson: Gson = Gson()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        return BodyConverterResponse(gson, gson.getAdapter(TypeToken.get(type)), type, annotations, needEncrypt)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return BodyConverterRequest(gson, gson.getAdapter(TypeToken.get(type)), needEncrypt)
    }
}
