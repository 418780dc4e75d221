// Stand-in for org.webrtc.SurfaceViewRenderer, RendererCommon and VideoSink (WebRTC's video
// renderer; its engine is native code that cannot run under Robolectric): only the members the app
// calls. A plain SurfaceView that keeps its settings; no frames are drawn.
package org.webrtc

import android.content.Context
import android.view.SurfaceView

/** 接收视频帧的一方 */
interface VideoSink

object RendererCommon {
    enum class ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    /** 首帧、分辨率变化等渲染事件的回调 */
    interface RendererEvents
}

open class SurfaceViewRenderer(context: Context) : SurfaceView(context), VideoSink {

    private var initialized = false
    private var scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED
    private var mirror = false

    fun init(sharedContext: EglBase.Context?, rendererEvents: RendererCommon.RendererEvents?) {
        initialized = true
    }

    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        this.scalingType = scalingType
    }

    /**
     * Ignored in this stub, unlike WebRTC's renderer.
     */
    fun setEnableHardwareScaler(enabled: Boolean) {
    }

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    fun release() {
        initialized = false
    }
}
