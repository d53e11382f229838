/*
 * Receives each parsed BaseData reply from an RxJava stream and routes it to the subclass
 * callbacks. Code 200 or 1 counts as success and every other code as a business failure. Two of
 * those failure cases also end the session by closing all activities and opening the login screen.
 * Transport errors and exceptions thrown while handling a reply both end in onFailure. Loading
 * starts on subscribe and stops on completion or error.
 */
package com.drasavia.doctor.utils.net

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import com.zenlenix.utils.AppManager
import com.drasavia.doctor.R
import com.drasavia.doctor.activity.LoginActivity
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T>(private val context: Context) : Observer<BaseData<T>> {
    private val TAG: String = "BaseObserver"
    override fun onSubscribe(d: Disposable) {
        onProgress(true)
    }

    override fun onNext(t: BaseData<T>) {
        try {
            when {
                t.code == NET_CODE_200 || t.code == NET_CODE_1 -> { // 200 或 1 为成功
                    onSuccess(t)
                }
                else -> {
                    // Ensures onBusinessFailure never gets an empty message; for example, code 500
                    // with an empty msg gets the default text followed by 500.
                    if (TextUtils.isEmpty(t.msg)) {
                        t.msg = "状态码错误 ${t.code}"
                    }
                    onBusinessFailure(t.code, t.msg)
                    // The session check runs after onBusinessFailure, so the subclass sees the
                    // failure before every activity is closed.
                    if (t.code == NET_CODE_20000) {
                        Jlog.e(TAG, "token过期或者未登录：$t")
                        Toast.makeText(
                            context, context.getString(R.string.login_error_token_expired),
                            Toast.LENGTH_LONG
                        ).show()
                        AppManager.getInstance().terminateAllActivity()// 退出全部activity

                        LoginActivity.goIntent(context, 1)
                    } else if (t.code == NET_CODE_0 && t.msg == "未登录") {
                        // This branch is reached for code 0 only when the message is the
                        // not-logged-in text; any other code-0 reply stays an ordinary business
                        // failure.
                        Jlog.e(TAG, "token过期或者未登录：$t")
                        Toast.makeText(
                            context, context.getString(R.string.login_error_token_expired),
                            Toast.LENGTH_LONG
                        ).show()
                        AppManager.getInstance().terminateAllActivity()// 退出全部activity

                        LoginActivity.goIntent(context, 1)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from onSuccess or onBusinessFailure are caught here. An empty String
            // payload with code 200 is only logged. Every other exception is sent to crash
            // reporting and passed to onFailure.
            if (t.code == NET_CODE_200 && t.data is String && t.data.isEmpty()) {
                Jlog.e(TAG, "数据处理异常 200 结果为空 Exception：", e)
            } else {
                Jlog.e(TAG, "数据处理异常 Exception：", e)
                BuglyLog.e(TAG, "数据处理异常 Exception：$e")
                CrashReport.postCatchedException(e)
                onFailure(e, "数据处理异常 AbnormalData ${t.code}")
            }
        }
    }

    override fun onError(e: Throwable) {
        onFailure(e, RxExceptionUtil.exceptionHandler(e))
        onProgress(false)
    }

    override fun onComplete() {
        onProgress(false)
    }

    /**
     * 请求成功，可以不对msg进行处理
     * @param data  返回的数据
     */
    abstract fun onSuccess(data: BaseData<T>)

    /**
     * 请求成功，但是返回错误的消息（也就是已正常访问接口却未拿到预期结果的情况，
     * 比如登录时：用户名或密码错误、账号被占用等）
     * @param code      返回的编码
     * @param msg       返回的失败消息
     */
    abstract fun onBusinessFailure(code: String, msg: String)

    /**
     * 请求失败（本地请求异常及系统异常）
     * @param errorMsg  返回的失败消息
     */
    abstract fun onFailure(e: Throwable, errorMsg: String)

    /**
     * 如果需要在请求接口的过程中弹出dialog告知用户，并且在请求结束后关闭dialog，这里进行处理便好
     * @param isLoading  是否正在加载
     */
    abstract fun onProgress(isLoading: Boolean)

}
