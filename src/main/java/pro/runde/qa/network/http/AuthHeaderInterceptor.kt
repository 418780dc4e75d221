/*
 * Adds an Application header carrying the app version and an Authorization header holding the
 * stored token to each request passing through, then sends the rebuilt request on.
 */
package pro.runde.qa.network.http

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.AppVersionCodeName
import pro.runde.qa.utils.ShareUtil

internal object AuthHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val srcRequest = chain.request()
        val newRequestBuilder = srcRequest.newBuilder() //添加Header
        val versionCodeName = AppVersionCodeName.getAppVersionCode()
        newRequestBuilder.addHeader("Application", "android $versionCodeName")
        // With no stored token the header is still sent, with an empty value.
        newRequestBuilder.addHeader("Authorization",ShareUtil.getString("token", MyApplication.mAppContext) ?: "")

        return chain.proceed(newRequestBuilder.build())
    }
}
