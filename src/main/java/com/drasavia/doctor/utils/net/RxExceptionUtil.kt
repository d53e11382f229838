/*
 * Turns an RxJava or Retrofit error into a short Chinese message with a numbered code, after
 * logging the raw message through Jlog.
 */
package com.drasavia.doctor.utils.net

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

/**
 * RxJava+Retrofit异常解析
 */

class RxExceptionUtil private constructor() {


    companion object {

        /**
         * Handle Exception If You Want...
         */
        fun exceptionHandler(e: Throwable): String {
            Jlog.e("RxExceptionUtil", e.message + "");
            // Order matters: ConnectException is a SocketException, so it must be matched before
            // the general socket case. Any Throwable that is not an Exception, such as an Error,
            // falls through to its toString().
            return when (e) {
                is UnknownHostException -> "网络不可用(code:1)"
                is ConnectException -> "服务器连接失败(code:2)"
                is SocketTimeoutException -> "请求超时(code:3)"
                is SocketException -> "网络错误(code:4)"
                is HttpException -> //HttpException：操作异常
                    convertStatusCode(e)
                is ParseException -> "数据解析错误(code:5)"
                is JSONException -> "数据解析错误(code:6)"
                is JsonParseException -> //Gson解析的异常
                    "数据解析错误(code:7)"
                is Exception -> "阿ou...出错了.(code:8)"
                else -> e.toString()
            }
        }


        private fun convertStatusCode(httpException: HttpException): String {

            val code = httpException.code()
            // Status codes are grouped by range, so 404 gives "服务器无法处理请求(404)". Codes outside
            // 300..599 fall back to the response's own message.
            return when (code) {
                in 500..599 -> "服务器处理请求出错($code)"  //服务器内部错误
                in 400..499 -> "服务器无法处理请求($code)"    //请求语法错误
                in 300..399 -> "请求被重定向到其他页面($code)" //请求被重定向到其他页面
                else -> httpException.message()  //无法识别的异常，输出服务器原始message

            }
        }

    }

}
