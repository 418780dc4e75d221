// Stand-in for the Linphone SDK's org.linphone.mediastream.video.AndroidVideoWindowImpl (binds the
// call's video to two SurfaceViews; native code, not served here): only the members the app calls.
// A plain device: both surfaces are reported ready as soon as their holders report a surface.
package org.linphone.mediastream.video

import android.view.SurfaceHolder
import android.view.SurfaceView

class AndroidVideoWindowImpl(
    renderingSurface: SurfaceView,
    previewSurface: SurfaceView,
    listener: VideoWindowListener
) {

    interface VideoWindowListener {
        fun onVideoRenderingSurfaceReady(vw: AndroidVideoWindowImpl, surface: SurfaceView)
        fun onVideoRenderingSurfaceDestroyed(vw: AndroidVideoWindowImpl)
        fun onVideoPreviewSurfaceReady(vw: AndroidVideoWindowImpl, surface: SurfaceView)
        fun onVideoPreviewSurfaceDestroyed(vw: AndroidVideoWindowImpl)
    }

    init {
        renderingSurface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {}
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                listener.onVideoRenderingSurfaceReady(this@AndroidVideoWindowImpl, renderingSurface)
            }
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                listener.onVideoRenderingSurfaceDestroyed(this@AndroidVideoWindowImpl)
            }
        })
        previewSurface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {}
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                listener.onVideoPreviewSurfaceReady(this@AndroidVideoWindowImpl, previewSurface)
            }
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                listener.onVideoPreviewSurfaceDestroyed(this@AndroidVideoWindowImpl)
            }
        })
    }
}
