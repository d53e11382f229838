/*
 * Adds the decrypt flag, a language header and the stored login token to every outgoing request.
 */
package com.drasavia.doctor.utils.net

import android.content.Context

import com.drasavia.doctor.bean.UserLoginBean
import com.drasavia.doctor.utils.sputil.SPreferencesUtil

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class InterceptorConfig(private val context: Context, private val needEncrypt: Boolean) :
    Interceptor {
    private val TAG: String = "ConfigInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // The token is read from preferences on each request, so a new login applies to the next
        // call without rebuilding the client.
        val sp: SPreferencesUtil = SPreferencesUtil.getInstance(context)
        val user: UserLoginBean = sp.docInfo
        val token: String = user.getToken()
        val request = chain.request()
            .newBuilder()
            .addHeader("decrypt", if (needEncrypt) "1" else "0")
            .addHeader("language", "0")
            .addHeader("token", token)
            .build()

        return chain.proceed(request)
    }
}
