package pro.runde.qa.maint

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.camera.core.ImageCapture
import java.io.FileOutputStream
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The camera is a device: under Robolectric there is no camera for CameraX to bind, so this shadow
 * plays its part at ImageCapture.takePicture(file options, executor, callback). It writes the frame
 * a camera would deliver (a 640×480 JPEG) into the file the app passed and reports it saved on the
 * app's executor; everything after that (the file from FileUtilsImpl, the item's photo list, the
 * watermark drawn by WaterMaskUtil) is the app's own code. Needs
 * `@Config(shadows = [ShadowImageCapture::class], instrumentedPackages = ["androidx.camera.core"])`.
 */
@Implements(ImageCapture::class)
class ShadowImageCapture {

    @Implementation
    fun takePicture(
        outputFileOptions: ImageCapture.OutputFileOptions,
        executor: Executor,
        imageSavedCallback: ImageCapture.OnImageSavedCallback
    ) {
        // Only file output is handled; other output options leave file null, and the !! throws.
        val file = outputFileOptions.file!!
        val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        // A grey-blue ground and a light disc, neither of which passes watermarkPixels' red test.
        canvas.drawColor(Color.rgb(90, 110, 130))
        canvas.drawCircle(320f, 240f, 120f, Paint().apply { color = Color.rgb(200, 190, 150) })
        FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Static and never reset, so the count carries across tests in one JVM.
        captured++
        executor.execute { imageSavedCallback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
    }

    companion object {
        /** frames written since the JVM started */
        @JvmStatic
        var captured = 0
    }
}
