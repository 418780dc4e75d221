// Stand-in for org.webrtc.PeerConnection, SdpObserver and SessionDescription (WebRTC's media engine
// is native code that cannot run under Robolectric): only the members the app calls. A plain
// device that does the SDP side for real: the offer lists one m-line per transceiver with its
// direction; the answer is read back, a track the remote side sends is reported through onTrack,
// and the connection counts as connected when the answer accepts at least one m-line (failed when
// it accepts none). No ICE, no media. Setting an answer on a disposed connection throws: on a device
// its native object is gone by then.
package org.webrtc

class SessionDescription(@JvmField val type: Type, @JvmField val description: String) {
    enum class Type { OFFER, PRANSWER, ANSWER, ROLLBACK }
}

interface SdpObserver {
    fun onCreateSuccess(sdp: SessionDescription)
    fun onSetSuccess()
    fun onCreateFailure(error: String)
    fun onSetFailure(error: String)
}

class PeerConnection internal constructor(private val observer: Observer) {

    class IceServer

    /**
     * The ICE server list is dropped here; the real RTCConfiguration keeps it in its iceServers
     * field.
     */
    class RTCConfiguration(iceServers: List<IceServer>)

    enum class PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    interface Observer {
        fun onConnectionChange(newState: PeerConnectionState) {}
        fun onTrack(transceiver: RtpTransceiver) {}
    }

    private val transceivers = mutableListOf<RtpTransceiver>()
    private var localDescription: SessionDescription? = null
    private var closed = false
    private var disposed = false

    /**
     * A Kotlin property here, whereas the real class exposes the state through a connectionState()
     * method.
     */
    var connectionState = PeerConnectionState.NEW
        private set

    fun addTransceiver(mediaType: MediaStreamTrack.MediaType, init: RtpTransceiver.RtpTransceiverInit): RtpTransceiver =
        RtpTransceiver(mediaType, init.direction).also { transceivers.add(it) }

    fun addTransceiver(track: MediaStreamTrack, init: RtpTransceiver.RtpTransceiverInit): RtpTransceiver {
        val type = if (track is VideoTrack) MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO else MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO
        return RtpTransceiver(type, init.direction).also { transceivers.add(it) }
    }

    /**
     * The observer is called before this method returns, whereas the real PeerConnection reports
     * offer results later on its signaling thread.
     */
    fun createOffer(observer: SdpObserver, constraints: MediaConstraints) {
        if (closed || transceivers.isEmpty()) {
            observer.onCreateFailure(if (closed) "closed" else "no media to negotiate")
            return
        }
        val sdp = StringBuilder("v=0\r\no=- ${System.nanoTime()} 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n")
        transceivers.forEachIndexed { mid, t ->
            val kind = if (t.mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO) "video 9 UDP/TLS/RTP/SAVPF 96" else "audio 9 UDP/TLS/RTP/SAVPF 111"
            sdp.append("m=$kind\r\nc=IN IP4 0.0.0.0\r\na=mid:$mid\r\na=${attribute(t.direction)}\r\n")
        }
        observer.onCreateSuccess(SessionDescription(SessionDescription.Type.OFFER, sdp.toString()))
    }

    fun setLocalDescription(observer: SdpObserver, sdp: SessionDescription) {
        if (closed) {
            observer.onSetFailure("closed")
            return
        }
        localDescription = sdp
        // Moves to CONNECTING as soon as any local description is set; the real connection state
        // stays NEW until its ICE and DTLS transports start connecting.
        setState(PeerConnectionState.CONNECTING)
        observer.onSetSuccess()
    }

    fun setRemoteDescription(observer: SdpObserver, sdp: SessionDescription) {
        check(!disposed) { "setRemoteDescription on a disposed PeerConnection" }
        if (closed || localDescription == null || sdp.type != SessionDescription.Type.ANSWER) {
            observer.onSetFailure("no local offer to answer")
            return
        }
        // 每个 m 段的方向，按 a=mid 对应到本端的 transceiver
        val directions = HashMap<Int, String>()
        var mid = -1
        var direction = "sendrecv"
        for (line in sdp.description.lines().map { it.trim() }) {
            when {
                line.startsWith("m=") -> {
                    if (mid >= 0) directions[mid] = direction
                    mid = -1
                    direction = "sendrecv"
                }
                line.startsWith("a=mid:") -> mid = line.removePrefix("a=mid:").toIntOrNull() ?: -1
                line in listOf("a=sendrecv", "a=sendonly", "a=recvonly", "a=inactive") -> direction = line.removePrefix("a=")
            }
        }
        if (mid >= 0) directions[mid] = direction
        if (directions.keys.any { it !in transceivers.indices }) {
            observer.onSetFailure("answer does not match the offer")
            return
        }
        observer.onSetSuccess()
        for ((index, remote) in directions) {
            val t = transceivers[index]
            val receiving = t.direction == RtpTransceiver.RtpTransceiverDirection.RECV_ONLY ||
                t.direction == RtpTransceiver.RtpTransceiverDirection.SEND_RECV
            if (receiving && (remote == "sendonly" || remote == "sendrecv")) {
                this.observer.onTrack(t)
            }
        }
        setState(if (directions.values.any { it != "inactive" }) PeerConnectionState.CONNECTED else PeerConnectionState.FAILED)
    }

    fun close() {
        closed = true
        connectionState = PeerConnectionState.CLOSED
    }

    fun dispose() {
        close()
        disposed = true
        for (t in transceivers) {
            t.receiver.track().dispose()
        }
        transceivers.clear()
    }

    private fun setState(state: PeerConnectionState) {
        if (state != connectionState) {
            connectionState = state
            observer.onConnectionChange(state)
        }
    }

    private fun attribute(direction: RtpTransceiver.RtpTransceiverDirection) = when (direction) {
        RtpTransceiver.RtpTransceiverDirection.SEND_RECV -> "sendrecv"
        RtpTransceiver.RtpTransceiverDirection.SEND_ONLY -> "sendonly"
        RtpTransceiver.RtpTransceiverDirection.RECV_ONLY -> "recvonly"
        RtpTransceiver.RtpTransceiverDirection.INACTIVE -> "inactive"
    }
}
