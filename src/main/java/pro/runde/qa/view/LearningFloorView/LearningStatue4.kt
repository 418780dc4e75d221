/*
 * Renders the screen shown once floor learning has finished: a done icon and title, a four-column
 * header, a scrollable table built from the view model's mLearningData list, and two action
 * buttons underneath. The composable only reads data from LearningFloorViewModel and writes fields
 * and flags back to it. Each row's alias link stores that row's name and list index in the view
 * model, then raises mAliasInputDialog; the dialog itself is not built here. The bottom buttons
 * either reset the floor-height, height-map and alias holders, set learningStatue to 6 and call
 * getFloor, or call learningFloor with a reset command. All sizes come from dimension resources
 * passed through ConvertUtils.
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
 * Apart from the remembered scroll position, nothing is held locally: everything displayed comes
 * from mViewModel, and each user action is written straight back to it.
 */
@Composable
fun LearningStatue4(navController: NavController, mViewModel: LearningFloorViewModel) {
    // Children stack from the top. The spacers, icon, title and header take their natural height,
    // and only the table and the button area carry weights, so those two share whatever height is
    // left.
    Column(
        modifier = Modifier
            .fillMaxSize(),//填充屏幕
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_2).dp))
        Image(
            painter = painterResource(R.drawable.learning_statue_finish),
            contentDescription = "",
            modifier = Modifier
                .size(ConvertUtils.value2dp(R.dimen.dp_49).dp)
                .align(alignment = Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_6).dp))
        Text(
            text = "学习完成",
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
        Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_7).dp))
        //一行
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Every header cell has weight 1, so each of the four labels (floor name, alias,
            // elevation in metres, floor height in metres) gets a quarter of the row. The data
            // rows below use the same four equal weights, so their cells line up under these
            // labels.
            Text(
                text = "默认楼层名称",
                modifier = Modifier
                    .weight(1F),
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = "楼层别名",
                modifier = Modifier
                    .weight(1F),
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = "海拔高度m",
                modifier = Modifier
                    .weight(1F),
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = "层高m",
                modifier = Modifier
                    .weight(1F),
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_7).dp))
        // Border, background and bottom padding come after verticalScroll in the chain, so they
        // belong to the scrolled content, and the bottom padding appears only once the list is
        // scrolled to its end. weight(1F) gives this table the larger share of the leftover height
        // against the button area's 0.4.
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
                .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp)
                .weight(1F)
        ) {
            // One table row is drawn per element of mLearningData, in list order. index is that
            // position, and it is what the alias links hand to the view model. An empty list
            // leaves only the bordered background and its padding.
            mViewModel.mLearningData.value.forEachIndexed { index, item ->
                Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.weight(1F),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = item.learnName,
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.Center
                        )
                    }

                    // An empty otherName means no alias has been set, so the cell offers a set
                    // link. Any other value, including whitespace, is shown as text with an edit
                    // link beside it.
                    if (item.otherName == "") {//别名
                        Box(
                            modifier = Modifier.weight(1F),
                            contentAlignment = Alignment.Center
                        ) {
                            // The transparent edit label still occupies its width, so this centred
                            // Row is laid out like the aliased branch. That pushes the set link
                            // left of the cell centre instead of centring it alone.
                            Row(
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = "设置",
                                    modifier = Modifier
                                        .clickable {
                                            // The row's learnName and its list index are stored
                                            // before mAliasInputDialog is set to true. By the time
                                            // the flag changes, the view model already holds which
                                            // row the alias is for.
                                            mViewModel.mSelectEleName = item.learnName
                                            mViewModel.mLearningFloorNum = index
                                            mViewModel.mAliasInputDialog.value = true
                                        },
                                    color = Color(0xFF409EFE),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    textAlign = TextAlign.Center
                                )
                                Spacer(
                                    modifier = Modifier
                                        .size(ConvertUtils.value2dp(R.dimen.dp_4).dp)
                                )
                                // Int color with zero alpha: rendered fully transparent
                                Text(
                                    text = "修改",
                                    color = Color(0x00409EFE),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    textAlign = TextAlign.Center
                                )
                            }

                        }
                    } else {
                        Box(
                            modifier = Modifier.weight(1F),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(
                                verticalAlignment = Alignment.Top
                            ) {
                                // The alias is shown exactly as stored in otherName, with no
                                // trimming or formatting.
                                Text(
                                    text = item.otherName,
                                    color = Color.White,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    textAlign = TextAlign.Center
                                )
                                Spacer(
                                    modifier = Modifier
                                        .size(ConvertUtils.value2dp(R.dimen.dp_4).dp)
                                )
                                // This link makes the same three assignments as the set link, so
                                // editing an existing alias and setting a new one reach the view
                                // model identically; only the visible label differs.
                                Text(
                                    text = "修改",
                                    modifier = Modifier.clickable {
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

                    // elevation and foolHeight are shown verbatim as strings; no unit or rounding
                    // is added here, and the header supplies the metres unit.
                    Box(
                        modifier = Modifier.weight(1F),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = item.elevation,
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.Center
                        )
                    }

                    Box(
                        modifier = Modifier.weight(1F),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = item.foolHeight,
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
        // This area is weighted 0.4 against the table's 1, so of the height left after the fixed
        // children the table gets 1/1.4 (about 71 percent) and this area about 29 percent. For
        // example, with 700 dp left over, the split is 500 dp and 200 dp.
        Box(
            modifier = Modifier
                .weight(0.4F)
                .fillMaxWidth(),//填充满屏幕宽度,
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()//填充满屏幕宽度
                    .fillMaxHeight(),//填充屏幕高度
                horizontalAlignment = Alignment.CenterHorizontally//水平居中对齐
            ) {
                // Skip path: learningStatue becomes 6, and the floor height, height map and alias
                // holders are replaced with freshly constructed objects. This drops any values
                // from this learning pass from those three holders before getFloor(false, 6, true)
                // is called.
                Button(
                    onClick = {
                        mViewModel.learningStatue.value = 6
                        mViewModel.floorHeight.value = TextFloorHeight()
                        mViewModel.heightMap.value = TextFloorHeightMap()
                        mViewModel.mFloorAlias.value = TextFloorAlias()
                        mViewModel.getFloor(false, 6, true)
                    },
                    modifier = Modifier
                        .width(ConvertUtils.value2dp(R.dimen.dp_87).dp)
                        .height(ConvertUtils.value2dp(R.dimen.dp_21).dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE)),
                    content = {
                        Text(
                            text = "跳过，开始学习地图",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                        )
                    }
                )
                Spacer(
                    modifier = Modifier
                        .size(ConvertUtils.value2sp(R.dimen.dp_6).dp)
                )
                // Calibration path: this only passes the "start_reset_floor" command to
                // learningFloor. Unlike the skip button it changes no view model field here, so
                // any move to another step depends on what learningFloor does.
                Button(
                    onClick = {
                        mViewModel.learningFloor("start_reset_floor")
                    },
                    modifier = Modifier
                        .width(ConvertUtils.value2dp(R.dimen.dp_87).dp)
                        .height(ConvertUtils.value2dp(R.dimen.dp_21).dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFCDAC30)),
                    content = {
                        Text(
                            text = "开始矫准楼层高",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                        )
                    }
                )
            }
        }
    }
}
