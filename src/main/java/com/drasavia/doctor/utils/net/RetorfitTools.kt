/*
 * Builds a Retrofit ServiceApi on an OkHttpClient with 15-second timeouts, connection retry, a
 * config interceptor and a logging interceptor. Its base URL is a debug or release host plus
 * /health/, picked by BaseApplication's debug flag. The companion hands out an encrypted and an
 * unencrypted variant; the flag goes to both InterceptorConfig and DataConverterFactory. A variant
 * is stored for reuse only once a doctor token is present in SPreferencesUtil, so calls made
 * before that build a new client each time.
 */
package com.drasavia.doctor.utils.net

import android.content.Context
import android.text.TextUtils
import com.drasavia.doctor.base.BaseApplication
import com.drasavia.doctor.utils.sputil.SPreferencesUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RetorfitTools {

    /**
     * 初始化
     */
    private fun iniRetorfit(context: Context, needEncrypt: Boolean): Retrofit {

        val retroftBuilder = Retrofit.Builder()
        //okhttp
        val okhttpClient = OkHttpClient()
                .newBuilder() //设置重连
                .retryOnConnectionFailure(true)
                //读取超时
                .readTimeout(TIME, TimeUnit.SECONDS) //连接超时
                .connectTimeout(TIME, TimeUnit.SECONDS) //写入超时
                .writeTimeout(TIME, TimeUnit.SECONDS)  //添加参加通用头参数
                .addInterceptor(InterceptorConfig(context,needEncrypt)) //添加日志管理
                .addInterceptor(InterceptorLog())
                .build()

        return retroftBuilder
                .client(okhttpClient)
                .baseUrl(
                    if (BaseApplication.getInstance().isInDebugMode)
                        com.drasavia.doctor.utils.network.ServerApi.host("https://health-mini.service.example") + "/health/"
                    else
                        com.drasavia.doctor.utils.network.ServerApi.host("https://api.service.example") + "/health/")  //添加自定义转换器，转换结果
                .addConverterFactory(DataConverterFactory(needEncrypt))
                //添加rxjava观察者
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    private fun getSA(context: Context,needEncrypt: Boolean = true): ServiceApi {

        return iniRetorfit(context,needEncrypt).create(ServiceApi::class.java)
    }

    companion object {

        private const val TIME: Long = 15

        @Volatile
        private var instance: ServiceApi? = null
        @Volatile
        private var instanceNoEncrypt: ServiceApi? = null

        // 仅在已登录(token 不为空)时缓存实例
        fun getInstance(context: Context): ServiceApi {
            // Once instance is set, it is returned without locking. Otherwise, under the companion
            // lock it shares with getInstanceNoEncrypt, it stores a service when the token is
            // non-empty and returns a separately built one.
            return instance ?: synchronized(this) {
                if (!TextUtils.isEmpty(SPreferencesUtil.getInstance(context).docInfo.token)) {
                    instance = RetorfitTools().getSA(context)
                }
                RetorfitTools().getSA(context)
            }
        }

        fun getInstanceNoEncrypt(context: Context): ServiceApi {
            return instanceNoEncrypt ?: synchronized(this) {
                if (!TextUtils.isEmpty(SPreferencesUtil.getInstance(context).docInfo.token)) {
                    instanceNoEncrypt = RetorfitTools().getSA(context,false)
                }
                RetorfitTools().getSA(context,false)
            }
        }
    }


}
