package pro.runde.qa.maint

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The camera is a device: under Robolectric camera-camera2 finds no camera to open. Here the
 * camera provider never becomes ready, as on a phone whose camera is still opening: the preview stays
 * empty and nothing is bound; the shutter goes through ShadowImageCapture. Needs
 * `instrumentedPackages = ["androidx.camera.lifecycle"]`.
 */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion")
class ShadowCameraProvider {

    @Implementation
    fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = ResolvableFuture.create()
}
