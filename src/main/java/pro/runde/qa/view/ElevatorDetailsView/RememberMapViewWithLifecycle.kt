/*
 * Creates one WebRTC SurfaceViewRenderer per composition and ties its setup and teardown to the
 * hosting lifecycle. A remembered observer is added in a DisposableEffect, so ON_CREATE
 * initializes the renderer with the view model's shared EGL context and ON_DESTROY destroys the
 * view model's WebRTC helper. If the observer is added after the owner is already created, the
 * lifecycle still replays ON_CREATE to it, so init runs.
 */
package pro.runde.qa.view.ElevatorDetailsView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import pro.runde.qa.R

@Composable
fun rememberMapViewWithLifecycle(mViewModel: ElevatorDetailsViewModel): SurfaceViewRenderer {
    val context = LocalContext.current
    // remember keeps the same renderer and its resource id across recompositions, so init is not
    // repeated on a new instance.
    val surfaceViewRenderer = remember {
        SurfaceViewRenderer(context).apply {
            id = R.id.monitor_video_view
        }
    }
    // The observer is keyed on the renderer, so the instance that is added is the same one that
    // onDispose removes.
    val mapLifecycleObserver =
        rememberMapLifecycleObserver(surfaceViewRenderer = surfaceViewRenderer, mViewModel)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // If the lifecycle owner changes, the observer is removed from the old lifecycle and added to
    // the new one.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(mapLifecycleObserver)
        onDispose {
            lifecycle.removeObserver(mapLifecycleObserver)
        }
    }
    return surfaceViewRenderer
}

@Composable
fun rememberMapLifecycleObserver(
    surfaceViewRenderer: SurfaceViewRenderer,
    mViewModel: ElevatorDetailsViewModel
): LifecycleEventObserver =
    remember(surfaceViewRenderer) {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // Uses the view model's root EGL context, so frames rendered elsewhere with
                    // that context can be drawn here.
                    surfaceViewRenderer.init(mViewModel.mRootEglBase.eglBaseContext,null)
                    surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                    surfaceViewRenderer.setEnableHardwareScaler(true)
                    surfaceViewRenderer.setZOrderMediaOverlay(true)
                }
                Lifecycle.Event.ON_START -> {}
                Lifecycle.Event.ON_RESUME -> {}
                Lifecycle.Event.ON_PAUSE -> {}
                Lifecycle.Event.ON_STOP -> {}
                Lifecycle.Event.ON_DESTROY -> {
                    mViewModel.mWebRtcUtil.destroy()
                }
                // A real event is never ON_ANY, so this branch only guards the exhaustive when.
                Lifecycle.Event.ON_ANY -> throw IllegalStateException()
            }
        }
    }
