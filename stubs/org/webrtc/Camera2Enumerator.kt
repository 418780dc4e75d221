// Stand-in for org.webrtc.Camera2Enumerator, VideoCapturer/CameraVideoCapturer and
// SurfaceTextureHelper (WebRTC's camera capture is native/device code that cannot run under
// Robolectric): only the members the app calls. A plain device with a back camera "0" and a front
// camera "1" that start and stop but deliver no frames.
package org.webrtc

import android.content.Context

interface VideoCapturer {
    fun initialize(surfaceTextureHelper: SurfaceTextureHelper, context: Context, capturerObserver: CapturerObserver)
    fun startCapture(width: Int, height: Int, framerate: Int)
    fun stopCapture()
    fun dispose()
}

interface CameraVideoCapturer : VideoCapturer {
    /** 相机打开、出错等事件的回调 */
    interface CameraEventsHandler
}

/**
 * Always the back camera "0" and front camera "1" in this stub; WebRTC lists the device's cameras
 * from the Camera2 API.
 */
class Camera2Enumerator(context: Context) {

    val deviceNames: Array<String> = arrayOf("0", "1")

    fun isFrontFacing(deviceName: String) = deviceName == "1"

    fun createCapturer(deviceName: String, eventsHandler: CameraVideoCapturer.CameraEventsHandler?): CameraVideoCapturer =
        object : CameraVideoCapturer {
            var capturing = false

            override fun initialize(surfaceTextureHelper: SurfaceTextureHelper, context: Context, capturerObserver: CapturerObserver) {
            }

            override fun startCapture(width: Int, height: Int, framerate: Int) {
                capturing = true
            }

            override fun stopCapture() {
                capturing = false
            }

            override fun dispose() {
                capturing = false
            }
        }
}

class SurfaceTextureHelper private constructor() {

    fun dispose() {
    }

    companion object {
        @JvmStatic
        fun create(threadName: String, sharedContext: EglBase.Context?) = SurfaceTextureHelper()
    }
}
