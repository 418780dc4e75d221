package pro.runde.qa.view.VideoCallView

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

// on below line we are creating a
// remember function which is used
// to create a remembered video renderer
// bound to the lifecycle of the current owner.
@Composable
fun rememberMapViewWithLifecycle(mViewModel: VideoCallViewModel): SurfaceViewRenderer {
    val context = LocalContext.current
    // Remembered so recomposition reuses one renderer instead of creating a new native surface
    // each time.
    val renderer = remember {
        SurfaceViewRenderer(context).apply {
            // provide the ID
            id = R.id.monitor_video_view_two
        }
    }
    // Keyed on the renderer, so the same observer instance is both added and later removed.
    val observer = rememberMapLifecycleObserver(renderer, mViewModel)
    // A newly added observer is replayed the events up to the current state, so ON_CREATE still
    // arrives when the owner is already started.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
        // on below line we are setting an observer to our life cycle.
    DisposableEffect(lifecycle) {
        // on below line we are adding an observer to our lifecycle.
        lifecycle.addObserver(observer)
        // on below line we are removing the observer when the effect is disposed.
        onDispose {
            // Detaching when the lifecycle changes or the view leaves composition stops a stale
            // lifecycle from initializing the renderer again.
            lifecycle.removeObserver(observer)
            renderer.release()
        }
    }
        // on below line we are returning the renderer
        return renderer
}

// on below line we are creating a function which remembers the lifecycle observer.
@Composable
fun rememberMapLifecycleObserver(
    surfaceViewRenderer: SurfaceViewRenderer,
    mViewModel: VideoCallViewModel
): LifecycleEventObserver =
//      on below line we are calling remember.
    remember(surfaceViewRenderer) {
        // on below line we are creating a event observer.
        LifecycleEventObserver { source, event ->
            when (event) {
                // the renderer is set up once the lifecycle is created
                Lifecycle.Event.ON_CREATE -> {
                    // Must run before any other renderer call; sharing the view model's EGL
                    // context lets frames from that context be drawn here.
                    surfaceViewRenderer.init(
                        mViewModel.mRootEglBase.eglBaseContext,
                        null)
                    surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                    surfaceViewRenderer.setEnableHardwareScaler(true);
                    // Places this surface above other video surfaces so it stays visible when they
                    // overlap.
                    surfaceViewRenderer.setZOrderMediaOverlay(true);
                }
                Lifecycle.Event.ON_START -> {
                }
                // Resume, pause and stop need no renderer work here.
                Lifecycle.Event.ON_RESUME -> Unit
                Lifecycle.Event.ON_PAUSE -> Unit
                Lifecycle.Event.ON_STOP -> Unit
                Lifecycle.Event.ON_DESTROY -> {
                    surfaceViewRenderer.release()
                }
                else -> throw IllegalStateException()
            }
        }
    }
