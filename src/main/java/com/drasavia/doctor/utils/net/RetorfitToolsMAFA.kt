/*
 * Builds the ServiceApi for a second backend whose base path is /platform/ on a debug or release
 * host, chosen by BaseApplication's debug flag. The client matches the /health/ one: 15-second
 * read, connect and write timeouts, retry on connection failure, InterceptorConfig then
 * InterceptorLog. needEncrypt is passed to both InterceptorConfig and DataConverterFactory. Cached
 * services live in this class's own companion, apart from the /health/ ones, and are kept only
 * after SPreferencesUtil holds a non-empty doctor token.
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

/**
 * 请求其它服务器数据
 */
class RetorfitToolsMAFA {

    private fun iniRetorfit(context: Context,needEncrypt: Boolean): Retrofit {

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
                .baseUrl(if (BaseApplication.getInstance().isInDebugMode)
                    com.drasavia.doctor.utils.network.ServerApi.host("https://dev-api.service.example:443") + "/platform/"
                else
                    com.drasavia.doctor.utils.network.ServerApi.host("https://api.service.example") + "/platform/")  //添加自定义转换器，转换结果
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
            // With no cached service, every call builds a client inside the lock. When a token
            // exists it also stores one, and later calls skip the lock and get that stored
            // service.
            return instance ?: synchronized(this) {
                if (!TextUtils.isEmpty(SPreferencesUtil.getInstance(context).docInfo.token)) {
                    instance = RetorfitToolsMAFA().getSA(context)
                }
                RetorfitToolsMAFA().getSA(context)
            }
        }

        fun getInstanceNoEncrypt(context: Context): ServiceApi {
            return instanceNoEncrypt ?: synchronized(this) {
                if (!TextUtils.isEmpty(SPreferencesUtil.getInstance(context).docInfo.token)) {
                    instanceNoEncrypt =  RetorfitToolsMAFA().getSA(context,false)
                }
                RetorfitToolsMAFA().getSA(context,false)
            }
        }
    }
}
