/*
 * Shows a floor-learning progress screen: an icon and caption, a four-column header, a scrollable
 * list of learned floors and, in some cases, an exit button. Each list row reads one entry of
 * mViewModel.mLearningData and shows its default name, alias, elevation and floor height. Tapping
 * a row's set or modify link writes the row's name and index into the view model and then raises
 * mAliasInputDialog. The dialog that reads these values is shown outside this function. Every size
 * comes from a dimension resource passed through ConvertUtils and then turned into dp or sp.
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
import pro.runde.qa.utils.ConvertUtils

/**
 * Reads its state from mViewModel and hands alias edits and the exit action back to it.
 */
@Composable
fun LearningStatue3(
    navController: NavController,
    mViewModel: LearningFloorViewModel
) {
    // The header row and every list row split their width into four equal weights, so each heading
    // sits above its column of cells.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Like every spacer here, its height is a dimension resource converted by ConvertUtils
        // rather than a fixed dp value.
        Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_2).dp))

        Image(
            painter = painterResource(id = R.drawable.learning_floor_view_learning),
            contentDescription = "",
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_49).dp)
                .align(Alignment.CenterHorizontally)
        )

        Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_6).dp))

        // Fixed caption telling the user that floor learning is in progress.
        Text(
            text = "楼层学习中……",
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )

        // Separates the caption from the column headings.
        Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_7).dp))

        //表头
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Column one holds each floor's default name, which is item.learnName in the rows
            // below.
            Text(
                text = "默认楼层名称",
                modifier = Modifier
                    .weight(1f),
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = "楼层别名",
                modifier = Modifier
                    .weight(1f),
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center
            )
            // Elevation and floor height are labelled in metres, but the cells below show the
            // item's strings unchanged.
            Text(
                text = "海拔高度m",
                modifier = Modifier
                    .weight(1f),
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = "层高m",
                modifier = Modifier
                    .weight(1f),
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center
            )
        }

        Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_7).dp))

        // This list takes weight 1f and the button box below takes 0.2f, so the height left after
        // the fixed items is split 5 to 1. The list gets about 83 percent and scrolls when its
        // rows need more room.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .border(1.dp, Color(0xFF206F44), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                .background(Color(0xFF01344C), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row's position in mLearningData is passed on as mLearningFloorNum, so the index
            // is only correct for the list as it is ordered now. An empty list draws only the
            // bordered box with its bottom padding.
            mViewModel.mLearningData.value.forEachIndexed { index, item ->
                Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each of the four cells is a Box with weight 1f that centres its content,
                    // matching the header's even split.
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = item.learnName,
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.Center
                        )
                    }

                    // A floor with no alias shows only a set link, and a floor with an alias shows
                    // the alias followed by a modify link. The two branches open the same dialog.
                    if (item.otherName == "") {
                        Box(
                            modifier = Modifier
                                .weight(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Only this word is clickable. The invisible text after it does
                                // not respond to taps.
                                Text(
                                    text = "设置",
                                    modifier = Modifier
                                        .clickable {
                                            // The name and index are stored before the dialog flag
                                            // is set, so the dialog already has the selected floor
                                            // when it opens.
                                            mViewModel.mSelectEleName = item.learnName
                                            mViewModel.mLearningFloorNum = index
                                            mViewModel.mAliasInputDialog.value = true
                                        },
                                    color = Color(0xFF409EFE),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    textAlign = TextAlign.Center
                                )
                                Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp))
                                // Fully transparent, keeps the width in line with the other branch
                                Text(
                                    text = "修改",
                                    color = Color(0x409EFE),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    } else {
                        // Alias cell for a floor that already has an alias.
                        Box(
                            modifier = Modifier
                                .weight(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The alias itself is plain text, and only the modify link next to
                                // it reacts to taps.
                                Text(
                                    text = item.otherName,
                                    color = Color.White,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    textAlign = TextAlign.Center
                                )
                                Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp))
                                // Opens the same alias dialog as the set link, so editing an alias
                                // and setting a new one go through the same view model path.
                                Text(
                                    text = "修改",
                                    modifier = Modifier
                                        .clickable {
                                            // The floor is identified by both its default
                                            // learnName and its index, not by the current alias,
                                            // so the dialog targets the same floor when the alias
                                            // changes.
                                            mViewModel.mSelectEleName = item.learnName
                                            mViewModel.mLearningFloorNum = index
                                            mViewModel.mAliasInputDialog.value = true
                                        },
                                    color = Color(0xFF409EFE),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }


                    // Elevation cell. It holds either a value or the placeholder string for a
                    // floor that has not been learned yet.
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // Grey text marks a floor whose elevation still reads the not-yet-learned
                        // placeholder, and white is used for any other value.
                        Text(
                            text = item.elevation,
                            color = if (item.elevation == "待学习") Color(0xFF909399) else Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // The colour checks item.elevation, not foolHeight, so a floor's height
                        // cell turns grey together with its elevation cell.
                        Text(
                            text = item.foolHeight,
                            color = if (item.elevation == "待学习") Color(0xFF909399) else Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }

        // The box keeps its 0.2f share of the height even when the button is hidden, so the list
        // does not grow to fill that space.
        Box(
            modifier = Modifier
                .weight(0.2f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The exit button appears only when the element detail held in mWsGetEleDetail reports
            // notSupportVer.
            if (mViewModel.mWsGetEleDetail.value.data.notSupportVer) {
                // The view model's firstLearnExit handles the exit, and this screen does not
                // navigate by itself.
                Button(
                    onClick = {
                        mViewModel.firstLearnExit()
                    },
                    modifier = Modifier
                        .width(ConvertUtils.value2dp(R.dimen.dp_87).dp)
                        .height(ConvertUtils.value2dp(R.dimen.dp_21).dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF409EFE)
                    )
                ) {
                    Text(text = "退出")
                }
            }
        }
    }
}
