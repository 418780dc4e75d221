/*
 * Builds the Compose screen for one repair task, with a header title and a body that are both
 * chosen from the integer in the view model's mRepairDetailsState. The photo and signature strips
 * put their images in thumbnail tiles. Tapping a tile writes its Uri into the file-level
 * selectPhotoUri. That value opens a bottom sheet, whose actions either hand the photo to a
 * big-photo screen or delete it through deleteImage, which clears the selection again. Upload
 * failures reported by the view model raise an AlertDialog that either retries the failed uploads
 * or submits the form.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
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
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp
import pro.runde.qa.utils.LogTool

/**
 * Selection shared by photoColumn, SignNameImageRow, clickPhotoBottomDialog and deleteImage: a
 * non-null value opens the options sheet, and delete or cancel set it back to null. It lives at
 * file level, so the value outlives any one composition of the screen.
 */
var selectPhotoUri: MutableState<Uri?> = mutableStateOf(null)
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InsMaintenanceSchemeView(
    navController: NavController,
    taskId:String?,
    refresh:String?,
    model:InsMaintenanceSchemeViewModel = viewModel(factory = object: ViewModelProvider.Factory {
        // viewModel() calls this factory only when the owner's store holds no instance yet, so
        // taskId, refresh and the popBackStack callback are bound once. Later recompositions reuse
        // that first model.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return InsMaintenanceSchemeViewModel({ navController.popBackStack() }, navController,taskId,refresh) as T
        }
    })
){
    // The key true starts the effect on the first composition only. The mInit flag on the
    // surviving view model also stops getRepairDetails from running again when the screen
    // re-enters composition, for example after returning from the camera route.
    LaunchedEffect(true) {
        if (!model.mInit) {
            model.mInit = true
            model.getRepairDetails()
        }
    }
    Box(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .navigationBarsPadding()) {
        Column() {
            Box(modifier = Modifier
                .fillMaxWidth()
                .statusBarsHeight()
                .background(Color(0xFF014C6F)))
            // Title bar: back arrow at the start, a state-dependent title in the middle and the
            // repair-process link at the end, all stacked in one Box by alignment.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_15).dp)
                .background(Color(0xFF014C6F))
                .padding(start = value2dp(R.dimen.dp_7).dp, end = value2dp(R.dimen.dp_7).dp),
                contentAlignment = Alignment.Center) {
                Image(painter = painterResource(id = R.drawable.elevator_details_back_white),
                    contentDescription = "",
                    modifier = Modifier
                        .size(value2dp(R.dimen.dp_7).dp)
                        .align(alignment = Alignment.CenterStart)
                        .clickable { navController.popBackStack() }, contentScale = ContentScale.Crop
                )
                // States with no branch here, such as 1 to 5, 7, 24, 26 and 31 to 32, show no
                // title. States 18, 22, 23 and 25 share one label, and 11 to 17 share another.
                when(model.mRepairDetailsState.value.toInt()) {
                    6 -> {
                        Text(text = "放弃维修", color = Color.White, fontSize = value2sp(R.dimen.sp_5).sp)
                    }
                    11, 12, 13, 14, 15, 16, 17 -> {
                        Text(text = "现场勘查", color = Color.White, fontSize = value2sp(R.dimen.sp_5).sp)
                    }
                    18 -> {
                        Text(text = "维修方案", color = Color.White, fontSize = value2sp(R.dimen.sp_5).sp)
                    }
                    22,23 -> {
                        Text(text = "维修方案", color = Color.White, fontSize = value2sp(R.dimen.sp_5).sp)
                    }
                    25 -> {
                        Text(text = "维修方案", color = Color.White, fontSize = value2sp(R.dimen.sp_5).sp)
                    }
                    33, 34,35,36 -> {
                        Text(text = "维修", color = Color.White, fontSize = value2sp(R.dimen.sp_5).sp)
                    }
                    else -> {}
                }
                Box(modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // The raw taskId is appended as the route argument of
                        // InsMaintenanceProcessView.
                        navController.navigate("InsMaintenanceProcessView/"+taskId)
                    }){
                    Text(text = "维修流程", color = Color(0xFF409EFE), fontSize = value2sp(R.dimen.sp_5).sp)
                }
            }
            // Chooses the body from the same state integer as the title; state 18 renders state0.
            // Values with no branch (for example 8 to 10, 19 to 21, 27 to 30 or anything above 36)
            // fall to else and leave only the header on screen.
            when(model.mRepairDetailsState.value.toInt() ) {
                1->{ state1(model, navController) }//等待接单
                2->{ state2(model, navController) }//待接单弹出弹窗
                3->{ state3(model) }//等待维修中
                4->{ state4(model,navController) }//等待维保现场挂牌
                5->{ state5(model) }//等待维保协助现场挂牌
                6->{ state6(model) }//等待现场放弃维修
                7->{ state7View(model, navController) }//维保扫码签到
                11->{ state11View(model, navController) }//维保勘查扫码签到
                12->{ state12View(model, navController) }//维保勘查现场拍照
                13->{ state13View(model, navController) }//维保勘查会议记录
                14->{ state14View(model, navController) }//维保勘查会议记录查看，等待维修失败
                15->{ state15View(model, navController) }//维保勘查会议记录查看，等待维修
                16->{ state16View(model, navController) }//维保勘查会议记录查看，维保 放弃维修
                17->{ state17View(model, navController) }//维保勘查会议记录查看
                18->{ state0(model, navController) }//维保维修方案编辑
                22->{ state22View(model, navController) }//维保维修方案查看，提交维修方案
                23->{ state23View(model, navController) }//维保现场放弃维修，status状态
                24->{ state24View(model, navController) }//wait通知维修人员
                25->{ state25View(model, navController) }//维修方案
                26->{ state26View(model, navController) }//等待组长审核 改为18
                31->{ state31View(model, navController) }//绑定ic卡
                32->{ state32View(model, navController) }//维修绑定冰箱
                33->{ state33View(model, navController) }//维修上传维修报告
                34->{ state34View(model, navController) }//维修查看维修报告，提交维修报告
                35->{ state35View(model, navController) }//维修现场放弃维修，status状态25
                36->{ state36View(model, navController) }//维修实际工时录入
                else->{}
            }
        }
    }
    // The abandon-repair dialog is composed only while mAbandonRepairWindows is true, so setting
    // the flag false removes it.
    if (model.mAbandonRepairWindows.value){
        abandonRepairDialogWindows(mViewModel = model)
    }
    // The sheet is composed on every pass but stays hidden until selectPhotoUri becomes non-null.
    clickPhotoBottomDialog(navController,model)
    DisposableEffect(selectPhotoUri) {
        onDispose { }
    }
    // The flag is cleared before the dialog is shown, so each failure builds and shows one
    // AlertDialog.
    LaunchedEffect(model.mUploadedFileFailed0.value) {
        if(model.mUploadedFileFailed0.value){
            model.mUploadedFileFailed0.value = false
            showDialog("图片上传", "图片上传失败，是否继续上传？", "是", "否", model)
        }
    }
    LoadingView(model)
}

