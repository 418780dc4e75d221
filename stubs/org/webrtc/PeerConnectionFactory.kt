// Stand-in for org.webrtc.PeerConnectionFactory and the codec factories, media sources and
// constraints it takes (WebRTC's media engine is native code that cannot run under Robolectric):
// only the members the app calls. A plain device: sources produce no media.
package org.webrtc

import android.content.Context

class PeerConnectionFactory private constructor() {

    class InitializationOptions private constructor() {
        class Builder internal constructor() {
            fun createInitializationOptions() = InitializationOptions()
        }

        companion object {
            @JvmStatic
            fun builder(context: Context) = Builder()
        }
    }

    class Builder internal constructor() {
        /**
         * Both setters drop the factory they are given, whereas WebRTC's builder keeps it for the
         * codecs of the factory it creates.
         */
        fun setVideoEncoderFactory(factory: VideoEncoderFactory?) = this
        fun setVideoDecoderFactory(factory: VideoDecoderFactory?) = this
        fun createPeerConnectionFactory(): PeerConnectionFactory {
            check(initialized) { "PeerConnectionFactory.initialize was not called" }
            return PeerConnectionFactory()
        }
    }

    private var disposed = false

    /**
     * rtcConfig is ignored here; WebRTC reads ICE servers and other connection settings from it.
     */
    fun createPeerConnection(rtcConfig: PeerConnection.RTCConfiguration, observer: PeerConnection.Observer): PeerConnection? {
        check(!disposed) { "PeerConnectionFactory has been disposed" }
        return PeerConnection(observer)
    }

    fun createAudioSource(constraints: MediaConstraints) = AudioSource()

    fun createAudioTrack(id: String, source: AudioSource) = AudioTrack()

    fun createVideoSource(isScreencast: Boolean) = VideoSource()

    fun createVideoTrack(id: String, source: VideoSource) = VideoTrack()

    fun dispose() {
        disposed = true
    }

    companion object {
        private var initialized = false

        @JvmStatic
        fun initialize(options: InitializationOptions) {
            initialized = true
        }

        @JvmStatic
        fun builder() = Builder()
    }
}

interface VideoDecoderFactory

interface VideoEncoderFactory

class DefaultVideoDecoderFactory(eglContext: EglBase.Context?) : VideoDecoderFactory

class DefaultVideoEncoderFactory(
    eglContext: EglBase.Context?,
    enableIntelVp8Encoder: Boolean,
    enableH264HighProfile: Boolean
) : VideoEncoderFactory

class MediaConstraints

class AudioSource

/** 摄像头把采集到的帧交给视频源的接口 */
interface CapturerObserver

class VideoSource {
    val capturerObserver: CapturerObserver = object : CapturerObserver {}
}
