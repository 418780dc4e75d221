/*
 * Renders a maintenance task's confirmation screen, choosing its body from
 * model.maintenanceTaskInfo.value.status. Status 2 shows the sign-in summary, each maintenance
 * item with a read-only result, an editable memo and photos, then the signature slots and a submit
 * button. Status 3 shows elevator details and the latest rejection memo, and status 4 or 5 shows
 * the finished record with the property signature parsed from JSON. All data comes from a
 * ServiceTaskConfirmedDetailsViewModel that an inline factory builds from the NavController and
 * task id, and user actions go back to that model through uploadImage, isBohui and the memo edits.
 * Tapping a photo stores its URL in GlobalValue.imgUrl before navigating to the big-photo route,
 * so those two steps must stay in that order.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import android.net.Uri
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.alibaba.fastjson.JSONObject
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp
import pro.runde.qa.utils.GlobalValue

// Currently selected photo, set when the property signature image is tapped.
var selectPhotoUri: MutableState<Uri?> = mutableStateOf(null)

/**
 * Entry composable for the screen. navController serves both the back icon and the photo
 * navigation, and id is used only to build the model. The layout nests an outer Box padded for the
 * navigation bars inside an inner Box that holds the scrolling content and then the reject dialog.
 * The bottom photo dialog and a DisposableEffect follow outside both boxes.
 */
