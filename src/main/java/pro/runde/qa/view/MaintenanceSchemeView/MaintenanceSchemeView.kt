/*
 * Renders the repair-scheme screen: a dark title bar with a back arrow and a link to the
 * repair-process route, then one of eight panels picked by the ViewModel's mRepairDetailsState,
 * plus composables for the photo grid and the signature row. Tapping any photo or signature writes
 * its Uri into the file-level selectPhotoUri. That value makes clickPhotoBottomDialog show its
 * action sheet, and deleteImage uses it to remove the file, the list entries and the cached paths
 * before clearing it. Upload failures flagged by the ViewModel surface as an AlertDialog whose
 * buttons either call uploadFailedFiles or go on with state0SubmitFormInfo.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.launch
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.activity.RepairSignNameActivity
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.LogTool

/**
 * The factory runs only when no MaintenanceSchemeViewModel exists yet for the current
 * ViewModelStoreOwner. Later compositions get the stored instance, so a changed taskId or refresh
 * on recomposition does not reach it. The first constructor argument is a lambda that pops the
 * back stack.
 */
@Composable
fun MaintenanceSchemeView(
    navController: NavController,
    taskId: String,
    refresh: String,
    model: MaintenanceSchemeViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because T is erased at runtime. This factory builds only
            // MaintenanceSchemeViewModel, whatever class is requested.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return MaintenanceSchemeViewModel(
                    { navController.popBackStack() }, navController, taskId, refresh
                ) as T
            }
        }
    )
) {
    // The outer box keeps content clear of the navigation bar on the start, end and bottom edges.
    // The status-bar strip inside it supplies the top inset in the title colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsHeight()
                    .background(Color(0xFF014C6F)),
            )
            // Title bar: contentAlignment centres the title text, while the back arrow and the
            // process link override it with CenterStart and CenterEnd.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .background(Color(0xFF014C6F))
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.elevator_details_back_white),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(Alignment.CenterStart)
                        .clickable {
                            navController.popBackStack()
                        },
                    contentScale = ContentScale.Crop
                )
                // 维修方案 reads "repair scheme"; this is the screen title.
                Text(
                    text = "维修方案",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // The route is "MaintenanceProcessView/" followed by the raw taskId.
                            // For example, task 42 navigates to MaintenanceProcessView/42.
                            navController.navigate("MaintenanceProcessView" + "/" + taskId)
                        },
                ) {
                    Text(
                        text = "维修流程",
                        color = Color(0xFF409EFE),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                }
            }
            // Only the values 0 to 7 draw a panel. Any other state leaves just the title bar, and
            // 3, 5 and 6 get no NavController.
            when (model.mRepairDetailsState.value) {
                0 -> {
                    state0(model, navController)
                }

                1 -> {
                    state1(model,navController)
                }

                2 -> {
                    state2(model,navController)
                }

                3 -> {
                    state3(model)
                }

                4 -> {
                    state4(model,navController)
                }

                5 -> {
                    state5(model)
                }

                6 -> {
                    state6(model)
                }

                7 -> {
                    state7(model,navController)
                }

                else -> {}
            }
        }
    }
    // The abandon dialog is composed only while the flag is true, so setting the flag to false
    // removes it.
    if (model.mAbandonRepairWindows.value) {
        abandonRepairDialogWindows(model)
    }
    // The sheet is always composed. It stays hidden until selectPhotoUri becomes non-null.
    clickPhotoBottomDialog(navController, model)

    // The key is the MutableState object itself, not its value. Nothing here reassigns it, so this
    // effect starts once and disposes when the screen leaves composition, doing nothing either
    // time.
    DisposableEffect(selectPhotoUri) {
        onDispose { }
    }
    // The flag is cleared before the dialog is shown, so each failure builds and shows one
    // AlertDialog.
    LaunchedEffect(model.mUploadedFileFailed0.value) {
        // The effect is keyed on the flag's value, so it restarts on every change. Resetting to
        // false restarts it with nothing to do, and a later true runs it again.
        if (model.mUploadedFileFailed0.value) {
            model.mUploadedFileFailed0.value = false
            showDialog(
                "图片上传",
                "图片上传失败，是否继续上传？",
                "是",
                "否",
                model
            )
        }
    }
    // LoadingView is composed after the screen, sheet and dialogs and takes the ViewModel itself.
    LoadingView(model)
}

/**
 * Top-level state shared by every composable in this file and kept for the life of the process. A
 * selection left set stays set after leaving the screen. Null means no photo is selected and the
 * sheet should stay hidden.
 */
var selectPhotoUri = mutableStateOf<Uri?>(null);

/**
 * Lays photos out in rows of at most five, with the camera button after the last photo. For
 * example, 3 photos give one row of 3 plus the camera, and 5 photos give a full row with the
 * camera alone on a second row. 7 photos give 5 then 2 plus the camera, and 9 photos give 5 then 4
 * with no camera.
 */
