/*
 * Draws the maintenance sign-in screen for one task: a header with back and sign-out actions, then
 * sign-in details, the maintenance item list, an optional signature row, a submit button and, for
 * finished tasks, the property signature image. All data comes from MaintenanceFormViewModel. The
 * screen calls `initData` and `getDetails` on every composition, and
 * `mMaintenanceTaskDetails.value` holds what it displays. Repair rules from MyApplication and
 * `GlobalValue.appType` decide which actions are allowed. After the main layout come a photo
 * bottom dialog, a loading overlay, a back handler and an upload-failure dialog, so they draw
 * above it.
 */
package pro.runde.qa.view.MaintenanceSignFormView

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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.alibaba.fastjson.JSONObject
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp
import pro.runde.qa.utils.GlobalValue

/**
 * Top-level state shared by every caller in this process. While it holds a non-null Uri, the
 * BackHandler below is disabled, so the system back press is left to other handlers.
 */
var selectPhotoUri = mutableStateOf<Uri?>(null)

/**
 * `status` is compared as a string: only "1" and "3" start the GPS query. `refresh` is passed
 * straight to `initData`.
 */
@Composable
fun MaintenanceSignFormView(navController: NavController, id:String, refresh: String, mViewModel: MaintenanceFormViewModel, status: String){
    println("传入id = $id")
    // Both calls run on every recomposition of this function, not only the first, so `initData`
    // and `getDetails` must tolerate being called repeatedly with the same id.
    mViewModel.initData(id, refresh)
    mViewModel.getDetails(id)
    // `mInit` limits the GPS query to one call per view model until something resets it. For any
    // status other than "1" or "3", `mInit` stays false, so this check repeats on each
    // recomposition without querying.
    if(!mViewModel.mInit) {
        if(status == "1" || status == "3") {
            mViewModel.queryGpsLocation()
            mViewModel.mInit = true
        }
    }
    //顶部状态栏，电梯名字和签退按钮。
    Box( modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding(start = true, end = true, bottom = true),
         contentAlignment = Alignment.TopStart,
    ){
        // Null until the details arrive, so each text below falls back to an empty string.
        val title = mViewModel.mMaintenanceTaskDetails.value
        // Decides whether the sign-out text and the submit button appear, and is passed down to
        // the item list and the signature row.
        val isSignStatus = mViewModel.mIsSignStatus
        Column(){
            // Fills the status bar area with the header colour, so the header looks continuous
            // under the system bar.
            Box(modifier = Modifier
                .fillMaxWidth()
                .statusBarsHeight()
                .background(Color(0xFF014C6F)))
            // Header row: back icon at the start, elevator name centred, sign-out text at the end,
            // all aligned inside one Box.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_15).dp)
                .background(Color(0xFF014C6F))
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
                contentAlignment = Alignment.Center
            ){
                Image(painter = painterResource(R.drawable.elevator_details_back_white),

                contentDescription = "",

                modifier = Modifier
                    .size(value2dp(R.dimen.dp_7).dp)
                    .align(Alignment.CenterStart)
                    .clickable {
                        // Sets the clear flag before leaving, the same as the BackHandler path, so
                        // both exits from the screen tell the view model to clear.
                        mViewModel.mIsClear = true
                        navController.popBackStack()
                    },

                contentScale = ContentScale.Crop)

                Text(text = title?.elevatorInfo?.name ?: "",
                    color = Color.White,
                    fontSize = value2sp(R.dimen.sp_5).sp,
                    fontWeight = FontWeight.Bold)

                //签退按钮
                if (isSignStatus) {
                    Text(buildAnnotatedString {
                        withStyle(style = SpanStyle(
                            color = Color.White,
                            fontSize = value2sp(R.dimen.sp_5).sp,
                            fontWeight = FontWeight.Bold)
                        ) {
                            append(MyApplication.mAppContext.getString(R.string.sign_out))
                        }
                    },
                    modifier = Modifier
                        .clickable {
                            // TENEMENT_UNIT users are rejected here before the repair rules are
                            // read, so they never reach `submitSignOut`.
                            if (GlobalValue.appType == "TENEMENT_UNIT") {
                                ToastUtils.show("暂无权限")
                                return@clickable
                            }
                            // Sign-out needs loaded rules with `signOut` equal to 1. When the
                            // rules are null, the same "forbidden" toast appears as for any other
                            // value.
                            val rule = MyApplication.mRepairRules
                            if (rule != null && rule!!.signOut == 1) {
                                // Turns on the loading flag before the request starts, so
                                // LoadingView, which reads this view model, covers the screen
                                // while sign-out runs.
                                mViewModel.mIsLoading.value = true
                                mViewModel.submitSignOut(mViewModel.mTaskId)
                            } else {
                                ToastUtils.show("禁止签退")
                            }
                        }
                        .align(Alignment.CenterEnd),
                    )
                }
            }

            //中间部分
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFF01496A),
                                Color(0xFF012536),

                            )
                        )
                    )
                    .verticalScroll(rememberScrollState())
            ) {
                CreateItem(
                    key = MyApplication.mAppContext.getString(R.string.sign_staff),
                    value = title?.signUserName ?: ""
                )
                CreateItem(
                    key = MyApplication.mAppContext.getString(R.string.sign_time),
                    value = title?.signTime ?: ""
                )
                // Joins the two coordinates with a comma. With no details loaded it shows just
                // ",". With longitude "120.1" and a null latitude it shows "120.1,".
                CreateItem(
                    key = MyApplication.mAppContext.getString(R.string.sign_longitude_latitude),
                    value = (title?.longitude ?: "") + "," + (title?.latitude ?: "")
                )

                //保养项目标题。
                Text(text = MyApplication.mAppContext.getString(R.string.maintenance_items),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = value2dp(R.dimen.dp_7).dp,
                            top = value2dp(R.dimen.dp_7).dp,
                            end = value2dp(R.dimen.dp_7).dp,
                            bottom = value2dp(R.dimen.dp_5).dp
                        ),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = value2sp(R.dimen.sp_5)!!.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )

                // `isSignStatus` is handed on, so the item list can react to whether the task is
                // still in signed-in state.
                MaintenanceItems(mViewModel, navController, isSignStatus)

                val rule = MyApplication.mRepairRules
                // The signature title and image row are composed only when the rules are loaded
                // and `signature` equals 1. Otherwise the section is left out entirely.
                if (rule != null && rule!!.signature == 1) {
                    //截图签名标题
                    Row(
                        modifier = Modifier.padding(
                            start = value2dp(R.dimen.dp_7).dp,
                            top = 0.dp,
                            end = value2dp(R.dimen.dp_7).dp,
                            bottom = value2dp(R.dimen.dp_5).dp
                        ),

                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,

                        ) {
                        Text(
                            text = MyApplication.mAppContext!!.getString(R.string.maintenance_sign),
                            color = Color.White
                        )
                    }


                    //image + 文本提示。
                    SignNameImageRow(mViewModel, isSignStatus)
                }

                Spacer(modifier = Modifier.weight(1f))

                //提交按钮。
                if (isSignStatus) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = value2dp(R.dimen.dp_5).dp,
                                end = value2dp(R.dimen.dp_5).dp,
                                bottom = value2dp(R.dimen.dp_24).dp
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Applies the same TENEMENT_UNIT check as sign-out. Everyone else goes
                        // straight to `submitAll`, with no repair-rule check.
                        Button(onClick = {
                            if (GlobalValue.appType == "TENEMENT_UNIT") {
                                ToastUtils.show("暂无权限")
                                return@Button
                            }
                            mViewModel.submitAll()
                        },

                            modifier = Modifier
                                .fillMaxWidth()
                                .height(value2dp(R.dimen.dp_19).dp)
                                .weight(1f),

                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color(0xFF409EFE),
                            ),

                            content = {
                                Text(MyApplication.mAppContext!!.getString(R.string.finish_and_submit))
                            }
                        )
                    }
                }

                // Status 4 adds the property signature section under the other content.
                if (mViewModel.mMaintenanceTaskDetails.value?.status == 4) {
                    //保养物业签字
                    Row(
                        modifier = Modifier.padding(
                            start = value2dp(R.dimen.dp_7).dp,
                            top = 0.dp,
                            end = value2dp(R.dimen.dp_7).dp,
                            bottom = value2dp(R.dimen.dp_5).dp
                        ),

                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,

                        ) {
                        Text(text = "3.物业签字", color = Color.White)
                    }

                    // When status is 4, `taskDetails` must be non-null and non-empty. A null list
                    // throws from `!!`, and an empty list makes `get(-1)` throw. The property
                    // signature is read from the last entry only.
                    val size = mViewModel.mMaintenanceTaskDetails.value!!.taskDetails!!.size
                    val propertysignature =
                        mViewModel?.mMaintenanceTaskDetails?.value?.taskDetails?.get(size - 1)
                    // `signImg` is expected to be a JSON array of URL strings. If parsing fails,
                    // the section shows nothing.
                    val JSONObjectPropertysignature = try {
                        JSONObject.parseArray(propertysignature?.signImg, String::class.java)
                    } catch (tr: Exception) {
                        null
                    }

                    // A null or empty list leaves this section blank. For `["a.png","b.png"]` only
                    // "a.png" is shown and opened.
                    if (JSONObjectPropertysignature != null) {
                        if (JSONObjectPropertysignature!!.size > 0) {

                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = value2dp(R.dimen.dp_7).dp,
                                    )
                                    .size(value2dp(R.dimen.dp_19).dp)
                                    .border(
                                        1.dp,
                                        Color.Black,
                                        RoundedCornerShape(value2dp(R.dimen.dp_2).dp)
                                    )
                                    .clickable {
                                        // The big-photo screen gets the URL through
                                        // `GlobalValue.imgUrl`, so it is set before navigating.
                                        // The route ends in the literal text "/url", not the
                                        // address itself.
                                        GlobalValue.imgUrl = JSONObjectPropertysignature[0]
                                        navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                    },
                                contentAlignment = Alignment.TopStart
                            ) {


                                // Coil loads the image asynchronously from the first URL, so the
                                // box can be empty until the download finishes.
                                Image(
                                    painter = rememberAsyncImagePainter(JSONObjectPropertysignature[0]),
                                    contentDescription = "",

                                    modifier = Modifier.size(value2dp(R.dimen.dp_24).dp)
                                )


                            }
                        }
                    }
                }

            }
        }
    }

    // Composed after the main Box, so the bottom dialog and loading overlay draw on top of the
    // form.
    clickPhotoBottomDialog(navController, mViewModel)
    LoadingView(mViewModel)
    DisposableEffect(selectPhotoUri) {
        onDispose {
        }
    }


    // Back is handled here only while no photo Uri is selected. It sets `mIsClear` and pops the
    // back stack, the same as the header back icon.
    BackHandler(enabled = selectPhotoUri.value == null) {
        mViewModel.mIsClear = true
        navController.popBackStack()
    }

    // Stays visible as long as `mUploadedFileFailed` is true. Its Yes/No answers go to the view
    // model through `showDialog`.
    if (mViewModel.mUploadedFileFailed.value) {
        showDialog("图片上传", "图片上传失败，是否继续上传？", "是", "否", mViewModel)
    }
}
