/*
 * Renders a Compose screen that shows per-floor data from the view model as a four-column table
 * and lets the user set floor aliases or restart the process from two buttons. Each recomposition
 * reads rows from mLearningData and device state from mWsGetEleDetail. Clicks only write
 * view-model state: alias cells record the chosen row and raise mAliasInputDialog, and the buttons
 * either start work through learningFloor or getFloor or, when the device is offline, raise
 * mDevicePreparationDialog. Sizes come from dimension resources passed through ConvertUtils, so
 * spacing follows those resources rather than fixed dp values.
 */
package pro.runde.qa.view.LearningFloorView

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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.bean.TextFloorAlias
import pro.runde.qa.bean.TextFloorHeight
import pro.runde.qa.bean.TextFloorHeightMap
import pro.runde.qa.utils.ConvertUtils

/**
 * Stateless apart from the remembered scroll state: everything it shows is read from mViewModel,
 * and every user action is written back to mViewModel, so another composable that observes those
 * flags must react to them. navController is accepted but not read in this body.
 */
@Composable
fun LearningStatue8(navController: NavController, mViewModel: LearningFloorViewModel) {
    // Stacks the fixed-height items first and then two weighted children, the table and the button
    // area, which share whatever height remains.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier.height(
                ConvertUtils.value2dp(R.dimen.dp_2).dp
            )
        )
        Image(
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_49).dp)
                .align(alignment = Alignment.CenterHorizontally),
            painter = painterResource(R.drawable.learning_floor_view_abort_learning),
            contentDescription = ""
        )
        Spacer(
            modifier = Modifier.height(
                ConvertUtils.value2dp(R.dimen.dp_6).dp
            )
        )
        Text(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
            color = Color.White,
            text = "已退出学习"
        )
        Spacer(
            modifier = Modifier.height(
                ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        )
        // Header cells each take weight 1f, so each gets a quarter of the row width. They line up
        // with the data rows only because those rows also hold exactly four Boxes of weight 1f, so
        // adding or removing a column means changing both rows.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                modifier = Modifier
                    .weight(1f),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center,
                color = Color.White,
                text = "默认楼层名称"
            )
            Text(
                modifier = Modifier
                    .weight(1f),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center,
                color = Color.White,
                text = "楼层别名"
            )
            Text(
                modifier = Modifier
                    .weight(1f),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center,
                color = Color.White,
                text = "海拔高度m"
            )
            Text(
                modifier = Modifier
                    .weight(1f),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center,
                color = Color.White,
                text = "层高m"
            )
        }
        Spacer(
            modifier = Modifier.height(
                ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
        )
        // Weight 1f here against 0.4f on the button Box splits the leftover height 1:0.4. For
        // example, 280 dp left over gives the table 200 dp and the buttons 80 dp. Because border,
        // background and padding come after verticalScroll in the chain, they wrap the scrolled
        // content and move with it, and the bottom padding adds space after the last row.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .border(
                    width = 1.dp,
                    color = Color(0xFF206F44),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
                .background(
                    color = Color(0xFF01344C),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
                .padding(
                    bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                )
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Draws one table row per element, in list order. The index passed to the click
            // handlers is the element's position in this list, so the third row stores 2 in
            // mLearningFloorNum.
            mViewModel.mLearningData.value.forEachIndexed { index, data ->
                Spacer(
                    modifier = Modifier.height(
                        ConvertUtils.value2dp(R.dimen.dp_5).dp
                    )
                )
                // Four weighted Boxes, in order: learnName, the alias cell, elevation and
                // foolHeight.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            text = data.learnName
                        )
                    }
                    // An otherName equal to the empty string shows the clickable blue set text
                    // followed by the second text. Any other value shows the alias itself with a
                    // clickable edit text beside it.
                    if (data.otherName == "") {
                        Box(
                            modifier = Modifier.weight(1f), contentAlignment = Alignment.Center
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Text(
                                    modifier = Modifier
                                        .clickable {
                                            // The row's name and index are stored before
                                            // mAliasInputDialog is raised, so they already refer
                                            // to this row when the flag change is observed. A
                                            // stale index would make the dialog act on a different
                                            // floor.
                                            mViewModel.mSelectEleName = data.learnName
                                            mViewModel.mLearningFloorNum = index
                                            mViewModel.mAliasInputDialog.value = true
                                        },
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    textAlign = TextAlign.Center,
                                    color = Color(0xFF409EFE),
                                    text = "设置"
                                )
                                // Fixed gap between the two texts inside the alias cell.
                                Spacer(
                                    modifier = Modifier
                                        .size(
                                            ConvertUtils.value2dp(R.dimen.dp_4).dp
                                        )
                                )
                                // Int color without alpha: drawn fully transparent
                                Text(
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    textAlign = TextAlign.Center,
                                    color = Color(0x409EFE),
                                    text = "修改"
                                )
                            }
                        }
                    } else {
                        Box(
                            modifier = Modifier
                                .weight(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Text(
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    textAlign = TextAlign.Center,
                                    color = Color.White,
                                    text = data.otherName
                                )
                                Spacer(
                                    modifier = Modifier
                                        .size(
                                            ConvertUtils.value2dp(R.dimen.dp_4).dp
                                        )
                                )
                                // Here the edit text is the clickable one. It writes the same
                                // three values as the empty-alias branch, so whatever handles the
                                // dialog cannot tell which branch opened it.
                                Text(
                                    modifier = Modifier
                                        .clickable {
                                            mViewModel.mSelectEleName = data.learnName
                                            mViewModel.mLearningFloorNum = index
                                            mViewModel.mAliasInputDialog.value = true
                                        },
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    textAlign = TextAlign.Center,
                                    color = Color(0xFF409EFE),
                                    text = "修改"
                                )
                            }

                        }
                    }
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // If elevation is either "待学习" or "学习中", the cell shows the fixed text
                        // "学习中止" in grey 0xFF909399. Otherwise it shows the elevation value in
                        // white, so an elevation of "12.5" is shown unchanged.
                        Text(
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.Center,
                            color = if (data.elevation == "待学习" || data.elevation == "学习中") Color(
                                0xFF909399
                            ) else Color.White,
                            text = if (data.elevation == "待学习" || data.elevation == "学习中") "学习中止" else data.elevation
                        )
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // The text follows the same substitution, applied to foolHeight: either of
                        // the two status strings is replaced by "学习中止", and any other value is
                        // shown as is.
                        Text(
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.Center,
                            color = if (data.elevation == "待学习" || data.elevation == "学习中") Color(
                                0xFF909399
                            ) else Color.White,
                            text = if (data.foolHeight == "待学习" || data.foolHeight == "学习中") "学习中止" else data.foolHeight
                        )
                    }
                }
            }
        }
        Spacer(
            modifier = Modifier.height(
                ConvertUtils.value2dp(R.dimen.dp_17).dp
            )
        )
        // Weight 0.4f takes the smaller share of the leftover height next to the table's 1f. The
        // inner Column fills this Box and keeps the buttons top-aligned, so extra space ends up
        // below them.
        Box(
            modifier = Modifier
                .weight(0.4f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both buttons are enabled by the same mBottomEnable flag, so turning it off
                // disables both at once.
                Button(
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF409EFE)
                    ),
                    modifier = Modifier
                        .width(
                            ConvertUtils.value2dp(R.dimen.dp_87).dp
                        )
                        .height(ConvertUtils.value2dp(R.dimen.dp_21).dp)
                        .align(Alignment.CenterHorizontally),
                    onClick = {
                        mViewModel.run {
                            // Online status is read at click time, not at composition time. If the
                            // device is offline, nothing is reset and only the preparation dialog
                            // flag is raised.
                            if (mWsGetEleDetail.value.data.deviceData.isOnline) {
                                // mFirstInit is cleared before learningFloor is called, so
                                // anything that reads it during or after that call sees false.
                                mFirstInit = false
                                learningFloor("start_reset_floor")
                            } else {
                                mDevicePreparationDialog.value = true
                            }
                        }
                    },
                    enabled = mViewModel.mBottomEnable.value,
                ) {
                    Text(
                        text = "开始设置",
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                        color = Color.White
                    )
                }
                Spacer(
                    modifier = Modifier.height(
                        ConvertUtils.value2dp(R.dimen.dp_6).dp
                    )
                )
                // Shown only when noStatus is true and learnTimes is below 5. For example,
                // learnTimes 4 shows the button and learnTimes 5 removes it from the layout
                // entirely, not just disables it.
                if (mViewModel.mWsGetEleDetail.value.data.noStatus && mViewModel.mWsGetEleDetail.value.data.learnTimes < 5) {
                    Button(
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFFCDAC30)
                        ),
                        modifier = Modifier
                            .width(
                                ConvertUtils.value2dp(R.dimen.dp_87).dp
                            )
                            .height(ConvertUtils.value2dp(R.dimen.dp_21).dp)
                            .align(Alignment.CenterHorizontally),
                        onClick = {
                            mViewModel.run {
                                if (mWsGetEleDetail.value.data.deviceData.isOnline) {
                                    // Replaces the three holders with freshly constructed default
                                    // objects before getFloor runs, so values from the previous
                                    // pass are not carried into the new request.
                                    floorHeight.value = TextFloorHeight()
                                    heightMap.value = TextFloorHeightMap()
                                    mFloorAlias.value = TextFloorAlias()
                                    getFloor(false, 6, false)
                                    // learningStatue is written last, after the resets and the
                                    // getFloor call have been issued.
                                    learningStatue.value = 12
                                } else {
                                    mDevicePreparationDialog.value = true
                                }
                            }
                        },
                        enabled = mViewModel.mBottomEnable.value,
                    ) {
                        Text(
                            text = "统一设置",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                            color = Color.White
                        )
                    }
                }
            }
        }
    }

}
