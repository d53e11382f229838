/*
 * Logs each request line, then returns the response with its body rebuilt from text read in full.
 */
package com.drasavia.doctor.utils.net

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class InterceptorLog(val token: String = "") : Interceptor {
    private val TAG: String = "LogInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Jlog.i(TAG, request.toString())  // 请求方式 请求url
        val subtype = request.url.encodedPath

        val response = chain.proceed(request)

        val mediaType = response.body?.contentType()
        // string() consumes the body stream, so a new body built from the same text and media type
        // replaces it for later readers.
        val content = response.body!!.string()
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build()
    }

}
