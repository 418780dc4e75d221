// Stand-in for the app's backend server: the HTTP API that ApiFunction declares (its paths are read
// from ApiFunction's annotations) and the websocket at /ws, on okhttp3 mockwebserver, on a free
// loopback port. What each call does is in StandInBackend.kt, the live-video commands and
// addresses are in StandInMedia.kt; the seed is stubs/standin-seed.json.
package pro.runde.qa.standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import pro.runde.qa.network.http.ApiFunction
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 测试中：
 * ```
 * val server = StandInServer()
 * System.setProperty("qa.server", server.start())
 * ...
 * server.shutdown()
 * ```
 * 命令行：main(端口, 种子文件)，打印地址后一直运行到进程结束。
 */
class StandInServer {

    private class Route(val name: String, val method: String)

    /** 路径 → ApiFunction 的方法，取自其 @GET/@POST 注解 */
    private val routes: Map<String, Route> = ApiFunction::class.java.declaredMethods.mapNotNull { m ->
        m.getAnnotation(POST::class.java)?.let { it.value to Route(m.name, "POST") }
            ?: m.getAnnotation(GET::class.java)?.let { it.value to Route(m.name, "GET") }
    }.toMap()

    private val server = MockWebServer()

    private lateinit var backend: StandInBackend

    /** 视频相关的 websocket 命令和推流、拉流地址 */
    lateinit var media: StandInMedia
        private set
    private lateinit var seedData: JsonObject

    /** 种子数据所引用的文件（stubs/standin-files/），在 /files/ 下与上传的文件一起提供 */
    private lateinit var seedFiles: File
    private val lock = Any()

    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val received = CopyOnWriteArrayList<String>()

    lateinit var baseUrl: String
        private set

    /**
     * 读入种子数据并在 127.0.0.1 的空闲端口（或给定端口）上启动，返回以 / 结尾的地址。
     * 种子数据中的 "{server}/" 代表这个地址（其文件的地址）。
     */
    fun start(seed: File = defaultSeed(), port: Int = 0): String {
        val text = seed.readText()
        val dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.dispatcher = dispatcher
        server.start(InetAddress.getByName("127.0.0.1"), port)
        baseUrl = server.url("/").toString()
        seedData = JsonParser.parseString(text.replace("{server}/", baseUrl)).asJsonObject
        seedFiles = File(seed.absoluteFile.parentFile, "standin-files")
        backend = StandInBackend(seedData.deepCopy(), baseUrl)
        media = StandInMedia(baseUrl) { code ->
            code.isNotEmpty() && table("elevators").any { it.str("deviceCode") == code }
        }
        return baseUrl
    }

    /** 丢弃所有改动，回到种子数据（测试之间用） */
    fun reset() = synchronized(lock) {
        backend = StandInBackend(seedData.deepCopy(), baseUrl)
        media.reset()
        received.clear()
    }

    /** 向所有已连接的 App 推送一条 websocket 消息，例如 {"cmd":"sos_push",…} */
    fun push(message: JsonObject) {
        for (socket in sockets) {
            socket.send(message.toString())
        }
    }

    /** 电梯报了警：记入数据并推送给所有已连接的 App */
    fun raiseAlarm(alarm: JsonObject) = push(synchronized(lock) { backend.raiseAlarm(alarm) })

    /** 发布新版本（版本号即 versionCode）及其下载地址：此后 App 检查更新时得到它 */
    fun publishUpdate(version: String, url: String, md5: String = "", note: String = "") =
        synchronized(lock) { backend.publishUpdate(version, url, md5, note) }

    /**
     * 电梯（id）上线或离线：改其数据中的在线状态，并推送 ele_online_update、ele_offline_update、
     * ele_all_update，App 的在线、离线、全部电梯列表随之刷新
     */
    fun setElevatorOnline(id: String, online: Boolean) {
        for (message in synchronized(lock) { backend.setElevatorOnline(id, online) }) {
            push(message)
        }
    }

    fun shutdown() {
        for (socket in sockets) {
            socket.close(1001, "server shutdown")
        }
        server.shutdown()
    }

    /** 表中记录的副本，例如 table("maintenanceTasks") */
    fun table(name: String): List<JsonObject> = synchronized(lock) { backend.table(name) }

    /** 最近一次发给该手机号的验证码 */
    fun phoneCode(phone: String): String? = synchronized(lock) { backend.phoneCode(phone) }

    /** 上传后得到的地址所对应的文件内容 */
    fun uploadedFile(url: String): ByteArray? = synchronized(lock) { backend.file(url.substringAfterLast('/'))?.bytes }

    /** App 经 /ws 发来的消息 */
    val wsMessages: List<String>
        get() = received.toList()

