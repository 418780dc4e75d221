/*
 * Supplies a single shared ApiFunction backed by Retrofit. It pairs an OkHttp client, set up with
 * the auth and logging interceptors and ten-second timeouts, with a Gson converter that reads Int
 * fields through IntegerDefaultAdapter. The base URL is resolved once from a system property, then
 * an environment variable, then a default.
 */
package pro.runde.qa.network.http

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import pro.runde.qa.base.gson.IntegerDefaultAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory private constructor() {

    /**
     * Gson is built on first read, and that read comes from the apiFunction initializer through
     * buildGson.
     */
    private var gson: Gson? = null
        get() {
            if (field == null) {
                field = GsonBuilder()
                    .registerTypeAdapter(Int::class.java, IntegerDefaultAdapter())
                    .create()
            }
            return field
        }

    private var apiFunction: ApiFunction? = OkHttpClient.Builder()
        .addInterceptor(AuthHeaderInterceptor)
        .connectTimeout(10L, TimeUnit.SECONDS)
        .readTimeout(10L, TimeUnit.SECONDS)
        .writeTimeout(10L, TimeUnit.SECONDS)
        .addInterceptor(InterceptorUtils.logInterceptor()!!)
        .build()
        .let {
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .client(it)
                .build().create(ApiFunction::class.java)
        }

    /**
     * 返回Api方法
     */
    fun api(): ApiFunction {
        return apiFunction!!
    }

    fun buildGson(): Gson {
        return gson as Gson
    }

    companion object {
        // 服务器地址：系统属性 qa.server 或环境变量 QA_SERVER 可指向别的服务器
        val BASE_URL: String = System.getProperty("qa.server") ?: System.getenv("QA_SERVER") ?: "https://service.example"

        private var mRetrofitFactory: RetrofitFactory? = null

        /**
         * 获取RetrofitFactory单例
         */
        @get:JvmName("instenceProperty")
        val instence: RetrofitFactory
            get() {
                // The check is repeated under the lock so that threads which waited for it do not
                // build a second factory.
                if (mRetrofitFactory == null) {
                    synchronized(RetrofitFactory::class.java) {
                        if (mRetrofitFactory == null) {
                            mRetrofitFactory = RetrofitFactory()
                        }
                    }
                }
                return mRetrofitFactory!!
            }

        fun getInstence() = instence
    }
}
