/*
 * Shows one stored floor-learning record for an elevator: a title bar, a summary card, a per-floor
 * table and two action buttons. Every record value is read from the shared
 * MyApplication.mFloorRecord. Its JSON string fields floorHeight, heightMap and floorAlias are
 * parsed with Gson into TextFloorHeight, TextFloorHeightMap and TextFloorAlias while the screen
 * composes. The eleId and a back-navigation callback go only into
 * HistoricalRecordDetailsViewModel. That model supplies the device details, the reset action, the
 * offline-dialog flag and the loading state shown by LoadingView. The reset button first checks
 * the device's online flag in the model and then either calls model.resetFloorData or raises that
 * dialog flag.
 */
package pro.runde.qa.view.LearningFloorView

import android.content.ContentValues.TAG
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.google.gson.Gson
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.TextFloorAlias
import pro.runde.qa.bean.TextFloorHeight
import pro.runde.qa.bean.TextFloorHeightMap
import pro.runde.qa.bean.WsGetEleDetail
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils

/**
 * Composable screen for one record. elevatorName is only displayed, eleId only reaches the view
 * model when it is first created, and navController drives back navigation, the learning-steps
 * screen and the other-elevators list.
 */
@Composable
fun HistoricalRecordDetailsView(
    navController: NavController
    , eleId:String,
    elevatorName:String,
    model: HistoricalRecordDetailsViewModel = viewModel(
        HistoricalRecordDetailsViewModel::class.java,
        factory = object : ViewModelProvider.Factory {
            // viewModel() keeps one instance per ViewModelStoreOwner, so this create runs only
            // when no instance exists yet. Later recompositions with a different eleId or
            // navController reuse the first model unchanged.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The unchecked cast to T holds because this factory is only handed to the
                // viewModel call above, which asks for HistoricalRecordDetailsViewModel. The first
                // argument is a callback that pops one back-stack entry.
                return HistoricalRecordDetailsViewModel(
                    { navController.popBackStack() }
                    , eleId
                    , navController
                ) as T
            }
        }
    )
){
    // Requires the screen to be hosted in an AppCompatActivity, since the cast throws otherwise.
    // The activity is used only by DeviceOfflineDialog.
    val context = LocalContext.current as AppCompatActivity

    // Pads the whole screen away from the navigation bars on the start, end and bottom, so the
    // bottom buttons are not drawn under them. The offline dialog and LoadingView are composed
    // outside this box.
    Box (
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        // Full-size container holding the single column that stacks the status-bar filler, the
        // title bar and the content area.
        Box (
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // Children are laid out top to bottom; the content area below takes its height through
            // weight(3.4f) in this column.
            Column (
            ) {
                // Empty box sized to the status bar height and painted in the title bar colour, so
                // that colour continues behind the system status bar.
                Box (
                    modifier = Modifier
                        .statusBarsHeight()
                        .fillMaxWidth()
                        .background(Color(0xFF014C6F))
                ) {
                }
                // Title bar whose height comes from the dp_15 dimension converted by ConvertUtils.
                // contentAlignment Center centres the title, while the back icon and the steps
                // link override it with CenterStart and CenterEnd.
                Box (
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF014C6F))
                        .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_9).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                        )
                    ,
                    contentAlignment = Alignment.Center
                ) {
                    // Back icon with an empty content description, cropped to a square of dp_7.
                    Image(
                        painterResource(id = R.drawable.elevator_details_back_white),
                        "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            .align(Alignment.CenterStart)
                            .clickable {
                                // Pops one back-stack entry, the same action as the callback
                                // passed to the view model.
                                navController.popBackStack()
                            },
                        contentScale = ContentScale.Crop,
                    )
                    // Screen title, "floor record details", centred by the box's content
                    // alignment.
                    Text(
                        text = "楼层记录详情",
                        color = Color.White,
                        fontSize = ConvertUtils
                            .value2sp(R.dimen.sp_6)
                            .sp,
                    )
                    // Right-aligned "learning steps" link.
                    Text(
                        text = "学习步骤",
                        modifier
                        = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable {
                                // Plain route with no arguments; it must match a destination
                                // registered in the navigation graph.
                                navController.navigate("LearningFloorViewSpecification")
                            }
                        ,
                        color = Color.White,
                        fontSize = ConvertUtils
                            .value2sp(R.dimen.sp_5)
                            .sp,
                    )
                }
                // Content area with a vertical gradient background and horizontal padding. Its
                // children split the remaining height through their own weights further down.
                Column (
                    modifier = Modifier
                        .weight(3.4f)
                        .background(
                            Brush.verticalGradient(
                                listOf(Color(0xFF01496A), Color(0xFF012536))
                            )
                        )
                        .padding(
                            start = ConvertUtils
                                .value2sp(R.dimen.dp_7)
                                .dp,
                            end = ConvertUtils
                                .value2sp(R.dimen.dp_7)
                                .dp
                        )
                    ,
                    horizontalAlignment = Alignment.Start,
                ){

                    // Two spacers back to back give a gap of dp_7 plus dp_8 above the summary
                    // card.
                    Spacer(modifier = Modifier.size(
                        ConvertUtils
                            .value2sp(R.dimen.dp_7)
                            .dp
                    ))
                    Spacer(modifier = Modifier.size(
                        ConvertUtils
                            .value2sp(R.dimen.dp_8)
                            .dp
                    ))

                    // Layers the status stamp image over the summary card: the card is drawn first
                    // and the image is aligned to the box's bottom-end corner on top of it.
                    Box (){
                        // Summary card. The border and the background share the same rounded
                        // shape, and padding comes last so the text sits inside both.
                        Column (
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(
                                    width = 1.dp,
                                    color = Color(0xFF206F44),
                                    shape = RoundedCornerShape(
                                        ConvertUtils
                                            .value2dp(R.dimen.dp_2)
                                            .dp)
                                )
                                .background(
                                    color = Color(0xFF01344C),
                                    shape = RoundedCornerShape(
                                        ConvertUtils
                                            .value2dp(R.dimen.dp_2)
                                            .dp)
                                )
                                .padding(
                                    start = ConvertUtils
                                        .value2dp(R.dimen.dp_8)
                                        .dp,
                                    end = ConvertUtils
                                        .value2dp(R.dimen.dp_8)
                                        .dp,
                                    top = ConvertUtils
                                        .value2dp(R.dimen.dp_2)
                                        .dp,
                                    bottom = ConvertUtils
                                        .value2dp(R.dimen.dp_2)
                                        .dp,
                                )
                            ,
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start,
                        ){
                            // elevatorName comes straight from the caller and is shown as given.
                            Text(
                                "电梯名称：${elevatorName}",
                                color = Color.White,
                                fontSize = ConvertUtils
                                    .value2sp(R.dimen.sp_5)
                                    .sp,
                            )
                            // Record id and creation time are read through safe calls on the
                            // shared record.
                            Text(
                                "学习编号：${MyApplication.mFloorRecord?.id}",
                                color = Color.White,
                                fontSize = ConvertUtils
                                    .value2sp(R.dimen.sp_5)
                                    .sp,
                            )
                            Text(
                                "学习时间：${MyApplication.mFloorRecord?.createTime}",
                                color = Color.White,
                                fontSize = ConvertUtils
                                    .value2sp(R.dimen.sp_5)
                                    .sp,
                            )
                            // Source label. An empty source string is replaced with
                            // "self-learning", and any other value is shown unchanged.
                            var mSource:String? = ""
                            mSource = if(MyApplication.mFloorRecord?.source == ""){
                                "自学"
                            }else{
                                MyApplication.mFloorRecord?.source
                            }
                            Text(
                                "来源：${mSource}",
                                color = Color.White,
                                fontSize = ConvertUtils
                                    .value2sp(R.dimen.sp_5)
                                    .sp,
                            )
                            // Maps the numeric learnStatus to a label. 0 gives "no learning
                            // needed"; 1, 2, 4 and 5 give "unfinished"; 3 and 6 give "completed".
                            // Any other value, including a missing record, gives an empty label.
                            var mLearningState = when(MyApplication.mFloorRecord?.learnStatus){
                                0 -> {
                                    "无需学习"
                                }
                                // Statuses 1 and 2 share the unfinished label.
                                1 -> {
                                    "未完成"
                                }
                                2 -> {
                                    "未完成"
                                }
                                // Status 3 is one of the two completed states, along with 6.
                                3 -> {
                                    "已完成"
                                }
                                // Statuses 4 and 5 also count as unfinished.
                                4 -> {
                                    "未完成"
                                }
                                5 -> {
                                    "未完成"
                                }
                                6 -> {
                                    "已完成"
                                }
                                else -> {
                                    ""
                                }
                            }
                            // The fixed "learning status:" caption and the coloured value sit side
                            // by side in one row.
                            Row (
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Text(
                                    "学习状态：",
                                    color = Color.White,
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_5)
                                        .sp,
                                )
                                // The colour is chosen from the label, not the raw status. For
                                // example, learnStatus 6 gives "completed", which matches neither
                                // named case and gets the third colour. An empty label also falls
                                // into that third branch.
                                Text(
                                    mLearningState,
                                    color = androidx.compose.ui.graphics.Color(
                                        when(mLearningState){
                                            "无需学习" -> {
                                                0xFFFFBC03
                                            }
                                            "未完成" -> {
                                                0xFFFE9C9C
                                            }
                                            else -> {
                                                0xFF10FF50
                                            }

                                        }
                                    ),
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_5)
                                        .sp,
                                )
                            }

                            // "Floors to learn" is the number of entries in the parsed heightMap
                            // data. When heightMap is null or empty, the caption is shown with no
                            // number.
                            if (!MyApplication.mFloorRecord?.heightMap.isNullOrEmpty()) {
                                // Parsing runs again on every composition of this card, and Gson
                                // throws on malformed JSON, so a bad heightMap string fails during
                                // composition.
                                var mTextFloorHeightMap = Gson().fromJson<TextFloorHeightMap>(
                                    MyApplication.mFloorRecord?.heightMap,
                                    TextFloorHeightMap::class.java
                                )
                                Text(
                                    "需学楼层数：${mTextFloorHeightMap.data.size}",
                                    color = Color.White,
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_5)
                                        .sp,
                                )
                            } else {
                                Text(
                                    "需学楼层数：",
                                    color = Color.White,
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_5)
                                        .sp,
                                )
                            }
                            // The underground floor count is taken from the floorHeight field, not
                            // from heightMap.
                            if (!MyApplication.mFloorRecord?.floorHeight.isNullOrEmpty()) {
                               var mTextFloorHeightMap = Gson().fromJson<TextFloorHeight>(
                                    MyApplication.mFloorRecord?.floorHeight,
                                    TextFloorHeight::class.java
                                )
                                 // Counts entries whose floor name contains a minus sign anywhere.
                                 // For example, floors "-2", "-1", "1", "2" and "3" give 2, shown
                                 // as "2 levels".
                                 var mUnderFloorCount = 0

                                // floors below ground are marked with "-"
                                mTextFloorHeightMap.data.forEach {
                                    if(it.floor.contains("-")) {
                                        mUnderFloorCount ++
                                    }
                                }
                                Text(
                                    "电梯地下楼层：${mUnderFloorCount}层",
                                    color = Color.White,
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_5)
                                        .sp,
                                )
                            } else {
                                // With no floorHeight data, the count is shown as a fixed 0.
                                Text(
                                    "电梯地下楼层：0层",
                                    color = Color.White,
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_5)
                                        .sp,
                                )
                            }
                            // "Floors learned" is also the size of heightMap data, so it shows the
                            // same number as "floors to learn" whenever heightMap is present.
                            if (!MyApplication.mFloorRecord?.heightMap.isNullOrEmpty()) {
                                var mTextFloorHeightMap = Gson().fromJson<TextFloorHeightMap>(
                                    MyApplication.mFloorRecord?.heightMap,
                                    TextFloorHeightMap::class.java
                                )
                                Text(
                                    "已学习楼层数：${mTextFloorHeightMap.data.size}",
                                    color = Color.White,
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_5)
                                        .sp,
                                )
                            } else {
                                Text(
                                    "已学习楼层数：",
                                    color = Color.White,
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_5)
                                        .sp,
                                )
                            }

                        }

                        // Picks the stamp from the record status. Status 0 selects the unused
                        // image. Any other value, including a missing record where the safe call
                        // yields null, selects the used image. The same status check enables the
                        // reset button further down.
                        var mResourceId = 0
                        mResourceId = if (MyApplication.mFloorRecord?.status == 0) {
                            R.drawable.learning_floor_view_unused
                        } else {
                            R.drawable.learning_floor_view_use
                        }

                        // The dp_30 stamp is aligned to the bottom-end of the enclosing box,
                        // overlapping the card's corner.
                        Image(
                            painter = painterResource(id = mResourceId),
                            contentDescription = "",
                            modifier = Modifier
                                .size(
                                    ConvertUtils
                                        .value2dp(R.dimen.dp_30)
                                        .dp
                                )
                                .align(Alignment.BottomEnd)
                            ,
                        )
                    }



                    // Gap of dp_13 between the summary card and the table header.
                    Spacer(modifier = Modifier.size(
                        ConvertUtils
                            .value2sp(R.dimen.dp_13)
                            .dp
                    ))
                    // Header row with four columns of equal weight(1f). The data rows below use
                    // the same four weights, so header and cells line up.
                    Row (
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // First column, the default floor name, filled from heightMap data.
                        Text(
                            "默认楼层名称",
                            modifier = Modifier
                                .weight(1f)
                            ,
                            color = Color.White,
                            fontSize = ConvertUtils
                                .value2sp(R.dimen.sp_4)
                                .sp,
                            textAlign = TextAlign.Center
                        )
                        // Second column, the floor alias, filled from floorAlias data.
                        Text(
                            "楼层别名",
                            modifier = Modifier
                                .weight(1f)
                            ,
                            color = Color.White,
                            fontSize = ConvertUtils
                                .value2sp(R.dimen.sp_4)
                                .sp,
                            textAlign = TextAlign.Center
                        )
                        // Third column, altitude in metres, filled from floorHeight data.
                        Text(
                            "海拔高度m",
                            modifier = Modifier
                                .weight(1f)
                            ,
                            color = Color.White,
                            fontSize = ConvertUtils
                                .value2sp(R.dimen.sp_4)
                                .sp,
                            textAlign = TextAlign.Center
                        )
                        // Fourth column, storey height in metres, filled from the height in
                        // heightMap data.
                        Text(
                            "层高m",
                            modifier = Modifier
                                .weight(1f)
                            ,
                            color = Color.White,
                            fontSize = ConvertUtils
                                .value2sp(R.dimen.sp_4)
                                .sp,
                            textAlign = TextAlign.Center
                        )

                    }
                    // Small gap between the header and the scrolling table.
                    Spacer(modifier = Modifier.size(
                        ConvertUtils
                            .value2sp(R.dimen.dp_4)
                            .dp
                    ))
                    // Scrollable table body. Its weight(1f) and the button area's weight(0.4f)
                    // split the height left after the fixed-size items in the content column. The
                    // table gets 1/1.4, about 71 percent, and the buttons get about 29 percent.
                    Column (
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .border(
                                width = 1.dp,
                                color = Color(0xFF206F44),
                                shape = RoundedCornerShape(
                                    ConvertUtils
                                        .value2dp(R.dimen.dp_2)
                                        .dp)
                            )
                            .background(
                                color = Color(0xFF01344C),
                                shape = RoundedCornerShape(
                                    ConvertUtils
                                        .value2dp(R.dimen.dp_2)
                                        .dp)
                            )
                            .padding(
                                start = ConvertUtils
                                    .value2dp(R.dimen.dp_8)
                                    .dp,
                                end = ConvertUtils
                                    .value2dp(R.dimen.dp_8)
                                    .dp,
                                top = ConvertUtils
                                    .value2dp(R.dimen.dp_2)
                                    .dp,
                                bottom = ConvertUtils
                                    .value2dp(R.dimen.dp_2)
                                    .dp,
                            )
                            .weight(1f)
                        ,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ){

                        // Logs the three raw fields at error level on every composition of this
                        // column. The first log strips backslashes and unquotes brace-wrapped
                        // strings for the log only; the parsing below uses the unmodified field.
                        Log.e(TAG, MyApplication.mFloorRecord?.floorHeight.toString()
                            .replace("\\", "")
                            .replace("\"{", "{")
                            .replace("}\"", "}"))
                        Log.e(TAG, MyApplication.mFloorRecord?.heightMap.toString())
                        Log.e(TAG, MyApplication.mFloorRecord?.floorAlias.toString())
                        // These start as empty defaults, so the table can still draw when a
                        // record field is empty.
                        var mTextFloorHeight = TextFloorHeight()
                        var mTextFloorAlias = TextFloorAlias()
                        var mTextFloorHeightMap = TextFloorHeightMap()
                        // Each field is parsed only when it is non-empty; otherwise the empty
                        // default instance stays in place.
                        if (!MyApplication.mFloorRecord?.floorHeight.isNullOrEmpty()) {
                            mTextFloorHeight = Gson().fromJson<TextFloorHeight>(
                                MyApplication.mFloorRecord?.floorHeight,
                                TextFloorHeight::class.java
                            )
                        }
                        // heightMap supplies the floor names and storey heights in the first and
                        // fourth columns.
                        if (!MyApplication.mFloorRecord?.heightMap.isNullOrEmpty()) {
                            mTextFloorHeightMap = Gson().fromJson<TextFloorHeightMap>(
                                MyApplication.mFloorRecord?.heightMap,
                                TextFloorHeightMap::class.java
                            )
                        }
                        // floorAlias supplies only the alias names in the second column.
                        if (!MyApplication.mFloorRecord?.floorAlias.isNullOrEmpty()) {
                            mTextFloorAlias = Gson().fromJson<TextFloorAlias>(
                                MyApplication.mFloorRecord?.floorAlias,
                                TextFloorAlias::class.java
                            )
                        }
                        // One row per floorHeight entry, and the row index picks the entry at the
                        // same position in heightMap and floorAlias. Those lists, when non-empty,
                        // must follow the same floor order and hold at least as many entries. For
                        // example, 5 floorHeight entries with an empty alias list give 5 rows with
                        // a blank alias column.
                        mTextFloorHeight.data.forEachIndexed { index, datum ->
                            Spacer(modifier = Modifier.size(
                                ConvertUtils
                                    .value2sp(R.dimen.dp_4)
                                    .dp
                            ))
                            // Row spans the full width so the four weighted cells share it
                            // equally.
                            Row (
                                modifier = Modifier
                                    .fillMaxWidth()
                                 ,
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top,
                            ) {

                                // The floor name comes from heightMap at the same index, and an
                                // empty heightMap leaves the cell blank.
                                Text(
                                    if(mTextFloorHeightMap.data.size == 0){
                                        ""
                                    }else{
                                        mTextFloorHeightMap.data[index].floor
                                    }  ,
                                    modifier = Modifier
                                        .weight(1f)
                                    ,
                                    color = Color.White,
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_4)
                                        .sp,
                                    textAlign = TextAlign.Center
                                )
                                // The alias name is read by index from floorAlias, and an empty
                                // alias list leaves the cell blank.
                                Text(
                                   if(mTextFloorAlias.data.size == 0){
                                       ""
                                   }else{
                                       mTextFloorAlias.data[index].name
                                   },
                                    modifier = Modifier
                                        .weight(1f)
                                    ,
                                    color = Color.White,
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_4)
                                        .sp,
                                    textAlign = TextAlign.Center
                                )
                                // The altitude cell shows the height from the floorHeight entry
                                // this row was built from.
                                Text(
                                    if(mTextFloorHeight.data.size == 0){
                                        ""
                                    }else{
                                        mTextFloorHeight.data[index].height
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                    ,
                                    color = Color.White,
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_4)
                                        .sp,
                                    textAlign = TextAlign.Center
                                )
                                // The storey-height cell shows heightMap's height at this index,
                                // and an empty heightMap shows a single space.
                                Text(
                                    if(mTextFloorHeightMap.data.size == 0){
                                        " "
                                    }else{
                                        mTextFloorHeightMap.data[index].height
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                    ,
                                    color = Color.White,
                                    fontSize = ConvertUtils
                                        .value2sp(R.dimen.sp_4)
                                        .sp,
                                    textAlign = TextAlign.Center
                                )

                            }


                        }

                     }
                    // Gap of dp_13 between the table and the button area.
                    Spacer(modifier = Modifier.size(
                        ConvertUtils
                            .value2sp(R.dimen.dp_13)
                            .dp
                    ))

                    // Button area with weight 0.4f; it is the smaller share of the split described
                    // at the table.
                    Box(
                        modifier = Modifier
                            .weight(0.4f)
                            .fillMaxWidth()
                        ,
                        contentAlignment = Alignment.Center


                    ) {
                        // Stacks the two full-width buttons from the top, centred horizontally.
                        Column (
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                            ,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ){
                            // Reset is enabled only when the record status is exactly 0, the same
                            // condition that shows the unused stamp. A missing record therefore
                            // disables it.
                            val mResetFloorChartClickEntry = MyApplication.mFloorRecord?.status == 0


                            // The click handler reads the online flag from the element details the
                            // model last loaded, so the check reflects that fetch rather than a
                            // new query.
                            Button(
                                onClick = {

                                    if ((model.mWsGetEleDetail.value as WsGetEleDetail).data.deviceData.isOnline) {
                                        // On an online device, the view model performs the reset
                                        // for this elevator.
                                        model.resetFloorData()
                                    }else{
                                        // On an offline device, only the flag is raised, and the
                                        // check at the end of this function then shows
                                        // DeviceOfflineDialog.
                                        model.mDeviceOfflineDialog.value = true
                                    }

                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(
                                        ConvertUtils
                                            .value2dp(R.dimen.dp_21)
                                            .dp
                                    )
                                ,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color(0xFF409EFE),
                                ),
                                enabled = mResetFloorChartClickEntry

                            ) {
                                // Button label comes from the applyCurrentLiftText composable.
                                applyCurrentLiftText()
                            }
                            // Gap of dp_6 between the two buttons.
                            Spacer(modifier = Modifier.size(
                                ConvertUtils
                                    .value2sp(R.dimen.dp_6)
                                    .dp
                            ))
                            // Always enabled. It opens the other-elevators list with the record id
                            // in the path; a record id of 42 gives the route
                            // "OtherEleListView/42".
                            Button(
                                onClick = {
                                    navController.navigate("OtherEleListView/${MyApplication.mFloorRecord?.id}")

                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(
                                        ConvertUtils
                                            .value2dp(R.dimen.dp_21)
                                            .dp
                                    )
                                ,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color(0xFFCDAC30),
                                ),
                            ) {
                                // Button label comes from the applyOtherLiftsText composable.
                                applyOtherLiftsText()
                            }
                        }
                    }

                }
            }
        }
    }


    //设备离线
    if(model.mDeviceOfflineDialog.value){
        // Shown while the offline flag is true. closeAction clears the flag to hide it, and the
        // message says the device is offline, so the record cannot be applied now and the user
        // should try later.
        DeviceOfflineDialog(
            closeAction = {
                model.mDeviceOfflineDialog.value = false
            },
            activity = context,
            contents = "当前设备不在线，无法应用，请稍后再试"
        )
    }

    // Composed after the screen and the dialog check, and driven by the view model passed in
    // whole.
    LoadingView(model)
}
