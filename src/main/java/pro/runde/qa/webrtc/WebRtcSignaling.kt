/*
 * Runs the offer/answer exchange that the publishing and playing classes share over plain HTTP.
 * negotiate creates an offer and sets it as the local description. Only after that succeeds does
 * exchange POST the offer text, apply a successful reply body as the remote answer, and resolve
 * its Location header into the session address passed to onAnswered. Each failure path handled
 * here ends in onFailed. A session the server already created but that will not be used is deleted
 * through hangUp. One shared OkHttpClient carries every request.
 */
package pro.runde.qa.webrtc

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import pro.runde.qa.utils.LogTool
import java.io.IOException

/**
 * 推流、拉流共用的信令：本端的 SDP offer 以 application/sdp POST 到推/拉流地址，回复的正文是
 * answer，Location 头是本次会话的地址，挂断时对它发 DELETE。
 */
internal object WebRtcSignaling {

    private const val TAG = "WebRtcSignaling"
    private val client = OkHttpClient()

    /**
     * 为 peerConnection 协商：成功时以会话地址（可能为空）回调 onAnswered，任一步失败回调 onFailed。
     * 回调在网络线程上。owner 在自己的锁内销毁连接；回复到来时在同一把锁内以 isCurrent 判断连接仍在用。
     */
    fun negotiate(
        peerConnection: PeerConnection,
        url: String,
        owner: Any,
        isCurrent: () -> Boolean,
        onAnswered: (sessionUrl: String?) -> Unit,
        onFailed: () -> Unit
    ) {
        // Empty constraints: the offer's media sections come from the transceivers the caller
        // added beforehand.
        peerConnection.createOffer(object : SdpObserver {
            override fun onCreateSuccess(sdp: SessionDescription) {
                peerConnection.setLocalDescription(object : SdpObserver {
                    override fun onCreateSuccess(sdp: SessionDescription) {}
                    override fun onSetSuccess() {
                        exchange(peerConnection, url, sdp.description, owner, isCurrent, onAnswered, onFailed)
                    }
                    override fun onCreateFailure(error: String) {}
                    override fun onSetFailure(error: String) {
                        LogTool.e(TAG, "setLocalDescription: $error")
                        onFailed()
                    }
                }, sdp)
            }

            override fun onSetSuccess() {}

            override fun onCreateFailure(error: String) {
                LogTool.e(TAG, "createOffer: $error")
                onFailed()
            }

            override fun onSetFailure(error: String) {}
        }, MediaConstraints())
    }

    private fun exchange(
        peerConnection: PeerConnection,
        url: String,
        offer: String,
        owner: Any,
        isCurrent: () -> Boolean,
        onAnswered: (sessionUrl: String?) -> Unit,
        onFailed: () -> Unit
    ) {
        // Request.Builder.url throws IllegalArgumentException for a malformed address; catching it
        // turns that into onFailed on the WebRTC callback thread.
        val request = try {
            Request.Builder().url(url).post(offer.toRequestBody("application/sdp".toMediaType())).build()
        } catch (e: IllegalArgumentException) {
            LogTool.e(TAG, "地址无效: $url")
            onFailed()
            return
        }
        // enqueue returns at once; the callback runs later on an OkHttp dispatcher thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogTool.e(TAG, "$url: $e")
                onFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val answer = it.body?.string()
                    // A 2xx reply with an empty body fails just like a non-2xx one, because there
                    // is no answer to apply.
                    if (!it.isSuccessful || answer.isNullOrEmpty()) {
                        LogTool.e(TAG, "$url: HTTP ${it.code}")
                        onFailed()
                        return
                    }
                    // A relative Location is resolved against the POST URL. If the header is
                    // absent or cannot be resolved, sessionUrl is null and nothing is hung up for
                    // this session.
                    val sessionUrl = it.header("Location")?.let { location -> it.request.url.resolve(location)?.toString() }
                    // 等回复时连接可能已销毁：不再用它，结束服务器已建立的会话
                    synchronized(owner) {
                        if (!isCurrent()) {
                            sessionUrl?.let { url -> hangUp(url) }
                            onFailed()
                            return
                        }
                        // The observer below is called asynchronously on WebRTC's thread, so
                        // onAnswered does not run under this lock.
                        peerConnection.setRemoteDescription(object : SdpObserver {
                            override fun onCreateSuccess(sdp: SessionDescription) {}
                            override fun onSetSuccess() {
                                onAnswered(sessionUrl)
                            }
                            override fun onCreateFailure(error: String) {}
                            override fun onSetFailure(error: String) {
                                LogTool.e(TAG, "setRemoteDescription: $error")
                                // 服务器已建立的会话不再使用，结束它
                                sessionUrl?.let { url -> hangUp(url) }
                                onFailed()
                            }
                        }, SessionDescription(SessionDescription.Type.ANSWER, answer))
                    }
                }
            }
        })
    }

    /** 结束会话 */
    fun hangUp(sessionUrl: String) {
        // Fire-and-forget: no callback reaches the caller, and failures are only logged.
        val request = Request.Builder().url(sessionUrl).delete().build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogTool.e(TAG, "$sessionUrl: $e")
            }

            override fun onResponse(call: Call, response: Response) {
                // Closing the unread response releases its connection.
                response.close()
            }
        })
    }
}
