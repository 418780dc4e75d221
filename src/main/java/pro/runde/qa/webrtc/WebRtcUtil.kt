/*
 * Plays a remote stream over a receive-only WebRTC connection and draws any incoming video track
 * on an optional renderer. create reads the flags set by setIsC2 and setVideoSwitch to choose
 * which transceivers to add, so both setters must be called before it. Signaling, the one-shot
 * main-thread result through report, and the monitor shared by destroy and the answer callback
 * work as in WebRtcSendUtil. destroy disposes the connection and factory, hangs up any stored
 * session and forgets the renderer.
 */
package pro.runde.qa.webrtc

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpTransceiver
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * webrtc 拉流：按播放地址建立只收不发的连接（信令见 WebRtcSignaling），收到的视频画在
 * SurfaceViewRenderer 上。c2 设备同时收声音（c1 设备的通话走 sip）；setVideoSwitch(true) 时不收视频，
 * 只听声音（多人通话里拉其他人的流）。连上回调 onSuccess，失败回调 onFail，都在主线程。
 */
class WebRtcUtil(private val context: Context) {

    interface WebRtcCallBack {
        fun onSuccess()
        fun onFail()
    }

    /**
     * Read only inside create; changing either flag affects the next create, not the running
     * connection.
     */
    private var mIsC2 = false
    private var mCloseVideo = false
    private var mFactory: PeerConnectionFactory? = null
    private var mPeerConnection: PeerConnection? = null
    /**
     * Kept for onTrack, which fires after create returns. It is nulled in destroy so that a late
     * track does not attach to the old view.
     */
    private var mRenderer: SurfaceViewRenderer? = null
    private var mSessionUrl: String? = null
    private var mCallBack: WebRtcCallBack? = null
    private val mMainHandler = Handler(Looper.getMainLooper())

    fun setIsC2(isC2: Boolean) {
        mIsC2 = isC2
    }

    fun setVideoSwitch(closeVideo: Boolean) {
        mCloseVideo = closeVideo
    }

    /**
     * 开始拉流；mirror 为画面是否左右镜像。再次调用会先结束上一次的连接。
     */
    fun create(
        eglBase: EglBase,
        surfaceViewRenderer: SurfaceViewRenderer?,
        playUrl: String,
        mirror: Boolean,
        callBack: WebRtcCallBack
    ) {
        destroy()
        mCallBack = callBack
        mRenderer = surfaceViewRenderer
        surfaceViewRenderer?.setMirror(mirror)

        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions()
        )
        val factory = PeerConnectionFactory.builder()
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglBase.eglBaseContext))
            .createPeerConnectionFactory()
        mFactory = factory
        val peerConnection = factory.createPeerConnection(
            PeerConnection.RTCConfiguration(listOf()),
            object : PeerConnection.Observer {
                // Only video tracks get the renderer as a sink; a received audio track gets no
                // sink here.
                override fun onTrack(transceiver: RtpTransceiver) {
                    val track = transceiver.receiver.track()
                    if (track is VideoTrack) {
                        mRenderer?.let { track.addSink(it) }
                    }
                }

                override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
                    when (newState) {
                        PeerConnection.PeerConnectionState.CONNECTED -> report(true)
                        PeerConnection.PeerConnectionState.FAILED -> report(false)
                        else -> {}
                    }
                }
            })
        if (peerConnection == null) {
            report(false)
            return
        }
        mPeerConnection = peerConnection

        val recvOnly = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
        // For example, mIsC2 true with mCloseVideo true adds only audio, while mIsC2 false with
        // mCloseVideo true adds no transceiver at all.
        if (mIsC2) {
            peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, recvOnly)
        }
        if (!mCloseVideo) {
            peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, recvOnly)
        }
        WebRtcSignaling.negotiate(peerConnection, playUrl, this, { mPeerConnection === peerConnection }, { sessionUrl ->
            // 协商期间已经销毁的连接，直接结束这个会话（回调在网络线程上，与 destroy 互斥）
            synchronized(this) {
                if (mPeerConnection === peerConnection) mSessionUrl = sessionUrl
                else sessionUrl?.let { WebRtcSignaling.hangUp(it) }
            }
        }, {
            if (mPeerConnection === peerConnection) report(false)
        })
    }

    /** 结束拉流，回调不再触发 */
    @Synchronized
    fun destroy() {
        // The callback is cleared first, then the connection is disposed before the factory that
        // created it.
        mCallBack = null
        mPeerConnection?.dispose()
        mPeerConnection = null
        mFactory?.dispose()
        mFactory = null
        mSessionUrl?.let { WebRtcSignaling.hangUp(it) }
        mSessionUrl = null
        mRenderer = null
    }

    // 每次 create 只回调一次
    private fun report(success: Boolean) {
        val callBack = mCallBack ?: return
        mCallBack = null
        mMainHandler.post {
            if (success) callBack.onSuccess() else callBack.onFail()
        }
    }
}
