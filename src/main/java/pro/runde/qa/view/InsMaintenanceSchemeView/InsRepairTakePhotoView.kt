/*
 * Shows a full-screen back-camera preview with a capture button, and overlays the user name, time
 * and coordinates that InsRepairTakePhotoViewModel supplies. The provider future, PreviewView and
 * ImageCapture are remembered so that recomposition reuses them. The AndroidView update step binds
 * the preview and the capture use case to the lifecycle owner. Tapping the button writes a file
 * through FileUtils and takes a picture. The saved callback then shows a thumbnail and hands the
 * file to the shared mInsMaintenanceSchemeViewModel, which keeps a list of at most nine photos and
 * stamps text onto the image.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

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
import androidx.compose.material.icons.rounded.Camera
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.vic.compose.cameracompose.FileUtils
import com.vic.compose.cameracompose.FileUtilsImpl
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication.Companion.mInsMaintenanceSchemeViewModel
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LogTool

/**
 * The default model comes from viewModel(), so the factory runs only when the owner has no
 * instance yet, and later recompositions get the same InsRepairTakePhotoViewModel.
 */
@Composable
fun InsRepairTakePhotoView(navController: NavController,
                           model: InsRepairTakePhotoViewModel = viewModel(
                               factory = object : ViewModelProvider.Factory {
                                   // The factory ignores modelClass and always builds
                                   // InsRepairTakePhotoViewModel, so casting it to the generic T
                                   // is unchecked.
                                   @Suppress("UNCHECKED_CAST")
                                   override fun <T : ViewModel> create(modelClass: Class<T>): T {
                                       return InsRepairTakePhotoViewModel() as T
                                   }
                               }
                           )
) {

    // 生命周期
    val lifecycleOwner = LocalLifecycleOwner.current
    // context 用于创建 CameraProvider
    val context = LocalContext.current
    // This runs on every recomposition of this composable, not once, so startTimeUpdate can be
    // called many times while the screen is shown.
    if (null != mInsMaintenanceSchemeViewModel) {
        mInsMaintenanceSchemeViewModel!!.startTimeUpdate()
    }

    // remember 修饰符用于让 Compose 记住我们的 CameraProvider，防止因 recompose 重复创建。
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }

    // 同样用 remember 来确保 Compose 在每次刷新上下文时都不重新创建 PreviewView 对象
    val previewView = remember {
        PreviewView(context).apply {
            // PERFORMANCE lets PreviewView use a SurfaceView where the device supports it.
            implementationMode = PreviewView.ImplementationMode.PERFORMANCE
        }
    }

    // The same ImageCapture instance is bound to the camera in the update block and used by the
    // button, so it must survive recomposition.
    val capture: ImageCapture = remember { ImageCapture.Builder().build() }

    // This holds the URI of the last photo that was saved and recorded; while it is null no
    // thumbnail is drawn.
    val mImageUri: MutableState<Uri?> = remember { mutableStateOf(null) }

    // This is a local lazy value, so a new FileUtilsImpl is created on the first click within each
    // composition.
    val fileUtils: FileUtils by lazy { FileUtilsImpl() }

    // The children stack in order: the preview fills the box, the text column sits at the top
    // left, and the controls sit at the bottom.
    Box(
        // 导航栏内边距
        modifier = Modifier.fillMaxSize().navigationBarsPadding(start = true, end = true, bottom = true),
        contentAlignment = Alignment.TopStart
    ) {
        // 为一个 view 提供一个 Preview。
        AndroidView(
            factory = { previewView },
            modifier = Modifier.fillMaxSize(),
            update = {
                cameraProviderFuture.addListener({
                    // CameraProvider
                    val cameraProvider = cameraProviderFuture.get()
                    // 为 CameraProvider 创建一个 preview
                    val preview = Preview.Builder().build().also {
                        // 此处使用 PreviewView 的 surfaceProvider
                        it.setSurfaceProvider(previewView.surfaceProvider)
                    }

                    // 选择后置相机
                    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                    // The update block can run more than once and adds a new listener each time,
                    // so unbindAll clears earlier bindings before binding again. A failure is only
                    // logged, which leaves the preview blank.
                    try {
                        // 解绑所有用例
                        cameraProvider.unbindAll()
                        // 将生命周期、相机选择器、预览和拍照用例绑定到 CameraProvider
                        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, capture)
                    } catch (exc: Exception) {
                        LogTool.e("Exception", exc.toString())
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
            // This takes up the status bar's height so the text below starts under the status bar.
            Box(modifier = Modifier.statusBarsHeight())

            Text(
                "用户：${GlobalValue.name}", color = Color.Red,
                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
            )

            // The time and coordinate state is read inside MutableTime, so updates to it recompose
            // that function.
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
            // The thumbnail appears only after a photo has been saved with a location. Tapping it
            // leaves this screen.
            mImageUri.value?.let {
                val request: ImageRequest =
                    ImageRequest.Builder(LocalContext.current).data(it).transformations(CircleCropTransformation()).build()
                Image(
                    painter = rememberAsyncImagePainter(request),
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable {
                            navController.popBackStack()
                        }
                )
            }

            // This keeps a fixed gap between the thumbnail and the button. When there is no
            // thumbnail, the gap still pushes the button to the right of centre.
            Spacer(Modifier.width(24.dp))

            // On each tap a directory is made if needed, a new output file is created, and the
            // picture is written into it asynchronously.
            IconButton(
                onClick = {
                fileUtils.createDirectoryIfNotExist(context)
                val outputFile = fileUtils.createFile(context)
                // 创建输出选项对象
                val outputOptions = ImageCapture.OutputFileOptions.Builder(outputFile).build()
                capture.takePicture(outputOptions, ContextCompat.getMainExecutor(context),
                    object : ImageCapture.OnImageSavedCallback {
                        // The callback runs on the main executor, so it can set Compose state and
                        // show Toasts directly.
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            // A longitude of "null" stands for no location yet. The file has
                            // already been written, but it is not shown or added to the list.
                            if (model.mLatLng.value.get("longitude") == "null") {
                                Toast.makeText(context, "等待定位", Toast.LENGTH_SHORT).show()
                            } else {
                                val savedUri = Uri.fromFile(outputFile)
                                // Setting this state recomposes the Row and shows the circular
                                // thumbnail.
                                mImageUri.value = savedUri

                                //添加相片
                                if (Integer.parseInt(mInsMaintenanceSchemeViewModel?.mImageUris?.size.toString()) < 9) {
                                    // The check above caps the list at nine. With 8 URIs the new
                                    // one is added, making 9; with 9 the limit toast is shown
                                    // instead.
                                    mInsMaintenanceSchemeViewModel?.mImageUris?.add(savedUri)
                                    // The path is cached alongside the URI list, and then the text
                                    // is drawn onto the file at outputFile.absolutePath.
                                    mInsMaintenanceSchemeViewModel?.cachePath(savedUri.path)
                                    Toast.makeText(context, savedUri.path, Toast.LENGTH_SHORT).show()

                                    //显示图片加文字(经纬度、时间、人员)
                                    mInsMaintenanceSchemeViewModel?.saveBitmap(
                                        context,
                                        "用户：${GlobalValue.name}\n时间：${mInsMaintenanceSchemeViewModel?.mTime?.value}\"\n\"经纬度：${model.mLatLng.value["longitude"]}，${model.mLatLng.value["latitude"]}",
                                        outputFile.absolutePath
                                    )
                                } else
                                    Toast.makeText(context, "拍照已达最大限制", Toast.LENGTH_SHORT).show()

                            }
                        }

                        // A failed capture is only logged: the user sees no message and mImageUri
                        // keeps its previous value.
                        override fun onError(exception: ImageCaptureException) {
                            LogTool.e("--onError--", exception.toString())
                        }
                    })
            }) {
                Icon(Icons.Rounded.Camera, contentDescription = "")
            }
        }
    }
}

/**
 * This draws the time and coordinate lines in the same red, small-size style as the user name.
 */
@Composable
fun MutableTime(mViewModel: InsRepairTakePhotoViewModel) {
    Text(
        "时间：${mViewModel.mTime.value}", color = Color.Red,
        fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
    )

    // The coordinates come from map lookups, so a missing key shows as the text "null" in this
    // line.
    Text(
        "经纬度：" + "${mViewModel.mLatLng.value["longitude"]}" + "，" + "${mViewModel.mLatLng.value["latitude"]}",
        color = Color.Red, fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
    )
}
