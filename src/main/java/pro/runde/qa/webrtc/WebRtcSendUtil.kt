/*
 * Publishes the microphone and, when the device has a camera, one camera's video over a send-only
 * WebRTC connection, and draws the local picture on an optional renderer. create first calls
 * destroy, then builds a factory and a connection, adds the tracks and hands the connection to
 * WebRtcSignaling.negotiate. Connection state changes and signaling failures both end in report,
 * which posts the result to the main thread. destroy and the answer callback lock the same
 * monitor, so a session address that arrives after teardown is hung up instead of stored.
 */
package pro.runde.qa.webrtc

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpTransceiver
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoCapturer
import org.webrtc.VideoTrack

/**
 * webrtc 推流：把麦克风和前置摄像头按推流地址推出去（信令见 WebRtcSignaling），本地画面画在
 * SurfaceViewRenderer 上。连上回调 onSuccess，失败回调 onFail，都在主线程。
 */
class WebRtcSendUtil(private val context: Context) {

    interface WebRtcCallBack {
        fun onSuccess()
        fun onFail()
    }

    private var mFactory: PeerConnectionFactory? = null
    private var mPeerConnection: PeerConnection? = null
    private var mAudioTrack: AudioTrack? = null
    private var mVideoTrack: VideoTrack? = null
    private var mCapturer: VideoCapturer? = null
    private var mSurfaceTextureHelper: SurfaceTextureHelper? = null
    private var mSessionUrl: String? = null
    private var mCallBack: WebRtcCallBack? = null
    /**
     * Results are posted through this main-looper handler, whatever thread the connection observer
     * or the HTTP callback runs on.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * 开始推流；mirror 为本地画面是否左右镜像。再次调用会先结束上一次的推流。
     */
    fun create(
        eglBase: EglBase,
        surfaceViewRenderer: SurfaceViewRenderer?,
        pushUrl: String,
        mirror: Boolean,
        callBack: WebRtcCallBack
    ) {
        // Releases the previous capturer, connection and factory, and hangs up the previous
        // session, before anything new is built.
        destroy()
        mCallBack = callBack
        surfaceViewRenderer?.setMirror(mirror)

        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions()
        )
        // The two true flags turn on the Intel VP8 encoder and H.264 High Profile support in
        // DefaultVideoEncoderFactory.
        val factory = PeerConnectionFactory.builder()
            .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglBase.eglBaseContext, true, true))
            .createPeerConnectionFactory()
        mFactory = factory
        val peerConnection = factory.createPeerConnection(
            PeerConnection.RTCConfiguration(listOf()),
            object : PeerConnection.Observer {
                // Only CONNECTED and FAILED end the wait; DISCONNECTED, CLOSED and the other
                // states report nothing.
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

        val sendOnly = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY)
        //麦克风
        val audioTrack = factory.createAudioTrack("audio0", factory.createAudioSource(MediaConstraints()))
        mAudioTrack = audioTrack
        peerConnection.addTransceiver(audioTrack, sendOnly)
        //摄像头：优先前置
        val enumerator = Camera2Enumerator(context)
        // The front camera is taken first, otherwise the first one listed. With no camera at all,
        // cameraName is null and only audio is sent.
        val cameraName = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) }
            ?: enumerator.deviceNames.firstOrNull()
        if (cameraName != null) {
            val capturer = enumerator.createCapturer(cameraName, null)
            val surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.eglBaseContext)
            val videoSource = factory.createVideoSource(false)
            capturer.initialize(surfaceTextureHelper, context, videoSource.capturerObserver)
            // 与页面上画面的比例一致：480x640
            capturer.startCapture(480, 640, 15)
            val videoTrack = factory.createVideoTrack("video0", videoSource)
            surfaceViewRenderer?.let { videoTrack.addSink(it) }
            peerConnection.addTransceiver(videoTrack, sendOnly)
            // Saved so that destroy can stop and dispose the capturer before the helper it
            // delivers frames through.
            mCapturer = capturer
            mSurfaceTextureHelper = surfaceTextureHelper
            mVideoTrack = videoTrack
        }

        // owner is this, the monitor that destroy holds. The identity check treats a reply as
        // stale once destroy or a later create has replaced this connection.
        WebRtcSignaling.negotiate(peerConnection, pushUrl, this, { mPeerConnection === peerConnection }, { sessionUrl ->
            // 回调在网络线程上，与 destroy 互斥
            synchronized(this) {
                if (mPeerConnection === peerConnection) mSessionUrl = sessionUrl
                else sessionUrl?.let { WebRtcSignaling.hangUp(it) }
            }
        }, {
            // This check runs outside the lock; after destroy, mCallBack is null, so report would
            // post nothing anyway.
            if (mPeerConnection === peerConnection) report(false)
        })
    }

    /** 结束推流，回调不再触发 */
    @Synchronized
    fun destroy() {
        // Cleared first, so a report from the connection being torn down posts nothing.
        mCallBack = null
        mCapturer?.stopCapture()
        mCapturer?.dispose()
        mCapturer = null
        mSurfaceTextureHelper?.dispose()
        mSurfaceTextureHelper = null
        mPeerConnection?.dispose()
        mPeerConnection = null
        mVideoTrack?.dispose()
        mVideoTrack = null
        mAudioTrack?.dispose()
        mAudioTrack = null
        mFactory?.dispose()
        mFactory = null
        // The DELETE runs asynchronously after the local teardown; WebRtcSignaling only logs its
        // failure.
        mSessionUrl?.let { WebRtcSignaling.hangUp(it) }
        mSessionUrl = null
    }

    /**
     * The callback is read and cleared before posting, so once one result is posted, later reports
     * for the same create find nothing.
     */
    private fun report(success: Boolean) {
        val callBack = mCallBack ?: return
        mCallBack = null
        mMainHandler.post {
            if (success) callBack.onSuccess() else callBack.onFail()
        }
    }
}
