package pro.runde.qa.view.ElevatorDetailsView

import android.view.ViewTreeObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.SurfaceViewRenderer

/**
 * Sizes a renderer's height from its measured width, using a width-height ratio of 480 to 640
 * (0.75).
 */
object VideoRatioLauncher: (SurfaceViewRenderer) -> Unit {
    override fun invoke(videoView: SurfaceViewRenderer) {
        CoroutineScope(Dispatchers.Main).launch {
            // Height follows the measured width in a fixed width-height ratio
            val videoRatio = "480-640".split("-")
                .let { it[0].toInt().toDouble() / it[1].toInt() }
            videoView.viewTreeObserver
                .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        videoView.viewTreeObserver.removeOnPreDrawListener(this)
                        // Example: a measured width of 1080 gives a height of 810.
                        val height = (videoRatio * videoView.measuredWidth).toInt()
                        val layoutParams = videoView.layoutParams
                        layoutParams.height = height
                        videoView.layoutParams = layoutParams
                        // Returning true lets the pending frame draw; the listener detaches itself
                        // after this single pass.
                        return true
                    }
                })
        }

    }
}
