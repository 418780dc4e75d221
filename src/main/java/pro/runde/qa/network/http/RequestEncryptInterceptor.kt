/*
 * Rewrites request bodies as Base64 before they are sent, under their original content type. The
 * method and content type decide whether a request is touched at all, and only POST and PUT get
 * the new body. If anything fails while the body is read or encoded, the request goes out
 * unchanged.
 */
package pro.runde.qa.network.http

import android.net.Uri
import android.util.Base64
import com.orhanobut.logger.Logger
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale
import kotlin.text.Charsets
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class RequestEncryptInterceptor : Interceptor {

    /**
     * Leaves GET and DELETE untouched. For POST and PUT with a non-multipart body, it replaces the
     * body with the Base64 of its text, URL-decoded for a form body.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        var charset = Charset.forName("UTF-8")
        // The method is lowercased so it can match the lowercase constants in the companion
        // object.
        val method = request.method.lowercase(Locale.getDefault()).trim()
        val url = request.url
        val u = "${url.scheme}://${url.host}:${url.port}${url.encodedPath}".trim()
        val head = "${url.scheme}://${url.host}/".trim()

        if ((method == getName || method == deleteName)) {
            return chain.proceed(request)
        }
        val requestBody = request.body
        requestBody?.let {
            // The charset declared in the content type is used to read the body, with UTF-8 as the
            // fallback.
            it.contentType()?.let { i ->
                charset = i.charset(charset) ?: charset
                val contentType = i.type.lowercase(Locale.getDefault())
                // Only the main type is compared, so every multipart subtype is passed through
                // unchanged.
                if (contentType == multi) {
                    return chain.proceed(request)
                }
            }
            try {
                val buffer = Buffer()
                it.writeTo(buffer)
                val postData = buffer.readString(charset)
                // A form body's percent escapes are undone before encoding, so "a=1%202" is encoded
                // as "a=1 2"; other bodies, such as JSON, are encoded as they are.
                val requestData = if (it.contentType()?.subtype == formSubtype)
                    URLDecoder.decode(postData.trim(), "utf-8") else postData.trim()
                val base =
                    Base64.encodeToString(requestData.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                val parse = Uri.parse(base)
                val encryptedData = parse.toString()
                Logger.d("加密后的数据")
                Logger.d(encryptedData)
                // The new body keeps the old content type, so a form body is still labelled
                // form-urlencoded although it now holds Base64 text.
                val body = RequestBody.create(requestBody.contentType(), encryptedData)
                val requestBuilder = request.newBuilder()
                // For other methods such as PATCH, the builder is left unchanged and the original
                // body is kept.
                if (method == postName) {
                    requestBuilder.post(body)
                } else if (method == putName) {
                    requestBuilder.put(body)
                }
                request = requestBuilder.build()
            } catch (e: Exception) {
                Logger.d("加密异常====》$e")
                // The request is only reassigned as the last step of the try block, so this call
                // still sends the original body.
                return chain.proceed(request)
            }
        }
        // A request with no body also reaches this call unchanged.
        return chain.proceed(request)
    }

    /**
     * The values are lowercase because both the method and the content type are lowercased before
     * they are compared.
     */
    companion object {
        /* 四大请求方法 */

        private const val getName = "get"
        private const val postName = "post"
        private const val putName = "put"
        private const val deleteName = "delete"

        /* body文件类型 */

        private const val multi = "multipart"
        private const val formSubtype = "x-www-form-urlencoded"
    }
}
