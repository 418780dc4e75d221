/*
 * Shows a modal confirmation before floor learning resumes on an elevator, built from elevator
 * details and two per-floor lists held by LearningFloorViewModel. On each composition the body
 * turns the floorHeight and heightMap lists into three strings: floors already learned, floors
 * still to learn, and the floor to start from. The dialog closes by writing false to
 * mContinueLearningConfirmationDialog. The confirm button also checks that the device is online
 * before it resets a view-model flag and calls firstLearnExitContinueLearning. The layout is a
 * fixed-width panel with a header row, a divider, an information column and two buttons.
 */
package pro.runde.qa.view.LearningFloorView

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * The dialog must only be composed while mWsGetEleDetail and heightMap hold non-null values,
 * because every read below uses !! and throws otherwise. floorHeight must also be non-null
 * whenever heightMap is non-empty. The activity parameter is not used in the body.
 */
@Composable
fun ContinueLearningConfirmationDialog(mViewModel: LearningFloorViewModel, activity: AppCompatActivity){
    // Tapping outside the dialog or pressing back does what the close icon and the "否" button do:
    // it writes false to the view-model flag and changes nothing else.
    Dialog(onDismissRequest =
    {
        mViewModel.mContinueLearningConfirmationDialog.value = false
    })
    {
        Box(
            modifier = Modifier
                .width(ConvertUtils.value2dp(R.dimen.dp_110).dp)
                .background(
                    color = Color(0xFF055F88),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                ),
            contentAlignment = Alignment.TopStart,
        )
        {
            // The artwork is centred under the Column and cropped to the panel width, so it sits
            // behind all the text and buttons drawn after it in the Box.
            Image(
                painterResource(id = R.drawable.confirm_learning_floor_dialog_background),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                Spacer(
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp)
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                )
                {
                    // This empty Text gives the row three children, so SpaceBetween puts the bold
                    // title between the start edge and the close icon instead of at the start.
                    Text(
                        color = Color.White,
                        text = "",
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    )

                    Text(
                        color = Color.White,
                        text = "提示",
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        fontWeight = FontWeight.Bold
                    )

                    Image(
                        painterResource(id = R.drawable.register_close_white),
                        contentDescription = "",
                        modifier =
                        Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            .clickable {
                                mViewModel.mContinueLearningConfirmationDialog.value = false
                            },
                    )
                }

                Spacer(
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
                // A Spacer with a fixed height, full width and a cyan background serves as the
                // divider between the header and the details.
                Spacer(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                        .fillMaxWidth()
                        .background(color = Color(0xFF00FFFF))
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils
                                .value2dp(R.dimen.dp_10)
                                .dp,
                            end = ConvertUtils
                                .value2dp(R.dimen.dp_10)
                                .dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    )

                    // These three lines show the elevator name, the number of floors to learn and
                    // the number of underground floors, read straight from the elevator detail
                    // data.
                    Text(
                        text = "电梯名称：${mViewModel.mWsGetEleDetail.value!!.data.name}",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                    )

                    Text(
                        text = "电梯需学楼层数：${mViewModel.mWsGetEleDetail.value!!.data.floorHeight}层",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                    )

                    Text(
                        text = "电梯地下楼层：${mViewModel.mWsGetEleDetail.value!!.data.underFloor}层",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                    )

                    // These are plain locals, so they are rebuilt from the view-model data on
                    // every recomposition. Going by the Text calls below, haveStudiedFloorList
                    // feeds the "learned" line and haveStudiedFloor feeds the "to learn" line.
                    var haveStudiedFloor =""
                    var haveStudiedFloorList = ""
                    var toBeLearnedFloor = ""

                    // An empty heightMap means nothing has been learned yet. Every floor is
                    // pending, and the start is the lowest floor. For example, underFloor 2 gives
                    // "-2" and underFloor 0 gives "1". The learned list stays empty in this case.
                    if (mViewModel.heightMap.value!!.data.isEmpty()){
                        haveStudiedFloor = "全部楼层"
                        toBeLearnedFloor = if (mViewModel.mWsGetEleDetail.value!!.data.underFloor==0){
                            "1"
                        }else{
                            "-${mViewModel.mWsGetEleDetail.value!!.data.underFloor}"
                        }
                    }else{
                        // floorHeight and heightMap are walked by the same index, so heightMap
                        // needs at least as many entries as floorHeight. If floorHeight is empty,
                        // all three strings stay empty.
                        if (mViewModel.floorHeight.value!!.data.size>0){
                            // A height of "0" marks a floor still to learn; learning resumes from the floor before the first one
                            for ((index,source) in mViewModel.floorHeight.value!!.data.withIndex()){
                                if (source.height =="0"){
                                    // Only the first zero-height entry sets the start floor. Later
                                    // zeros only add to the pending list.
                                    if (toBeLearnedFloor ==""){
                                        toBeLearnedFloor = mViewModel.heightMap.value!!.data[index-1].floor
                                    }
                                    haveStudiedFloor += "${mViewModel.heightMap.value!!.data[index].floor}层、"
                                }else{
                                    // A learned floor whose next entry has height "0" is counted
                                    // as pending, not learned. getOrNull returns null for the last
                                    // entry, so that entry falls through to the learned list. For
                                    // example, heights ["3.0","3.1","0","0"] with floors
                                    // ["1","2","3","4"] give learned "1层、", pending "2层、3层、4层、"
                                    // and start floor "2".
                                    if (mViewModel.floorHeight.value!!.data.getOrNull(index+1)?.height=="0"){
                                        haveStudiedFloor += "${mViewModel.heightMap.value!!.data[index].floor}层、"
                                    }else{
                                        haveStudiedFloorList += "${mViewModel.heightMap.value!!.data[index].floor}层、"
                                    }
                                }
                            }
                        }
                    }

                    // Each floor is followed by "层、", so a non-empty list ends with a trailing
                    // "、".
                    Text(
                        text = "已学习楼层：$haveStudiedFloorList",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                    )

                    Text(
                        text = "待学习楼层：$haveStudiedFloor",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                    )

                    // The warning names the start floor twice and asks the user to check that the
                    // car is on that floor. In the heightMap-non-empty branch with no zero
                    // heights, toBeLearnedFloor stays empty and the floor number is blank.
                    Text(
                        text = "学习开始前，请确认以上信息是否正确，并检查当前电梯是否处于${toBeLearnedFloor}层？如果设置不对请进行修改，并前往${toBeLearnedFloor}层！",
                        color = Color(0xFFFFFF61),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                    )

                    Spacer(
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                    )

                }

                // The button row has a fixed height and side and bottom padding. Its two buttons
                // each take weight 1f around a 0.02f gap, so each button is centred in roughly
                // half the row.
                Row(
                    modifier = Modifier
                        .padding(
                            start = ConvertUtils
                                .value2dp(R.dimen.dp_7)
                                .dp,
                            end = ConvertUtils
                                .value2dp(R.dimen.dp_7)
                                .dp,
                            bottom = ConvertUtils
                                .value2dp(R.dimen.dp_7)
                                .dp,
                        )
                        .height(
                            height = ConvertUtils
                                .value2dp(R.dimen.dp_18)
                                .dp
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(
                                weight = 1f,
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The outlined "否" button only closes the dialog and leaves the rest of
                        // the view model as it is.
                        Box(
                            modifier = Modifier
                                .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                                .width(ConvertUtils.value2dp(R.dimen.dp_41).dp)
                                .border(
                                    1.dp,
                                    Color(0xFF409EFE),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                )
                                .clickable {
                                    mViewModel.mContinueLearningConfirmationDialog.value = false
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "否",
                                color = Color(0xFFFFFFFF),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            )
                        }
                    }


                    // This box takes a tiny weight share and serves as the gap between the two
                    // button halves.
                    Box(
                        modifier = Modifier
                            .weight(
                                weight = 0.02f,
                            )
                    )


                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(
                                weight = 1f,
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                                .width(ConvertUtils.value2dp(R.dimen.dp_41).dp)
                                .background(
                                    color = Color(0xFF409EFE),
                                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                )
                                .clickable {
                                    // The online check reads mWsGetEleDetail as it is when the
                                    // button is tapped, not when the dialog was composed.
                                    if (mViewModel.mWsGetEleDetail.value!!
                                            .data.deviceData.isOnline
                                    ) {
                                        mViewModel.mContinueLearningConfirmationDialog.value =
                                            false
                                        // The dialog flag and mContinueLearningQueryFloorDateExit
                                        // are both set before firstLearnExitContinueLearning runs,
                                        // so that call sees them already cleared.
                                        mViewModel.mContinueLearningQueryFloorDateExit = false
                                        mViewModel.firstLearnExitContinueLearning()
                                    } else {
                                        // When the device is offline, only the offline dialog flag
                                        // is raised. This dialog stays open and learning does not
                                        // start.
                                        mViewModel.mDeviceOfflineDialog.value = true
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "是，开始学习",
                                color = Color(0xFFFFFFFF),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            )
                        }
                    }

                }

            }

        }
    }
}
