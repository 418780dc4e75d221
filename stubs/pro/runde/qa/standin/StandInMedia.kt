// Stand-in for the backend's media side, used by StandInServer: the websocket commands for live
// video (start_rtsp / stop_rtsp, webrtc_call / stop_webrtc_call, open_c1_video) and the WebRTC
// push and play addresses they hand out. Push and play take the caller's SDP offer as an
// application/sdp POST and answer with SDP (201, Location = the session, ended by DELETE). A known
// device's camera is always live with sound and picture; an app member's stream can be played
// while the member is in a call room or its push session lasts. No media flows.
package pro.runde.qa.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import okhttp3.WebSocket
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class StandInMedia(private val baseUrl: String, private val isDevice: (String) -> Boolean) {

    private class Session(val stream: String, val publisher: Boolean)

    /** 推流中的流 → 它带的媒体（audio / video） */
    private val published = HashMap<String, Set<String>>()
    private val sessions = HashMap<String, Session>()

    /** 设备 → 通话中的 App（session_id → 它的 websocket），按加入顺序 */
    private val rooms = HashMap<String, LinkedHashMap<String, WebSocket>>()

    /** 某设备通话房间里 App 成员的 session_id */
    @Synchronized
    fun roomMembers(deviceCode: String): List<String> = rooms[deviceCode]?.keys?.toList() ?: listOf()

    /** 正在推流的流名（App 成员的 session_id） */
    @Synchronized
    fun liveStreams(): Set<String> = published.keys.toSet()

    /** 正在拉流、推流的会话数 */
    @Synchronized
    fun sessionCount(): Int = sessions.size

    @Synchronized
    fun reset() {
        published.clear()
        sessions.clear()
        rooms.clear()
    }

    /**
     * App 经 websocket 发来的消息；是视频相关的命令时处理（必要时回复或推送）并返回 true。
     */
    @Synchronized
    fun handleWs(socket: WebSocket, msg: JsonObject): Boolean {
        val deviceCode = msg.str("device_code") ?: ""
        when (msg.str("cmd")) {
            "start_rtsp" -> {
                // 不认识的设备不在线，不回复
                if (isDevice(deviceCode)) {
                    socket.send(JsonObject().apply {
                        addProperty("cmd", "start_rtsp")
                        add("data", JsonObject().apply {
                            add("play_url", JsonArray().apply {
                                add("rtsp://127.0.0.1/live/$deviceCode")
                                add(playUrl(deviceCode))
                                add(playUrl(deviceCode))
                            })
                        })
                    }.toString())
                }
            }
            "webrtc_call" -> {
                val sessionId = msg.str("session_id") ?: ""
                if (isDevice(deviceCode) && sessionId.isNotEmpty()) {
                    rooms.getOrPut(deviceCode) { LinkedHashMap() }[sessionId] = socket
                    pushRoomInfo(deviceCode)
                }
            }
            "stop_webrtc_call" -> {
                val room = rooms[deviceCode] ?: return true
                if (room.values.removeAll { it == socket }) {
                    pushRoomInfo(deviceCode)
                }
            }
            "stop_rtsp", "open_c1_video" -> {}
            else -> return false
        }
        return true
    }

    /** App 的 websocket 断开：退出它所在的通话房间 */
    @Synchronized
    fun left(socket: WebSocket) {
        for (deviceCode in rooms.keys.toList()) {
            if (rooms.getValue(deviceCode).values.removeAll { it == socket }) {
                pushRoomInfo(deviceCode)
            }
        }
    }

    // 房间信息推给房间里的每个 App：先是设备的球机流，再是各 App 成员（推流、拉流地址）
    private fun pushRoomInfo(deviceCode: String) {
        val room = rooms[deviceCode] ?: return
        val members = JsonArray()
        members.add(JsonObject().apply {
            addProperty("device_code", deviceCode)
            addProperty("session_id", "")
            addProperty("push", "")
            addProperty("play", playUrl(deviceCode))
        })
        for (sessionId in room.keys) {
            members.add(JsonObject().apply {
                addProperty("device_code", "")
                addProperty("session_id", sessionId)
                addProperty("push", "${baseUrl}rtc/push/$sessionId")
                addProperty("play", playUrl(sessionId))
            })
        }
        val message = JsonObject().apply {
            addProperty("cmd", "room_info_upload")
            add("room_info", JsonObject().apply { add("members", members) })
        }.toString()
        for (socket in room.values.toSet()) {
            socket.send(message)
        }
        if (room.isEmpty()) rooms.remove(deviceCode)
    }

    private fun playUrl(stream: String) = "${baseUrl}rtc/play/$stream"

    /**
     * /rtc/ 下的请求：POST push/{流}、POST play/{流}、DELETE session/{会话}
     */
    @Synchronized
    fun answer(request: RecordedRequest, path: String): MockResponse {
        val parts = path.removePrefix("/rtc/").split('/')
        if (parts.size != 2 || parts[1].isEmpty()) return MockResponse().setResponseCode(404)
        val (action, name) = parts
        if (action == "session" && request.method == "DELETE") {
            val session = sessions.remove(name) ?: return MockResponse().setResponseCode(404)
            if (session.publisher) published.remove(session.stream)
            return MockResponse().setResponseCode(200)
        }
        if (request.method != "POST" || (action != "push" && action != "play")) {
            return MockResponse().setResponseCode(404)
        }
        val offer = parseSdp(request.body.readUtf8())
        if (offer.isEmpty()) return MockResponse().setResponseCode(400).setBody("no media in offer")
        val answer: List<Triple<String, String, String>>
        if (action == "push") {
            val sent = offer.filter { it.third == "sendonly" || it.third == "sendrecv" }.map { it.first }.toSet()
            if (sent.isEmpty()) return MockResponse().setResponseCode(400).setBody("nothing to push")
            published[name] = sent
            answer = offer.map { (kind, mid, dir) ->
                Triple(kind, mid, if (dir == "sendonly" || dir == "sendrecv") "recvonly" else "inactive")
            }
        } else {
            // 房间里的成员还没开始推流时也可以先拉，推流开始后即有媒体
            val live = when {
                isDevice(name) -> setOf("audio", "video")
                published.containsKey(name) -> published.getValue(name)
                rooms.values.any { name in it.keys } -> setOf("audio", "video")
                else -> return MockResponse().setResponseCode(404).setBody("stream $name is not live")
            }
            answer = offer.map { (kind, mid, dir) ->
                Triple(kind, mid, if ((dir == "recvonly" || dir == "sendrecv") && kind in live) "sendonly" else "inactive")
            }
        }
        val sessionId = UUID.randomUUID().toString()
        sessions[sessionId] = Session(name, action == "push")
        // The SDP answer is built only from the offer's m-sections. It carries no ICE credentials,
        // no DTLS fingerprint and no candidates, and each section names payload type 96 for video
        // or 111 for anything else, whatever formats the offer listed. A WebRTC answer needs those
        // attributes and must choose formats from the offer, so no real peer connection can be set
        // up from this one.
        val sdp = StringBuilder("v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=standin\r\nt=0 0\r\n")
        for ((kind, mid, dir) in answer) {
            val payload = if (kind == "video") "96" else "111"
            sdp.append("m=$kind 9 UDP/TLS/RTP/SAVPF $payload\r\nc=IN IP4 0.0.0.0\r\na=mid:$mid\r\na=$dir\r\n")
        }
        return MockResponse()
            .setResponseCode(201)
            .setHeader("Content-Type", "application/sdp")
            .setHeader("Location", "/rtc/session/$sessionId")
            .setBody(sdp.toString())
    }

    // 每个 m 段：媒体种类、a=mid、方向
    private fun parseSdp(sdp: String): List<Triple<String, String, String>> {
        val sections = mutableListOf<Triple<String, String, String>>()
        var kind: String? = null
        var mid = ""
        var direction = "sendrecv"
        for (line in sdp.lines().map { it.trim() }) {
            if (line.startsWith("m=")) {
                kind?.let { sections.add(Triple(it, mid, direction)) }
                kind = line.removePrefix("m=").substringBefore(' ')
                mid = sections.size.toString()
                direction = "sendrecv"
            } else if (line.startsWith("a=mid:")) {
                mid = line.removePrefix("a=mid:")
            } else if (line in listOf("a=sendrecv", "a=sendonly", "a=recvonly", "a=inactive")) {
                direction = line.removePrefix("a=")
            }
        }
        kind?.let { sections.add(Triple(it, mid, direction)) }
        return sections
    }
}
