/*
 * Creates one MapView per composition and ties it to the host lifecycle. A LifecycleEventObserver
 * forwards create, resume, pause and destroy to the map and records the MapView on the view model.
 * The observer is attached while the composable is in the composition and detached when it leaves.
 */
package pro.runde.qa.view.AlarmDetailsView

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.amap.api.maps.MapView
import pro.runde.qa.R

@Composable
fun rememberMapViewWithLifecycle(
    mViewModel: AlarmDetailsViewModel
): MapView {
    val context = LocalContext.current
    // remember keeps the same MapView across recompositions; the fixed id lets the view system
    // identify it.
    val mapView = remember {
        MapView(context).apply {
            id = R.id.gd_map_view
        }
    }

    // Makes MapView follow the lifecycle of this composable
    val lifecycleObserver = rememberMapLifecycleObserver(mapView, mViewModel)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // When an observer is added, the lifecycle replays the events up to its current state, so
    // ON_CREATE and ON_RESUME still reach the map if it is added after the host started.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    return mapView
}

@Composable
fun rememberMapLifecycleObserver(mapView: MapView, mViewModel: AlarmDetailsViewModel): LifecycleEventObserver =
    remember(mapView) {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    mapView.onCreate(Bundle())
                    // The view model always holds the current MapView; a newer one replaces the
                    // old one.
                    if (mViewModel.mMapView !== mapView)
                        mViewModel.mMapView = mapView
                }
                // Start and stop need no forwarding; the map reacts only to create, resume, pause
                // and destroy.
                Lifecycle.Event.ON_START -> {
                }
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> {
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // onDestroy runs whether or not AddMapMarker has set mMapLoad.
                    mapView.onDestroy()
                }
                else -> throw IllegalStateException()
            }
        }
    }
