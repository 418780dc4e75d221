/*
 * Shows a full-screen back-camera preview in Compose, with user, time and coordinate text on top
 * and a shutter button with a round thumbnail at the bottom. TakePhotoView binds a Preview and an
 * ImageCapture to the screen's lifecycle owner. On each shot it writes a file, then records it in
 * the shared MaintenanceFormViewModel for the item at itemIndex and asks the view model to stamp a
 * text watermark onto it. MutableTime reads the view model's time and location values, and when it
 * leaves composition it sets mIsUpdateTime to false.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import android.net.Uri
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.hjq.toast.ToastUtils
import com.vic.compose.cameracompose.FileUtilsImpl
import kotlin.Exception
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LogTool
import java.io.File

@Composable
fun TakePhotoView(navController: NavController, itemIndex: Int, mViewModel: MaintenanceFormViewModel) {
    val owner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // This runs every time the TakePhotoView body is composed or recomposed, not once; the time it
    // drives is read back through mTime in MutableTime and the watermark.
    mViewModel.startTimeUpdate()

    // Used to bind the lifecycle of cameras to the lifecycle owner
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    // The remembered view is handed back by the AndroidView factory, so recompositions reuse one
    // surface. PERFORMANCE mode lets CameraX use a SurfaceView where it can.
    val previewView = remember {
        PreviewView(context).apply {
            implementationMode = PreviewView.ImplementationMode.PERFORMANCE
        }
    }
    // This same remembered instance must be both bound in the listener below and used by the
    // shutter button; a fresh builder on recomposition would give an unbound use case.
    val imageCapture = remember { ImageCapture.Builder().build() }

    val imageUri = remember {
        mutableStateOf<Uri?>(null)
    }
    // This local lazy delegate is rebuilt on each composition and only creates FileUtilsImpl on
    // the first click that reaches it.
    val fileUtils by lazy {
        FileUtilsImpl()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        // The update block can run again on recomposition, so a new listener may be added each
        // time; unbindAll before bindToLifecycle keeps it to one set of bound use cases.
        AndroidView(
            factory = { previewView },
            modifier = Modifier.fillMaxSize(),
            update = {
                cameraProviderFuture.addListener({
                    // The listener only fires once the future has completed, so get() returns at
                    // once on the main executor.
                    val cameraProvider = cameraProviderFuture.get()
                    // Preview
                    val preview = Preview.Builder().build().also {
                        it.setSurfaceProvider(previewView.surfaceProvider)
                    }
                    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                    try {
                        // Must unbind the use-cases before rebinding them.
                        cameraProvider.unbindAll()
                        // Binding to the lifecycle owner lets CameraX start and stop the camera
                        // with this screen, and Preview and ImageCapture share the one camera.
                        cameraProvider.bindToLifecycle(owner, cameraSelector, preview, imageCapture)
                    } catch (e: Exception) {
                        // A bind failure is only logged: the preview stays blank and later
                        // captures end up in onError.
                        LogTool.e("Exception", e.toString())
                    }
                }, ContextCompat.getMainExecutor(context))
            })
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)) {
            // An empty box the height of the status bar pushes the red text below the system bar.
            Box(modifier = Modifier.statusBarsHeight())
            Text(
                text = "用户：" + GlobalValue.name,
                color = Color.Red,
                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
            )
            MutableTime(mViewModel)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail appears only after a photo has been saved here. Tapping it clears
            // MyApplication.mLatLng and pops this screen off the back stack.
            imageUri.value?.let {
                val request = ImageRequest.Builder(context).apply { data(it) }.apply {
                    transformations(CircleCropTransformation())
                }
                    .build()
                Image(
                    painter = rememberAsyncImagePainter(request),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            MyApplication.mLatLng = null
                            navController.popBackStack()
                        }
                )
            }
            Spacer(modifier = Modifier.width(24.dp))
            IconButton(onClick = {
                if (mViewModel.mMaintenanceItems[itemIndex].images.size >= 9) {
                    ToastUtils.show("最多能拍9张,请删除照片再拍！")
                    return@IconButton
                }
                fileUtils.createDirectoryIfNotExist(context)
                val photoFile = fileUtils.createFile(context)
                val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
                // Set up image capture listener, which is triggered after photo has been taken
                imageCapture.takePicture(
                    outputFileOptions, ContextCompat.getMainExecutor(context),
                    object : ImageCapture.OnImageSavedCallback {
                        // Failed captures only log; the user sees no message and nothing is
                        // recorded.
                        override fun onError(exception: ImageCaptureException) {
                            LogTool.e("--onError--", exception.toString())
                        }

                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            // The location map holds the text "null" until a fix arrives. The
                            // image file is already written at this point; returning only skips
                            // recording and watermarking it.
                            if (mViewModel.mLatLng.value["longitude"] == "null") {
                                Toast.makeText(context, "等待定位", Toast.LENGTH_SHORT).show()
                                return
                            }

                            // The uri updates the thumbnail state, is appended to mImageUris, and
                            // its path is cached against itemIndex, in that order.
                            val savedUri = Uri.fromFile(photoFile)
                            imageUri.value = savedUri
                            mViewModel.mImageUris.add(savedUri)
                            mViewModel.cachePhoto(itemIndex, savedUri.path)

                            // For example, the watermark is three lines: user name, the current
                            // mTime value, then longitude and latitude joined by a full-width
                            // comma.
                            val text = "用户：" + GlobalValue.name +
                                    "\n时间：" + mViewModel.mTime.value +
                                    "\n经纬度：" + mViewModel.mLatLng.value["longitude"] + "，" + mViewModel.mLatLng.value["latitude"]
                            // The watermark text goes with the absolute path of the same file that
                            // was just written.
                            mViewModel.saveBitmap(context, text, photoFile.absolutePath)
                        }
                    })
            }) {
                funImage_Image3()
            }
        }
    }
}

//将这个可组合项限制为对视图模型中时间值的更改，并防止所有子项都可以组合
@Composable
fun MutableTime(viewModel: MaintenanceFormViewModel) {
    Text(
        text = "时间：" + viewModel.mTime.value,
        color = Color.Red,
        fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
    )
    // The coordinate line uses the same longitude, latitude order and separator as the watermark
    // text.
    Text(
        text = "经纬度：" + viewModel.mLatLng.value["longitude"] + "，" + viewModel.mLatLng.value["latitude"],
        color = Color.Red,
        fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
    )
    // Keyed on the mTime object, so disposal runs when this text leaves composition (with
    // TakePhotoView) or that object changes; either way mIsUpdateTime is set to false.
    DisposableEffect(viewModel.mTime) {
        onDispose { viewModel.mIsUpdateTime = false }
    }
}