/**
 * Lays out photo thumbnails in at most two rows of five, with a camera tile whose place depends on
 * the count. With up to four photos, the camera tile closes the first row. With exactly five, it
 * sits alone on a second row. With six to eight, it follows the overflow photos on the second row.
 * From nine photos on, it is hidden. Example: seven photos give indexes 0 to 4 on row one, then 5,
 * 6 and the camera tile on row two.
 */
@Composable
fun photoColumn(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController){
    // Logs the photo count on every recomposition of this column.
    LogTool.e("MaintenanceSchemeView", "${mViewModel.mImageUris.size}")
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = value2dp(R.dimen.dp_7).dp,
            top = value2dp(R.dimen.dp_7).dp,
            end = value2dp(R.dimen.dp_7).dp,
            bottom = value2dp(R.dimen.dp_5).dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        /*图片预览*/
        /*(7+60)*5 = 335*/
        if(mViewModel.mImageUris.size <= 4){
            Row {
                for (uri in mViewModel.mImageUris) { /*循环遍历list*/
                    // Tapping a thumbnail only sets the shared selection; the sheet's
                    // LaunchedEffect reacts to the change and shows the options.
                    Image(modifier = Modifier
                        .size(60.dp)
                        .clickable { selectPhotoUri.value = uri },
                        painter = rememberAsyncImagePainter(uri),
                        contentDescription = "")
                    Spacer(modifier = Modifier.width(7.dp))
                }
                // The view model is stored in MyApplication before navigate, so it is already in
                // place when the InsRepairTakePhotoView route is composed.
                Image(modifier = Modifier
                    .clickable {
                        /*调用相机拍照*/
                        MyApplication.mInsMaintenanceSchemeViewModel = mViewModel
                        navController.navigate("InsRepairTakePhotoView")
                        ToastUtils.show("启动相机")
                    }
                    .size(60.dp),
                    painter = painterResource(id = R.drawable.select_elevator_camera),
                    contentDescription = "")
            }
        } else if (mViewModel.mImageUris.size == 5){
            Row {
                for (uri in mViewModel.mImageUris) { /*循环遍历list*/
                    Image(modifier = Modifier
                        .size(60.dp)
                        .clickable { selectPhotoUri.value = uri },
                        painter = rememberAsyncImagePainter(uri),
                        contentDescription = "")
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            Spacer(modifier = Modifier.height(value2dp(R.dimen.dp_9).dp))
            Row {
                Image(modifier = Modifier
                    .clickable {
                        /*调用相机拍照*/
                        MyApplication.mInsMaintenanceSchemeViewModel = mViewModel
                        navController.navigate("InsRepairTakePhotoView")
                        ToastUtils.show("启动相机")
                    }
                    .size(60.dp),
                    painter = painterResource(id = R.drawable.select_elevator_camera),
                    contentDescription = "")
            }
        } else if (mViewModel.mImageUris.size in 6..8) {
            Row {
                // Fixed indexes 0 to 4 are in range because this branch is only reached with six
                // to eight photos.
                for (i in 0..4) { /*循环遍历list*/
                    Image(modifier = Modifier
                        .size(60.dp)
                        .clickable { selectPhotoUri.value = mViewModel.mImageUris[i] },
                        painter = rememberAsyncImagePainter(mViewModel.mImageUris[i]),
                        contentDescription = "")
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            Spacer(modifier = Modifier.height(value2dp(R.dimen.dp_9).dp))
            Row {
                // Yields one to three overflow thumbnails (indexes 5 up to size minus one),
                // leaving room for the camera tile in the same row.
                for (i in 5 until mViewModel.mImageUris.size) { /*循环遍历list*/
                    Image(modifier = Modifier
                        .size(60.dp)
                        .clickable { selectPhotoUri.value = mViewModel.mImageUris[i] },
                        painter = rememberAsyncImagePainter(mViewModel.mImageUris[i]),
                        contentDescription = "")
                    Spacer(modifier = Modifier.width(7.dp))
                }
                Image(modifier = Modifier
                    .clickable {
                        /*调用相机拍照*/
                        MyApplication.mInsMaintenanceSchemeViewModel = mViewModel
                        navController.navigate("InsRepairTakePhotoView")
                        ToastUtils.show("启动相机")
                    }
                    .size(60.dp),
                    painter = painterResource(id = R.drawable.select_elevator_camera),
                    contentDescription = "")
            }
        } else {
            Row {
                // Reached only with nine or more photos, since every smaller count is handled
                // above; the second row then holds indexes 5 onward with no camera tile.
                for (i in 0..4) { /*循环遍历list*/
                    Image(modifier = Modifier
                        .size(60.dp)
                        .clickable { selectPhotoUri.value = mViewModel.mImageUris[i] },
                        painter = rememberAsyncImagePainter(mViewModel.mImageUris[i]),
                        contentDescription = "")
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
            Spacer(modifier = Modifier.height(value2dp(R.dimen.dp_9).dp))
            /*照片已满，不再显示拍照入口*/
            Row {
                for (i in 5 until mViewModel.mImageUris.size) { /*循环遍历list*/
                    Image(modifier = Modifier
                        .size(60.dp)
                        .clickable { selectPhotoUri.value = mViewModel.mImageUris[i] },
                        painter = rememberAsyncImagePainter(mViewModel.mImageUris[i]),
                        contentDescription = "")
                    Spacer(modifier = Modifier.width(7.dp))
                }
            }
        }
    }
}


/**
 * Shows every signature image in one row, with no count limit, followed by a dashed tile that
 * opens the signing activity for this task.
 */
@Composable
fun SignNameImageRow(mViewModel: InsMaintenanceSchemeViewModel){
    Row(modifier = Modifier.padding(start = value2dp(R.dimen.dp_7).dp,end = value2dp(R.dimen.dp_7).dp,
        top = 0.dp, bottom = value2dp(R.dimen.dp_5).dp)
    ) {
        for (uri in mViewModel.mImageUrisSign) { /*循环遍历list*/
            // Signature thumbnails use the same selectPhotoUri as photos, so the same sheet can
            // view or delete them. deleteImage removes the Uri from both lists.
            Image(modifier = Modifier
                .size(60.dp)
                .border(
                    1.dp,
                    color = Color.Black,
                    RoundedCornerShape(value2dp(R.dimen.dp_2).dp)
                )
                .clickable { selectPhotoUri.value = uri },
                painter = rememberAsyncImagePainter(uri),
                contentDescription = "")
            Spacer(modifier = Modifier.width(7.dp))
        }
        /*虚线效果*/
        val stroke = Stroke(
            width = 2f,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(10f, 10f), 0F
            )
        )
        Box(modifier = Modifier
            .size(60.dp, 60.dp)
            .clickable {
                // The activity is started from the application context rather than an Activity,
                // which Android allows only with FLAG_ACTIVITY_NEW_TASK. The task id travels as
                // the "taskId" extra.
                val intent = Intent(MyApplication.mAppContext, RepairSignNameActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("taskId", mViewModel.mTaskId)
                ContextCompat.startActivity(MyApplication.mAppContext, intent, null)
            }, contentAlignment = Alignment.Center) {
            androidx.compose.foundation.Canvas(
                modifier = Modifier.fillMaxSize()
            ) {
                // No cornerRadius is given, so the default zero radius draws a square dashed
                // border over the whole 60 dp tile.
                drawRoundRect(color = Color(0xFF909399), style = stroke)
            }
            val text = MyApplication.mAppContext.getString(R.string.add_sign)
            // The font size reads a dp dimension and uses the number as sp.
            Text(text = text, fontSize = value2dp(R.dimen.dp_4).sp, color = Color.White, textAlign = TextAlign.Center)
        }
    }
}

/**
 * 点击照片查看，点击内容弹出底部框
 */
@ExperimentalMaterialApi
@Composable
fun clickPhotoBottomDialog(navController: NavController,mViewModel: InsMaintenanceSchemeViewModel){
    // Setting confirmValueChange to always return true lets the user swipe the sheet to any state.
    val state = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden,confirmValueChange = { true })
    // Scope tied to this composition, used to run the sheet's suspending show and hide calls from
    // click and back handlers.
    val scope = rememberCoroutineScope()
    // The sheet content holds the title and three actions, while the layout's main content holds
    // only the effect that opens the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            /*展示底部dialogItem*/
            Column{
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(value2dp(R.dimen.dp_16).dp), contentAlignment = Alignment.Center){
                    Text(text = MyApplication.mAppContext.getString(R.string.options))
                }
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(value2dp(R.dimen.dp_16).dp)
                    .clickable {
                        // The selected photo is handed over through MyApplication.selectImgUri,
                        // the selection is cleared and the big-photo screen opens once the sheet
                        // has hidden.
                        OpenBigPhotoAction(scope, state, navController)()
                    }, contentAlignment = Alignment.Center){
                    Text(text = MyApplication.mAppContext.getString(R.string.check_big_photo), color = Color(0xFF409EFE))
                }
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(value2dp(R.dimen.dp_16).dp)
                    .clickable {
                        // deleteImage runs before hide in the same coroutine, so the file and list
                        // entries are gone by the time the sheet starts closing.
                        scope.launch {
                            deleteImage(mViewModel)
                            state.hide()
                        }
                    }, contentAlignment = Alignment.Center){
                    Text(text = MyApplication.mAppContext.getString(R.string.delete_big_photo), color = Color(0xFF409EFE))
                }
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(value2dp(R.dimen.dp_16).dp)
                    .clickable {
                        // Clearing the selection lets a later tap on the same image change the
                        // effect key again; without it, the value would not change and the sheet
                        // would not reopen.
                        selectPhotoUri.value = null
                        scope.launch { state.hide() }
                    }, contentAlignment = Alignment.Center){
                    Text(text = MyApplication.mAppContext.getString(R.string.cancel))
                }
            }
        },
        sheetState = state,
        content = {
            LaunchedEffect(selectPhotoUri.value) {
                // The effect restarts on each change of the selection. A null value, set after
                // delete or cancel, does nothing, and any Uri shows the sheet.
                if (selectPhotoUri.value!=null){
                    /*图片点击展示*/
                    state.show()
                }
            }
        })
    /*底部框展开时，返回键收起底部框*/
    BackHandler(enabled = (state.currentValue == ModalBottomSheetValue.HalfExpanded) || (state.currentValue == ModalBottomSheetValue.Expanded)){
        // Back hides the sheet only while it is half or fully expanded; when it is hidden, the
        // handler is disabled and back goes to normal navigation.
        scope.launch {
            state.hide()
        }
    }
}
/*图片预览区域删除当前照片*/
internal fun deleteImage(mViewModel: InsMaintenanceSchemeViewModel){
    // The Uri path is used as a file path, and the toast reports whether File.delete succeeded. A
    // Uri with no path skips both the deletion and the toast.
    selectPhotoUri.value?.apply {
        this.path?.let {
            ToastUtils.show(
                if (File(it).delete()) "删除成功！" else "删除失败！"
            )
        }
    }
    // The selection may come from either strip, so it is removed from both lists. Removing it from
    // the list that lacks it just returns false.
    mViewModel.mImageUris.remove(selectPhotoUri.value)
    mViewModel.mImageUrisSign.remove(selectPhotoUri.value)
    // Drops the path from the cache under both the photo and the signature keys, matching the
    // removal from both lists above.
    mViewModel.cachePathDelete(mViewModel.key_photo, selectPhotoUri.value?.path)
    mViewModel.cachePathDelete(mViewModel.key_sign, selectPhotoUri.value?.path)
    // Cleared last because every line above reads the selection; the null also changes the sheet
    // effect's key.
    selectPhotoUri.value = null
}

/**
 * 提示框
 */
fun showDialog(title:String, msg:String, positiveBtnStr:String, negativeBtnStr:String, viewModel: InsMaintenanceSchemeViewModel) {
    // AlertDialog needs an Activity context, so the dialog is built on
    // MyApplication.mMainActivity. The positive button retries with uploadFailedFiles, while the
    // negative one skips the retry and calls submitFormInfo.
    AlertDialog.Builder(MyApplication.mMainActivity)
        .setTitle(title)
        .setMessage(msg)
        .setPositiveButton(positiveBtnStr
        ) { dialog, _ ->
            dialog.dismiss()
            // 确定按钮被点击
            viewModel.uploadFailedFiles()

        }
        .setNegativeButton(negativeBtnStr
        ) { dialog, _ ->
            dialog.dismiss()
            // 取消按钮被点击
            viewModel.submitFormInfo()
        }
        .show()
}
