/*
 * Shows a full-screen back-camera preview with the user name, time and coordinates drawn over it,
 * plus a button that captures a photo to a file. The camera provider future, the preview view and
 * the ImageCapture are each remembered once and bound to the lifecycle owner in the AndroidView
 * update callback, and the button reuses that same capture instance. A saved photo is recorded on
 * the shared maintenance-scheme view model held by MyApplication, with a cap on the count, a
 * cached path and a captioned bitmap. The local URI state then shows a round thumbnail that pops
 * the navigation back stack when tapped.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.vic.compose.cameracompose.FileUtilsImpl

import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LogTool

@Composable
fun RepairTakePhotoView(
    navController: NavController,
    model: RepairTakePhotoViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // viewModel() only calls this factory when the current ViewModelStoreOwner has no
            // instance yet, so the same RepairTakePhotoViewModel survives recompositions.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {

                return RepairTakePhotoViewModel() as T
            }
        }
    )
) {

    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Every later use goes through ?., so if this shared model is null the screen still renders
    // but no photo is ever recorded.
    val mViewModel = MyApplication.maintenanceSchemeViewModel
    // This sits directly in the composable body, so it runs again on every recomposition of this
    // function.
    mViewModel?.startTimeUpdate()
    // remember keeps one provider future, so later recompositions do not request a new one.
    val future = remember { ProcessCameraProvider.getInstance(context) }
    val view = remember {
        PreviewView(context).apply {
            // PERFORMANCE mode lets PreviewView use a SurfaceView where the device supports it.
            implementationMode = PreviewView.ImplementationMode.PERFORMANCE
        }
    }

    // The capture use case must be bound in the update block below before takePicture in the
    // button can produce an image.
    val capture = remember { ImageCapture.Builder().build() }
    // Stays null until the first successful save, and the thumbnail is hidden while it is null.
    var bitmapUri:Uri? by remember { mutableStateOf<Uri?>(null) }
    val fileUtils by lazy { FileUtilsImpl() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(start = true, end = true, bottom = true),
        contentAlignment = Alignment.TopStart,
    ) {
        // The update block can run again on recomposition, and each run adds a listener that
        // rebinds the camera.
        AndroidView(
            factory = { view },
            modifier = Modifier.fillMaxSize(),
            update = {
                future.addListener({
                    // get() does not block here because the listener only runs once the future has
                    // completed.
                    val cameraProvider: ProcessCameraProvider = future.get()
                    val preview = Preview.Builder()
                        .build()
                        .apply { setSurfaceProvider(view.surfaceProvider) }
                    val cameraSelector = CameraSelector
                        .DEFAULT_BACK_CAMERA

                    try {
                        // Clearing earlier bindings first lets a repeated update bind the preview
                        // and capture again without conflicting with the previous binding.
                        cameraProvider.unbindAll()
                        cameraProvider.bindToLifecycle(
                            owner,
                            cameraSelector,
                            preview,
                            capture
                        )
                    } catch (ex: Exception) {
                        // A binding failure, such as a missing back camera, is only logged, and
                        // the preview stays blank.
                        LogTool.e("Exception", ex.toString())
                    }
                }, ContextCompat.getMainExecutor(context))
            })
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reserves the status bar height so the overlay text starts below it.
            Box(Modifier.statusBarsHeight())
            Text(
                text = "用户：" + GlobalValue.name,
                color = Color.Red,
                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
            )
            // Time and coordinates come from this screen's own view model, not the shared one.
            MutableTime(model)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail shows the latest saved file cropped to a circle.
            bitmapUri?.let {
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest
                            .Builder(LocalContext.current)
                            .data(it)
                            .apply(block = fun ImageRequest.Builder.() {
                                transformations(CircleCropTransformation())
                            }).build()
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            navController.popBackStack()
                        }
                )
            }
            Spacer(modifier = Modifier.width(24.dp))
            // The directory is created before the file, and callbacks run on the main executor, so
            // the Toasts and state writes in them happen on the UI thread.
            IconButton(
                onClick = {
                    fileUtils.createDirectoryIfNotExist(context)
                    val file = fileUtils.createFile(context)
                    val options = ImageCapture.OutputFileOptions.Builder(file).build()
                    capture.takePicture(options, ContextCompat.getMainExecutor(context),
                        object : ImageCapture.OnImageSavedCallback {
                            // The image is already written to the file when this runs, so the
                            // early return below only skips recording it.
                            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                                // No location fix yet
                                if (model.mLatLng.value["longitude"]=="null"){
                                    Toast.makeText(context,"等待定位",Toast.LENGTH_SHORT).show()
                                    return
                                }
                                val uri = file.toUri()
                                // This is set before the limit check, so the thumbnail updates
                                // even when the photo is not added to the list.
                                bitmapUri = uri
                                // With 8 URIs stored, 8 < 9 adds a ninth, and with 9 stored the
                                // else branch shows the limit message, so this path adds at most 9
                                // photos.
                                if (MyApplication.maintenanceSchemeViewModel?.mImageUris?.size.toString().toInt()<9){
                                    MyApplication.maintenanceSchemeViewModel?.mImageUris?.add(uri)
                                    MyApplication.maintenanceSchemeViewModel?.cachePath(uri.path)
                                    Toast.makeText(context, uri.path, Toast.LENGTH_SHORT).show()
                                    // The caption joins the user name, the shared model's time and
                                    // the longitude and latitude, and it is passed along with the
                                    // file's absolute path.
                                    MyApplication.maintenanceSchemeViewModel?.saveBitmap(
                                        context,"用户：" + GlobalValue.name
                                                + "\n时间：" + MyApplication.maintenanceSchemeViewModel?.mTime?.value.toString() + "\"\n\"" + "经纬度：" + model.mLatLng.value["longitude"] + "，" + model.mLatLng.value["latitude"]
                                    ,file.absolutePath)
                                }else{
                                    Toast.makeText(context,"拍照已达最大限制",Toast.LENGTH_SHORT).show()
                                }
                            }

                            // A capture error is only logged, so bitmapUri and the shared list
                            // stay unchanged.
                            override fun onError(exception: ImageCaptureException) {
                                LogTool.e("--onError--", exception.toString())
                            }
                        })
                }
            ) {
                // The button draws the search icon and takes its description from R.string.search.
                Icon(
                    Icons.Default.Search,
                    contentDescription = stringResource(id = R.string.search),
                    tint = Color.Black,
                    modifier = Modifier.size(28.dp)
                )
            }
        }
    }
}

/**
 * Shows the time and coordinates read from the screen's view model; a missing map key is
 * concatenated as the text "null", which matches the string the capture callback checks for.
 */
@Composable
fun MutableTime(mViewModel: RepairTakePhotoViewModel) {
    Text(
        text = "时间：" + mViewModel.mTime.value,
        color = Color.Red,
        fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
    )
    Text(
        text = "经纬度：" + mViewModel.mLatLng.value["longitude"] + "，" + mViewModel.mLatLng.value["latitude"],
        color = Color.Red,
        fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
    )
}