@ExperimentalMaterialApi
@Composable
fun ServiceTaskConfirmedDetailsView(
    navController: NavController, id: String?,
    model: ServiceTaskConfirmedDetailsViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // viewModel() returns the instance already held by the current ViewModelStoreOwner
            // when there is one, so navController and id are captured only on first creation and
            // later calls reuse that model. The factory ignores modelClass and casts, so it can
            // only supply this one model type.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ServiceTaskConfirmedDetailsViewModel(
                    navController,
                    id
                ) as T
            }
        })
) {

    // Insets the whole screen from the navigation bar on the start, end and bottom edges, so the
    // bottom submit button stays clear of the system navigation bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Empty box sized to the status bar's height, which pushes the header down so it
                // starts below the status bar.
                Box(
                    modifier = Modifier
                        .statusBarsHeight()
                )

                // Header bar. contentAlignment Center puts the title in the middle, while the back
                // icon and the red label override it with CenterStart and CenterEnd so they sit at
                // the edges of the same box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(value2dp(R.dimen.dp_15).dp)
                        .padding(
                            start = value2dp(R.dimen.dp_9).dp,
                            end = value2dp(R.dimen.dp_7).dp
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Tapping the back icon only pops the back stack, returning to the previous
                    // destination.
                    Image(painter = painterResource(id = R.drawable.elevator_details_back),
                        contentDescription = "",
                        modifier = Modifier
                            .size(value2dp(R.dimen.dp_7).dp)
                            .align(Alignment.CenterStart)
                            .clickable {
                                navController.popBackStack()
                            },
                        contentScale = ContentScale.Crop)
                    Text(
                        text = "维保待确认",
                        color = Color.Black,
                        fontSize = value2sp(id = R.dimen.sp_5).sp
                    )
                    // 待审核的时候，需要判断等
                    if (model.maintenanceTaskInfo.value.status == 2) {
                        // The red label is composed only while status is 2. Its sole effect is
                        // setting model.isBohui to true, and clickBohuiDialog(model) at the end of
                        // the inner Box receives that same model.
                        Text(modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable {
                                model.isBohui.value = true
                            },
                            text = "驳回",
                            color = Color.Red,
                            fontSize = value2sp(id = R.dimen.sp_5).sp)
                    }
                }
                // Scrolling body. rememberScrollState keeps the scroll offset across
                // recompositions. The status branches below test distinct values, so at most one
                // of them renders. Any status other than 2, 3, 4 or 5 leaves the body empty under
                // the header.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // 待审核
                    if (model.maintenanceTaskInfo.value.status == 2) {
                        // Summary rows for status 2. The sign-in user and sign-in time come
                        // straight from maintenanceTaskInfo, while the completion time comes from
                        // model.taskDetailTime.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            itemView(
                                name = "签到人员",
                                value = model.maintenanceTaskInfo.value.signUserName
                            )
                            itemView(
                                name = "签到时间",
                                value = model.maintenanceTaskInfo.value.signTime
                            )
                            itemView(
                                name = "完成时间",
                                value = model.taskDetailTime.value
                            )
                            // The duration is derived by model.usedTime from the same two strings
                            // shown in the rows above, completion time first and sign-in time
                            // second, so it always matches the values displayed.
                            itemView(
                                name = "维保时长",
                                value = model.usedTime(
                                    model.taskDetailTime.value,
                                    model.maintenanceTaskInfo.value.signTime
                                )
                            )
                        }

                        Text(
                            modifier = Modifier.padding(start = value2dp(R.dimen.dp_7).dp, top = value2dp(R.dimen.dp_14).dp),
                            text = "维保项目：",
                            color = Color.Black,
                            fontSize = value2sp(id = R.dimen.sp_6).sp
                        )
                        // One block per entry of model.maintenanceRecords, showing the item name,
                        // a three-way result, a memo field and the photos. An empty list leaves
                        // only the heading above.
                        model.maintenanceRecords.forEach { record ->
                            Column(modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = value2dp(R.dimen.dp_7).dp,end = value2dp(R.dimen.dp_7).dp)) {
                                Text(
                                    text = record.item,
                                    modifier = Modifier.padding(top = value2dp(R.dimen.dp_7).dp, bottom = value2dp(R.dimen.dp_5).dp),
                                    color = Color(0xFF898989),
                                    fontSize = value2sp(id = R.dimen.sp_5).sp
                                )
                                /**
                                 * Labels for record statuses 1, 2 and 3, in that order, so a
                                 * label's index is status minus one. The list is rebuilt from
                                 * application string resources for every record on every
                                 * recomposition.
                                 */
                                val options =
                                    listOf(
                                        MyApplication.mAppContext.getString(R.string.normal),
                                        MyApplication.mAppContext.getString(R.string.exception),
                                        MyApplication.mAppContext.getString(R.string.no_action)
                                    )
                                Row(modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = value2dp(R.dimen.dp_3).dp,
                                        top = 0.dp,
                                        end = value2dp(R.dimen.dp_7).dp,
                                        bottom = value2dp(R.dimen.dp_5).dp
                                    ),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top) {
                                    // i runs from 1 to 3 and is compared with record.status. For
                                    // example, status 2 selects the second button, labelled with
                                    // R.string.exception, while a status outside 1..3 such as 0
                                    // leaves all three unselected. The buttons are disabled and
                                    // have an empty onClick, so the result can only be viewed
                                    // here, not changed.
                                    for (i in 1..3) {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            RadioButton(
                                                selected = i == record.status,
                                                onClick = {},
                                                enabled = false
                                            )
                                            Text(
                                                text = options[i - 1],
                                                fontSize = value2sp(id = R.dimen.dp_5).sp
                                            )
                                            Spacer(modifier = Modifier.width(12.dp))
                                        }
                                    }
                                }
                                /**
                                 * The memo area stacks two children in a dp_20-tall box: a
                                 * bordered dp_18 frame, then a full-size box holding the
                                 * TextField. The TextField is the later child, so it draws over
                                 * the frame. Its transparent background and indicator colours
                                 * leave the frame as the only visible outline.
                                 */
                                Box(modifier = Modifier
                                    .height(value2dp(R.dimen.dp_20).dp)
                                    .fillMaxWidth(), contentAlignment = Alignment.Center) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(value2dp(R.dimen.dp_18).dp)
                                            .border(
                                                1.dp,
                                                color = Color(0xFFE5E7ED),
                                                shape = RoundedCornerShape(value2dp(R.dimen.dp_2).dp)
                                            )) {
                                    }
                                    Box(modifier = Modifier.fillMaxSize()) {
                                        // value reads record.memo and onValueChange writes the
                                        // typed text straight into that same record object. The
                                        // edit therefore lives on the entry inside
                                        // model.maintenanceRecords rather than in any local state
                                        // of this composable.
                                        TextField(
                                            value = record.memo,
                                            onValueChange = {
                                                record.memo = it
                                            },
                                            textStyle = TextStyle(color = Color(0xFF606266),fontSize = value2sp(id = R.dimen.sp_5).sp),
                                            placeholder = { },
                                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                                            colors = TextFieldDefaults.textFieldColors(
                                                backgroundColor = Color(0x00FFFFFF),
                                                focusedIndicatorColor = Color.Transparent,
                                                unfocusedIndicatorColor = Color.Transparent,
                                                disabledIndicatorColor = Color.Transparent,
                                                errorIndicatorColor = Color.Transparent
                                            )
                                        )
                                    }
                                }

                                Spacer(modifier = Modifier.height(value2dp(R.dimen.dp_5).dp))
                                Row(modifier = Modifier) {
                                    // Each string in record.images is loaded asynchronously
                                    // through Coil's rememberAsyncImagePainter and shown as a
                                    // bordered dp_20 thumbnail, followed by a dp_7 gap. The Row
                                    // neither scrolls nor wraps.
                                    record.images.forEach { item ->
                                        Image(painter = rememberAsyncImagePainter(item),
                                            contentDescription = "",
                                            modifier = Modifier
                                                .size(value2dp(R.dimen.dp_20).dp)
                                                .border(value2dp(R.dimen.dp_0_1).dp,
                                                    Color.Black,
                                                    RoundedCornerShape(value2dp(R.dimen.dp_1).dp))
                                                .clickable {
                                                    // The photo's URL reaches the big-photo screen
                                                    // through the global GlobalValue.imgUrl, not through
                                                    // the route, which only appends the fixed segment
                                                    // "/url". The assignment must therefore run before
                                                    // navigate.
                                                    GlobalValue.imgUrl = item
                                                    navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                                })
                                        Spacer(modifier = Modifier.width(value2dp(R.dimen.dp_7).dp))
                                    }
                                }
                            }

                        }
                        // Signature section, in order: the maintenance signatures from
                        // model.signNameImgs, the property signature slot, then the submit button.
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = value2dp(R.dimen.dp_7).dp,end = value2dp(R.dimen.dp_7).dp)) {
                            Text(
                                text = "维保签字",
                                modifier = Modifier.padding(top = value2dp(R.dimen.dp_7).dp, bottom = value2dp(R.dimen.dp_5).dp),
                                color = Color(0xFF898989),
                                fontSize = value2sp(id = R.dimen.sp_5).sp
                            )
                            Spacer(modifier = Modifier.height(value2dp(R.dimen.dp_5).dp))
                            Row(modifier = Modifier) {
                                // Maintenance signature thumbnails are view-only here. Tapping one
                                // opens it in the big-photo screen the same way record photos do,
                                // with the URL set first and the navigation second.
                                model.signNameImgs.forEach { item ->
                                    Image(painter = rememberAsyncImagePainter(item),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(value2dp(R.dimen.dp_20).dp)
                                            .border(value2dp(R.dimen.dp_0_1).dp,
                                                Color.Black,
                                                RoundedCornerShape(value2dp(R.dimen.dp_1).dp))
                                            .clickable {
                                                GlobalValue.imgUrl = item
                                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                            })
                                    Spacer(modifier = Modifier.width(value2dp(R.dimen.dp_7).dp))
                                }
                            }
                            Text(
                                text = "物业签字",
                                modifier = Modifier.padding(top = value2dp(R.dimen.dp_7).dp, bottom = value2dp(R.dimen.dp_5).dp),
                                color = Color(0xFF898989),
                                fontSize = value2sp(id = R.dimen.sp_5).sp
                            )
                            Spacer(modifier = Modifier.height(value2dp(R.dimen.dp_5).dp))
                            // Dashed outline for the empty signature slot: a 2-pixel stroke that
                            // alternates 10 pixels drawn and 10 pixels skipped, starting at phase
                            // 0.
                            val stroke = Stroke(
                                width = 2f,
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                            )
                            // The slot shows either the captured signature or a placeholder,
                            // depending only on whether model.signNameUri.value is null.
                            Row(modifier = Modifier) {
                                // 签字
                                if (model.signNameUri.value != null) {
                                    // Unlike the other thumbnails, tapping the captured signature
                                    // does not navigate. It copies model.signNameUri.value into
                                    // the top-level selectPhotoUri.
                                    Image(painter = rememberAsyncImagePainter(model.signNameUri.value),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(value2dp(R.dimen.dp_20).dp)
                                            .border(value2dp(R.dimen.dp_0_1).dp,
                                                Color.Black,
                                                RoundedCornerShape(value2dp(R.dimen.dp_1).dp))
                                            .clickable {
                                                selectPhotoUri.value = model.signNameUri.value
                                            })
                                    Spacer(modifier = Modifier.width(value2dp(R.dimen.dp_7).dp))
                                } else {
                                    Box(modifier = Modifier
                                        .size(value2dp(R.dimen.dp_20).dp)
                                        // Opens the handwritten signature screen
                                        // (SignNameServiceTaskConfirmedActivity); the saved file's
                                        // path comes back through EventBus and fills signNameUri,
                                        // which swaps this placeholder for the thumbnail.
                                        .clickable(onClick = OpenSignNameAction),
                                        contentAlignment = Alignment.Center) {
                                        // drawRoundRect is called without a size or offset, so the
                                        // dashed rectangle covers the whole Canvas, which fills
                                        // the dp_20 box. The label below is a later child and is
                                        // centred on top of the rectangle.
                                        Canvas(
                                            modifier = Modifier.fillMaxSize(),
                                            onDraw = {
                                                drawRoundRect(
                                                    color = Color(0xFF909399),
                                                    style = stroke
                                                )
                                            }
                                        )
                                        Text(
                                            text = MyApplication.mAppContext.getString(R.string.add_sign),
                                            fontSize = value2dp(R.dimen.dp_4).sp,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }
                            }
                            Spacer(modifier = Modifier.height(value2dp(R.dimen.dp_7).dp))
                            // The submit button's only action is model.uploadImage(). Nothing in
                            // this composable checks that a property signature or any memo is
                            // present before that call.
                            val buttonColors = ButtonDefaults.buttonColors(
                                backgroundColor = Color(0xFF409EFE)
                            )
                            // 提交
                            Button(
                                onClick = {
                                    model.uploadImage()
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(value2dp(R.dimen.dp_19).dp)
                                    .padding(
                                        start = value2dp(R.dimen.dp_7).dp,
                                        end = value2dp(R.dimen.dp_7).dp
                                    ),
                                colors = buttonColors
                            ) {
                                // The button's label is supplied by ConfirmAndSubmitText.
                                ConfirmAndSubmitText()
                            }
                            // Trailing space after the submit button so it can be scrolled up
                            // clear of the bottom edge.
                            Spacer(modifier = Modifier.height(value2dp(R.dimen.dp_20).dp))
                        }
                    }
                    // Status 3 branch: elevator name, planned time and address, then a rejection
                    // banner and the latest rejection memo.
                    if (model.maintenanceTaskInfo.value.status == 3) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = value2dp(R.dimen.dp_7).dp,
                                    top = value2dp(R.dimen.dp_5).dp,
                                    end = value2dp(R.dimen.dp_7).dp,
                                    bottom = value2dp(R.dimen.dp_5).dp
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "电梯名称",
                                modifier = Modifier.weight(1f),
                                color = Color.Gray,
                                fontSize = value2sp(id = R.dimen.dp_5).sp
                            )
                            // elevatorInfo is force-unwrapped, so it must be non-null whenever
                            // status is 3. Otherwise a NullPointerException is thrown during
                            // composition.
                            Text(
                                text = model.maintenanceTaskInfo.value.elevatorInfo!!.name,
                                modifier = Modifier.weight(2f),
                                color = Color.Gray,
                                fontSize = value2sp(id = R.dimen.dp_5).sp,
                                textAlign = TextAlign.End
                            )

                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = value2dp(R.dimen.dp_7).dp,
                                    top = value2dp(R.dimen.dp_5).dp,
                                    end = value2dp(R.dimen.dp_7).dp,
                                    bottom = value2dp(R.dimen.dp_5).dp
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "计划时间",
                                modifier = Modifier.weight(1f),
                                color = Color.Gray,
                                fontSize = value2sp(id = R.dimen.dp_5).sp
                            )
                            // The planned time is shown exactly as the startTime string holds it,
                            // with no formatting applied here.
                            Text(
                                text = model.maintenanceTaskInfo.value.startTime,
                                modifier = Modifier.weight(2f),
                                color = Color.Gray,
                                fontSize = value2sp(id = R.dimen.dp_5).sp,
                                textAlign = TextAlign.End
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = value2dp(R.dimen.dp_7).dp,
                                    top = value2dp(R.dimen.dp_5).dp,
                                    end = value2dp(R.dimen.dp_7).dp,
                                    bottom = value2dp(R.dimen.dp_5).dp
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "地点",
                                modifier = Modifier.weight(1f),
                                color = Color.Gray,
                                fontSize = value2sp(id = R.dimen.dp_5).sp
                            )
                            // The address row also force-unwraps elevatorInfo, so the same
                            // non-null requirement applies.
                            Text(
                                text = model.maintenanceTaskInfo.value.elevatorInfo!!.eleAddress,
                                modifier = Modifier.weight(2f),
                                color = Color.Gray,
                                fontSize = value2sp(id = R.dimen.dp_5).sp,
                                textAlign = TextAlign.End
                            )
                        }

                        // Banner with a translucent red background (alpha 0x19).
                        // RoundedCornerShape(5) takes an Int percentage, giving corners of 5
                        // percent of the shape's size.
                        Row(
                            modifier = Modifier
                                .padding(
                                    start = value2dp(R.dimen.dp_7).dp,
                                    end = value2dp(R.dimen.dp_7).dp
                                )
                                .fillMaxWidth()
                                .height(value2dp(R.dimen.dp_16).dp)
                                .background(
                                    color = Color(0x19FF0000),
                                    shape = RoundedCornerShape(5)
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This branch reads its strings through LocalContext.current, whereas
                            // the other branches use MyApplication.mAppContext.
                            val text = LocalContext.current.getString(R.string.property_rejected_task)
                            Text(text = text,
                                modifier = Modifier.padding(
                                    horizontal = value2dp(R.dimen.dp_7).dp
                                ),
                                fontSize = value2dp(id = R.dimen.dp_5).sp,
                                color = Color(0xFF484848))
                        }
                        val text = LocalContext.current.getString(R.string.rejected_description)
                        Text(text = text,
                            modifier = Modifier
                                .padding(vertical = value2dp(R.dimen.dp_5).dp)
                                .padding(start = value2dp(R.dimen.dp_7).dp),
                            fontSize = value2dp(id = R.dimen.dp_5).sp,
                            color = Color(0xFF484848))
                        Row(modifier = Modifier
                            .padding(
                                start = value2dp(R.dimen.dp_7).dp,
                                end = value2dp(R.dimen.dp_7).dp
                            )
                            .fillMaxWidth()
                            .background(
                                color = Color(0xFFF5F5F5),
                                shape = RoundedCornerShape(5)
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top) {

                            // The rejection memo comes from the last element of taskDetails. For
                            // example, with three details, the memo at index 2 is shown. A null or
                            // empty list leaves the grey box with no text.
                            model.maintenanceTaskInfo.value?.taskDetails?.let { list ->
                                if (list.isNotEmpty()) {
                                    list[list.size - 1].memo.let { memo ->
                                        Text(text = memo,
                                            modifier = Modifier.padding(horizontal = value2dp(R.dimen.dp_4).dp, vertical = value2dp(R.dimen.dp_4).dp),
                                            fontSize = value2dp(id = R.dimen.dp_5).sp,
                                            color = Color(0xFA6A6A6A))
                                    }
                                }
                            }
                        }

                        // Bottom spacing for the status 3 view.
                        Spacer(modifier = Modifier.height(value2dp(R.dimen.dp_24).dp))
                    }
                    //维保记录
                    if (model.maintenanceTaskInfo.value.status == 4 || model.maintenanceTaskInfo.value.status == 5) {
                        // Status 4 or 5 branch: the sign-in summary, the maintenance items and the
                        // property signature. Null fields fall back to empty strings instead of
                        // failing.
                        CreateItem(
                            key = MyApplication.mAppContext.getString(R.string.sign_staff),
                            value = model.maintenanceTaskInfo.value?.signUserName ?: ""
                        )
                        CreateItem(
                            key = MyApplication.mAppContext.getString(R.string.sign_time),
                            value = model.maintenanceTaskInfo.value?.signTime ?: ""
                        )
                        // Longitude and latitude are joined with a comma, and each null becomes an
                        // empty string. For example, "113.2,23.1" is shown, or just "," when both
                        // are missing.
                        CreateItem(
                            key = MyApplication.mAppContext.getString(R.string.sign_longitude_latitude),
                            value = "${model.maintenanceTaskInfo.value?.longitude ?: ""},${model.maintenanceTaskInfo.value?.latitude ?: ""}"
                        )
                        val text = MyApplication.mAppContext.getString(R.string.maintenance_items)

                        Text(
                            text = text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = value2dp(R.dimen.dp_7).dp,
                                    top = value2dp(R.dimen.dp_7).dp,
                                    end = value2dp(R.dimen.dp_7).dp,
                                    bottom = value2dp(R.dimen.dp_5).dp
                                ),
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = value2sp(id = R.dimen.sp_5).sp,
                                fontWeight = FontWeight.Bold
                            )
                        )

                        // MaintenanceItems renders the item list from the same model and
                        // navController, with true as its third argument.
                        MaintenanceItems(model, navController, true)

                        Row(
                            modifier = Modifier.padding(
                                start = value2dp(R.dimen.dp_7).dp,
                                top = 0.dp,
                                end = value2dp(R.dimen.dp_7).dp,
                                bottom = value2dp(R.dimen.dp_5).dp
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(text = "3.物业签字")
                        }
                        // urlImage starts as null and stays null if parsing throws, which hides
                        // the property signature.
                        var urlImage: List<String>? = null
                        // Both maintenanceTaskInfo.value and taskDetails are force-unwrapped, so a
                        // null taskDetails throws a NullPointerException. An empty list gives size
                        // 0, and the following get(-1) throws IndexOutOfBoundsException.
                        val size = model.maintenanceTaskInfo.value!!.taskDetails!!.size
                        val signImg = model.maintenanceTaskInfo.value?.taskDetails?.get(size - 1)?.signImg
                        try {
                            // fastjson parses signImg as a JSON array of strings. For example,
                            // ["a.png","b.png"] yields two entries, of which only the first is
                            // displayed. Any exception is swallowed.
                            urlImage = JSONObject.parseArray(signImg, String::class.java)
                        } catch (e: Exception) {
                        }
                        // The signature box appears only when parsing produced a non-null,
                        // non-empty list.
                        if (urlImage != null) {
                            if (urlImage.size > 0) {
                                // Tapping the bordered box opens urlImage[0] in the big-photo
                                // screen, again setting GlobalValue.imgUrl before navigating.
                                Box(
                                    modifier = Modifier
                                        .padding(start = value2dp(R.dimen.dp_7).dp)
                                        .size(value2dp(R.dimen.dp_19).dp)
                                        .border(
                                            1.dp,
                                            Color.Black,
                                            shape = RoundedCornerShape(value2dp(R.dimen.dp_2).dp)
                                        )
                                        .clickable {
                                            GlobalValue.imgUrl = urlImage[0]
                                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                        }) {
                                    Image(painter = rememberAsyncImagePainter(model = urlImage[0]),
                                        contentDescription = "",
                                        modifier = Modifier.size(value2dp(R.dimen.dp_24).dp))
                                }
                            }
                        }
                    }
                }
            }
            // The reject dialog receives the model. As the last child of the inner Box, it is laid
            // out after the scrolling column and stacked above it.
            clickBohuiDialog(model)
        }
    }
    // The photo bottom dialog sits outside both boxes and gets the NavController as well as the
    // model.
    clickPhotoBottomDialog(navController, model)
    // The effect is keyed on the MutableState holder, not its value. As long as the same holder
    // stays assigned to selectPhotoUri, the effect starts once when the screen enters composition
    // and does not restart when a photo is selected. onDispose does nothing, so selectPhotoUri
    // keeps its last value after the screen leaves composition.
    DisposableEffect(key1 = selectPhotoUri) {
        onDispose { }
    }
}
