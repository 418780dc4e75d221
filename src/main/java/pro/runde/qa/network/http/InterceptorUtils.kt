/*
 * Builds an OkHttp logging interceptor that writes request and response lines, headers and bodies
 * to Logcat under the tag OkHttp.
 */
package pro.runde.qa.network.http

import android.util.Log
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object InterceptorUtils {

    /**
     * 打印请求与响应（含 body）的日志拦截器
     */
    fun logInterceptor(): Interceptor? {
        val interceptor = HttpLoggingInterceptor { message -> Log.i("OkHttp", message) }
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }
}
