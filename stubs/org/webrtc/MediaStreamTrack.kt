// Stand-in for org.webrtc.MediaStreamTrack, VideoTrack, AudioTrack, RtpTransceiver and RtpReceiver
// (WebRTC's media engine is native code that cannot run under Robolectric): only the members the
// app calls. A video track remembers the sinks it draws on; no frames flow.
package org.webrtc

open class MediaStreamTrack internal constructor() {

    enum class MediaType { MEDIA_TYPE_AUDIO, MEDIA_TYPE_VIDEO }

    /**
     * Frees nothing in this stub; WebRTC releases the native track.
     */
    open fun dispose() {
    }
}

class AudioTrack internal constructor() : MediaStreamTrack()

class VideoTrack internal constructor() : MediaStreamTrack() {

    /** 当前画在其上的渲染器 */
    private val sinks = mutableListOf<VideoSink>()

    fun addSink(sink: VideoSink) {
        sinks.add(sink)
    }

    override fun dispose() {
        sinks.clear()
        super.dispose()
    }
}

class RtpReceiver internal constructor(private val track: MediaStreamTrack) {
    fun track() = track
}

class RtpTransceiver internal constructor(
    val mediaType: MediaStreamTrack.MediaType,
    internal val direction: RtpTransceiverDirection
) {
    enum class RtpTransceiverDirection { SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE }

    class RtpTransceiverInit(internal val direction: RtpTransceiverDirection)

    /** 远端发来的轨道 */
    val receiver = RtpReceiver(
        if (mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO) VideoTrack() else AudioTrack()
    )
}