    /** 已打开的 websocket 连接数 */
    val wsOpenCount: Int
        get() = sockets.size

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath
        // 维保超期判断读 http://www.baidu.com 响应头中的 Date：运行时以 http.proxyHost/http.proxyPort
        // 把这个请求代理到这里，答以真实的当前时间
        if (request.getHeader("Host")?.substringBefore(':') == "www.baidu.com") {
            return MockResponse().setHeader("Date", httpDate(java.util.Date()))
        }
        if (path == "/ws") {
            return MockResponse().withWebSocketUpgrade(wsListener)
        }
        if (path.startsWith("/rtc/")) {
            return media.answer(request, path)
        }
        if (path.startsWith("/files/") && request.method == "GET") {
            val name = path.removePrefix("/files/")
            val file = synchronized(lock) { backend.file(name) } ?: seedFile(name)
                ?: return MockResponse().setResponseCode(404)
            return MockResponse()
                .setHeader("Content-Type", file.contentType ?: "application/octet-stream")
                .setBody(Buffer().write(file.bytes))
        }
        val route = routes[path] ?: return MockResponse().setResponseCode(404)
        if (route.method != request.method) {
            return MockResponse().setResponseCode(405)
        }
        val params = JsonObject()
        var file: UploadedFile? = null
        for (name in url.queryParameterNames) {
            params.addProperty(name, url.queryParameter(name))
        }
        val contentType = request.getHeader("Content-Type")?.toMediaTypeOrNull()
        when {
            contentType?.type == "multipart" -> file = readMultipart(request, contentType?.parameter("boundary"), params)
            contentType?.subtype == "x-www-form-urlencoded" -> readForm(request.body.readUtf8(), params)
            request.bodySize > 0 -> readJson(request.body.readUtf8(), params)
        }
        val call = StandInCall(
            route.name,
            params,
            request.getHeader("Authorization")?.takeIf { it.isNotEmpty() },
            request.getHeader("Application"),
            file
        )
        val body: JsonElement = try {
            synchronized(lock) { backend.handle(call) }
        } catch (e: Refused) {
            // 不包 BaseResponse 的接口在未登录时只能以 HTTP 401 表示
            if (e.code == 401 && route.name in UNWRAPPED) {
                return MockResponse().setResponseCode(401)
            }
            JsonObject().apply {
                addProperty("code", e.code)
                addProperty("msg", e.message)
                add("data", null)
            }
        }
        return MockResponse()
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(body.toString())
    }

    private fun seedFile(name: String): UploadedFile? {
        val file = File(seedFiles, name)
        if (name.contains('/') || name.startsWith(".") || !file.isFile) return null
        val type = if (name.endsWith(".png")) "image/png" else "image/jpeg"
        return UploadedFile(name, type, file.readBytes())
    }

    private fun readJson(text: String, params: JsonObject) {
        val json = try {
            JsonParser.parseString(text)
        } catch (e: Exception) {
            return
        }
        if (json.isJsonObject) {
            for ((key, value) in json.asJsonObject.entrySet()) {
                params.add(key, value)
            }
        }
    }

    private fun readForm(text: String, params: JsonObject) {
        // HttpUrl 的查询串解析与表单编码一致
        val form = HttpUrl.Builder().scheme("http").host("form").encodedQuery(text.replace("+", "%20")).build()
        for (name in form.queryParameterNames) {
            params.add(name, form.queryParameter(name)?.let { JsonPrimitive(it) })
        }
    }

    private fun readMultipart(request: RecordedRequest, boundary: String?, params: JsonObject): UploadedFile? {
        if (boundary == null) return null
        var file: UploadedFile? = null
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                if (fileName != null) {
                    file = UploadedFile(fileName, part.headers["Content-Type"], part.body.readByteArray())
                } else {
                    params.addProperty(name, part.body.readUtf8())
                }
            }
        }
        return file
    }

    private val wsListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets.add(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            received.add(text)
            val message = JsonParser.parseString(text).asJsonObject
            if (media.handleWs(webSocket, message)) return
            val replies = synchronized(lock) { backend.handleWs(message) }
            for (reply in replies) {
                webSocket.send(reply.toString())
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets.remove(webSocket)
            media.left(webSocket)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets.remove(webSocket)
            media.left(webSocket)
        }
    }

    companion object {
        private val UNWRAPPED = setOf("checkUpdate", "getAppSignRadius")

        /** HTTP 响应头 Date 的格式（RFC 1123，GMT） */
        private fun httpDate(date: java.util.Date): String =
            java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", java.util.Locale.US)
                .apply { timeZone = java.util.TimeZone.getTimeZone("GMT") }
                .format(date)

        /**
         * 种子文件：系统属性 qa.standin.seed，否则工作目录下的 stubs/standin-seed.json，
         * 否则相对于编译输出目录（target/classes）的 ../../stubs/standin-seed.json。
         */
        fun defaultSeed(): File {
            System.getProperty("qa.standin.seed")?.let { return File(it) }
            val local = File("stubs/standin-seed.json")
            if (local.exists()) return local
            val classes = File(StandInServer::class.java.protectionDomain.codeSource.location.toURI())
            return File(classes, "../../stubs/standin-seed.json").canonicalFile
        }
    }
}

/**
 * 命令行启动：参数为端口（默认 0，即空闲端口）和种子文件；打印地址后一直运行，直到进程被结束。
 */
fun main(args: Array<String>) {
    val server = StandInServer()
    val port = args.getOrNull(0)?.toInt() ?: 0
    val seed = args.getOrNull(1)?.let { File(it) } ?: StandInServer.defaultSeed()
    val url = server.start(seed, port)
    Runtime.getRuntime().addShutdownHook(Thread { server.shutdown() })
    println("stand-in server: $url")
    Thread.currentThread().join()
}