@Composable
fun photoColumn(
    mViewModel: MaintenanceSchemeViewModel, navController: NavController

) {
    // Logs the photo count on each composition of this column.
    LogTool.e("MaintenanceSchemeView", mViewModel.mImageUris.size.toString())
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The camera is appended in the same row only while that row holds four photos or fewer,
        // so the row never exceeds five items.
        if (mViewModel.mImageUris.size <= 4) {
            Row() {
                for (mImageUri in mViewModel.mImageUris) {
                    Image(
                        painter = rememberAsyncImagePainter(mImageUri),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                selectPhotoUri.value = mImageUri
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
                Image(
                    painter = painterResource(
                        id = R.drawable.select_elevator_camera,
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable {
                            // The ViewModel is published on MyApplication before navigating,
                            // because the take-photo route is navigated to with no arguments.
                            MyApplication.maintenanceSchemeViewModel = mViewModel
                            navController.navigate(NavigationScreen.REPAIRTAKEPHOTOVIEW.name)
                            ToastUtils.show("启动相机")
                        }
                        .size(60.dp)
                )
            }
        } else if (mViewModel.mImageUris.size == 5) {
            Row() {
                for (mImageUri in mViewModel.mImageUris) {
                    Image(
                        painter = rememberAsyncImagePainter(mImageUri),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                selectPhotoUri.value = mImageUri
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_9).dp))
            Row() {
                Image(
                    painter = painterResource(
                        id = R.drawable.select_elevator_camera,
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable {
                            MyApplication.maintenanceSchemeViewModel = mViewModel
                            navController.navigate(NavigationScreen.REPAIRTAKEPHOTOVIEW.name)
                            ToastUtils.show("启动相机")
                        }
                        .size(60.dp)
                )
            }
        } else if (mViewModel.mImageUris.size in 6..8) {
            Row() {
                // Indices 0 to 4 inclusive fill the first row with exactly five photos.
                for (i in 0..4) {
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mImageUris[i]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                // The click reads the list at index i when tapped, not the Uri
                                // captured when the row was composed.
                                selectPhotoUri.value = mViewModel.mImageUris[i]
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_9).dp))
            Row() {
                // The second row starts at index 5. With 8 photos it shows indices 5, 6 and 7,
                // then the camera.
                for (i in 5 until mViewModel.mImageUris.size) {
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mImageUris[i]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                selectPhotoUri.value = mViewModel.mImageUris[i]
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
                Image(
                    painter = painterResource(
                        id = R.drawable.select_elevator_camera,
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable {
                            MyApplication.maintenanceSchemeViewModel = mViewModel
                            navController.navigate(NavigationScreen.REPAIRTAKEPHOTOVIEW.name)
                            ToastUtils.show("启动相机")
                        }
                        .size(60.dp)
                )
            }
        } else {
            // More than eight photos: no camera button is shown
            Row() {
                for (i in 0..4) {
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mImageUris[i]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                selectPhotoUri.value = mViewModel.mImageUris[i]
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_9).dp))
            Row() {
                for (i in 5 until mViewModel.mImageUris.size) {
                    Image(
                        painter = rememberAsyncImagePainter(mViewModel.mImageUris[i]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .clickable {
                                selectPhotoUri.value = mViewModel.mImageUris[i]
                            }
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }
    }
}

/**
 * Shows each signature image with a thin rounded border, followed by a dashed add-signature tile.
 * Tapping a signature selects it through selectPhotoUri, so signatures get the same action sheet
 * as photos.
 */
@Composable
fun SignNameImageRow(
    mViewModel: MaintenanceSchemeViewModel,
) {
    Row(
        modifier = Modifier.padding(
            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
        )
    ) {
        for (mImageUrisSign in mViewModel.mImageUrisSign) {
            Image(
                painter = rememberAsyncImagePainter(mImageUrisSign),
                contentDescription = "",
                modifier = Modifier
                    .size(60.dp)
                    .border(
                        1.dp,
                        Color.Black,
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                    )
                    .clickable {
                        selectPhotoUri.value = mImageUrisSign
                    }
            )
            Spacer(modifier = Modifier.width(7.dp))
        }
        // The stroke is 2 pixels wide. The intervals alternate 10 pixels drawn and 10 pixels
        // skipped.
        val strokeStyle = Stroke(
            width = 2f,
            // Size of the dashes in the line
            pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(10f, 10f))
        )
        Box(
            modifier = Modifier
                .size(60.dp, 60.dp)
                .clickable {
                    // The activity is started from the application context rather than an
                    // Activity. The task id travels as the "taskId" extra.
                    val intent = Intent(
                        MyApplication.mAppContext, RepairSignNameActivity::class.java
                    )
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("taskId", mViewModel.mTaskId)
                    ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
                },
            contentAlignment = Alignment.Center
        ) {
            // The canvas fills the 60 dp tile and draws the dashed rounded outline. The label is
            // centred over it.
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawRoundRect(
                    color = Color(0xFF909399), style = strokeStyle
                )
            }
            Text(
                text = MyApplication.mAppContext.getString(R.string.add_sign),
                color = Color.White,
                fontSize = ConvertUtils.value2dp(R.dimen.dp_4).sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Hosts the photo action sheet: view large, delete, cancel. It opens whenever selectPhotoUri holds
 * a Uri and only hides through the coroutine scope remembered here.
 */
@ExperimentalMaterialApi
@Composable
fun clickPhotoBottomDialog(
    navController: NavController, mViewModel: MaintenanceSchemeViewModel
) {
    // Every target state is accepted, so the sheet can be dragged or tapped closed. That path
    // clears the selection.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            when (it) {
                ModalBottomSheetValue.Expanded -> true
                ModalBottomSheetValue.HalfExpanded -> true
                ModalBottomSheetValue.Hidden -> {
                    selectPhotoUri.value = null
                    true
                }
            }
        })
    // show() and hide() are suspend functions, so every click and back press launches them in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetContent = {
            // 下拉内容
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Header row; the options label cannot be clicked.
                    Text(text = MyApplication.mAppContext.getString(R.string.options))
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        .clickable {
                            // The selected photo is handed over through MyApplication.selectImgUri,
                            // the selection is cleared and the big-photo screen opens once the sheet
                            // has hidden.
                            OpenBigPhotoAction(scope, state, navController)()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = MyApplication.mAppContext.getString(R.string.check_big_photo),
                        color = Color(0xFF409EFE)
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        .clickable {
                            // Deletion runs before hide() so deleteImage still sees the selected
                            // Uri. The sheet closes only after the file and list entries are gone.
                            scope.launch {
                                deleteImage(mViewModel)
                                state.hide()
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = MyApplication.mAppContext.getString(R.string.delete_big_photo),
                        color = Color(0xFF409EFE)
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        .clickable {
                            // The selection is cleared first so the content block below stops
                            // launching show() while the sheet animates away.
                            selectPhotoUri.value = null
                            scope.launch { state.hide() }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = MyApplication.mAppContext.getString(R.string.cancel))
                }
            }
        },
        sheetState = state
    ) {
        // Reading selectPhotoUri here makes this block recompose when a photo or signature is
        // tapped. While a selection is set, each such pass launches show().
        if (selectPhotoUri.value != null) {
            scope.launch {
                state.show()
            }
        }
    }
    // The handler is enabled only while the sheet is visible. Back then hides the sheet instead of
    // reaching any other back handling.
    BackHandler(
        state.currentValue == ModalBottomSheetValue.HalfExpanded || state.currentValue == ModalBottomSheetValue.Expanded
    ) {
        scope.launch {
            state.hide()
        }
    }
}

/**
 * Removes the currently selected image everywhere it may be recorded, then clears the selection.
 * The Uri may come from either the photo list or the signature list, so both lists and both cache
 * keys are handled.
 */
internal fun deleteImage(mViewModel: MaintenanceSchemeViewModel) {
    // The file is deleted only when the Uri has a path, and the toast reports success or failure
    // of File.delete. A null selection skips the file step entirely.
    selectPhotoUri.value?.path?.let {
        val file = File(it)
        ToastUtils.show(if (file.delete()) "删除成功！" else "删除失败！")
    }
    // Removing from both lists is deliberate: the selected Uri normally sits in only one of them,
    // and remove leaves the other unchanged.
    mViewModel.mImageUris.remove(selectPhotoUri.value)
    mViewModel.mImageUrisSign.remove(selectPhotoUri.value)
    // cachePathDelete is called with key_photo and then key_sign, each with the same path.
    mViewModel.cachePathDelete(
        mViewModel.key_photo, selectPhotoUri.value?.path
    )
    mViewModel.cachePathDelete(
        mViewModel.key_sign, selectPhotoUri.value?.path
    )
    // The selection must be cleared last, because every step above reads it.
    selectPhotoUri.value = null
}

/**
 * Builds a two-button AlertDialog on MyApplication.mMainActivity, since a dialog needs an Activity
 * window rather than the application context.
 */
fun showDialog(
    title: String,
    msg: String,
    positiveBtnStr: String,
    negativeBtnStr: String,
    viewModel: MaintenanceSchemeViewModel
) {
    val builder = AlertDialog
        .Builder(MyApplication.mMainActivity)
        .setTitle(title)
        .setMessage(msg)
        .setPositiveButton(positiveBtnStr) { di: DialogInterface, i: Int ->
            di.dismiss()
            // The positive button dismisses the dialog and retries through uploadFailedFiles.
            viewModel.uploadFailedFiles()
        }
        .setNegativeButton(negativeBtnStr) { di: DialogInterface, i: Int ->
            di.dismiss()
            // The negative button dismisses the dialog and goes on with state0SubmitFormInfo
            // instead of retrying.
            viewModel.state0SubmitFormInfo()
        }
    // show() both creates and displays the dialog. Each call opens a new one.
    builder.show()
}
