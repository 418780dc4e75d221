/*
 * Renders one state of the floor-learning screen as a composable. It shows a header, a summary
 * card for the elevator, a scrollable table of floors with their learned heights, and a button to
 * continue learning. Every value is read from LearningFloorViewModel state during composition, so
 * the screen redraws when that state changes. The only writes back are deleteFloor from a row's
 * delete cell and two dialog flags set by the button. Rows are matched across heightMap,
 * mFloorAlias, floorHeight and getTextFloorHeight by list position, so those lists must stay
 * aligned floor for floor.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Emits its children with no wrapping layout, so the top spacer, header row, summary card and
 * table are arranged by whatever container the caller places this in. mWsGetEleDetail, heightMap
 * and mFloorAlias are read with !!, so each must hold a value before this composes, or composition
 * throws NullPointerException.
 */
@Composable
fun LearningStatue12(
    navController: NavController,
    mViewModel: LearningFloorViewModel,
) {
    Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_11).dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = "当前楼层信息：",
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
        // This right-hand text is always empty, so with SpaceBetween the label simply sits at the
        // start of the row.
        Text(
            text = "",
            color = Color(0xFF00FFFF),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    }
    Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_6).dp))
    // The card has a fixed height and uses SpaceBetween, so its five lines are spread evenly over
    // that height rather than packed at the top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(ConvertUtils.value2sp(R.dimen.dp_50).dp)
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
                start = ConvertUtils.value2dp(R.dimen.dp_11).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_11).dp,
                top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "电梯名称：${mViewModel.eleName}",
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
        )
        // The floor count and the underground count both come from the elevator detail payload, so
        // that payload must already be loaded when this screen is shown.
        Text(
            text = "总楼层数：${mViewModel.mWsGetEleDetail.value!!.data.floorHeight}层",
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
        )
        Text(
            text = "地下楼层：${mViewModel.mWsGetEleDetail.value!!.data.underFloor}层",
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
        )
        // An empty source string means the floor list was not imported, so the self-learning label
        // is shown in its place; any other source value is printed as it is.
        Text(
            text = "来源：${if (mViewModel.mFloorListSource.value == "") "自学" else mViewModel.mFloorListSource.value}",
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
        )
        Text(
            text = "学习时间：${mViewModel.mFloorListCreateTime.value}",
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
        )
    }
    Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_9).dp))
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the table the height left in this Column after the spacer and the
        // button, which keeps the button below the table instead of pushed off by a long floor
        // list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The header has five cells, each weight(1f), matching the five weighted cells
                    // in every data row so the columns line up.
                    Text(
                        text = "默认楼层名称",
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                        modifier = Modifier.weight(1f)
                    )
                    Text(
                        text = "楼层别名",
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                        modifier = Modifier.weight(1f)
                    )
                    Text(
                        text = "海拔高度m",
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                        modifier = Modifier.weight(1f)
                    )
                    Text(
                        text = "层高m",
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                        modifier = Modifier.weight(1f)
                    )
                    // This empty fifth header cell reserves the column where rows show a delete
                    // action or a blank.
                    Text(
                        text = "",
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                        modifier = Modifier.weight(1f)
                    )
                }
                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_7).dp))
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = Color(0xFF206F44),
                            shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .background(
                            color = Color(0xFF01344C),
                            shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    //heightMap
                    mViewModel.heightMap.value!!.data.forEachIndexed { index, textFloorHeightDataMap ->
                        Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                        // Each heightMap entry adds a spacer and one row. index selects the alias
                        // and the altitude for that floor from the other lists.
                        Row(
                            modifier = Modifier,
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = textFloorHeightDataMap.floor,
                                textAlign = TextAlign.Center,
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                modifier = Modifier.weight(1f)
                            )
                            // When the alias list is empty, every row shows "--". Otherwise it is
                            // indexed by the same position as heightMap, so it needs at least as
                            // many entries as heightMap has floors.
                            Text(
                                text = if (mViewModel.mFloorAlias.value!!.data.size != 0) mViewModel.mFloorAlias.value!!.data[index].name else "--",
                                textAlign = TextAlign.Center,
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                modifier = Modifier.weight(1f)
                            )
                            // A getTextFloorHeight value of "0" marks the floor as not yet
                            // learned: the cell shows the not-learned label in grey instead of the
                            // number.
                            Text(
                                text = if (mViewModel.getTextFloorHeight(index) == "0") "未学习" else mViewModel.getTextFloorHeight(
                                    index
                                ),
                                textAlign = TextAlign.Center,
                                color = if (mViewModel.getTextFloorHeight(index) == "0") Color.Gray else Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                modifier = Modifier.weight(1f)
                            )
                            // The storey height comes from the heightMap entry, but whether it is
                            // shown depends on the altitude from getTextFloorHeight. An unlearned
                            // floor therefore hides both numbers, even if its heightMap height is
                            // set.
                            Text(
                                text = if (mViewModel.getTextFloorHeight(index) == "0") "未学习" else textFloorHeightDataMap.height,
                                textAlign = TextAlign.Center,
                                color = if (mViewModel.getTextFloorHeight(index) == "0") Color.Gray else Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                modifier = Modifier.weight(1f)
                            )
                            // The first two rows never offer deletion and always get a blank fifth
                            // cell.
                            if (index != 0 && index != 1) {
                                // Deletion is offered only on the last learned floor: this row is
                                // learned and the next one is not. Example: altitudes "3.1" at
                                // index 2 and "0" at index 3 put the delete action on row 2. Row 3
                                // gets a blank because its own value is "0".
                                if (mViewModel.getTextFloorHeight(index + 1) == "0" && mViewModel.getTextFloorHeight(
                                        index
                                    ) != "0"
                                ) {
                                    Text(
                                        text = "删除",
                                        textAlign = TextAlign.Center,
                                        color = Color(0xFF409EFE),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                        modifier = Modifier
                                            .weight(1f)
                                            .clickable {
                                                // The floor name from heightMap, not the row index,
                                                // is passed to the view model.
                                                mViewModel.deleteFloor(textFloorHeightDataMap.floor)
                                            }
                                    )
                                } else {
                                    // A blank weighted cell keeps the row at five equal columns so
                                    // it lines up with the header.
                                    Text(
                                        text = "",
                                        textAlign = TextAlign.Center,
                                        color = Color.White,
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                        modifier = Modifier.weight(1f)
                                    )
                                }
                            } else {
                                // Same blank filler for rows 0 and 1, which sit outside the
                                // deletion rule.
                                Text(
                                    text = "",
                                    textAlign = TextAlign.Center,
                                    color = Color.White,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_17).dp))
        // The click only sets one of two view model flags, chosen by the device's online state
        // from the elevator detail. Continuing to learn then depends on whatever observes the
        // confirmation flag.
        Button(
            onClick = {
                if (mViewModel.mWsGetEleDetail.value!!.data.deviceData.isOnline) {
                    mViewModel.mContinueLearningConfirmationDialog.value = true
                } else {
                    mViewModel.mDeviceOfflineDialog.value = true
                }
            },
            modifier = Modifier
                .width(ConvertUtils.value2dp(R.dimen.dp_87).dp)
                .height(ConvertUtils.value2dp(R.dimen.dp_21).dp)
                .align(Alignment.CenterHorizontally),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFF409EFE)
            )
        ) {
            Text(
                text = "从" +
                        if (mViewModel.heightMap.value!!.data.size == 0) {
                            // With no floors in heightMap, learning starts from the lowest floor.
                            // With underFloor 0 the label starts at "1". With underFloor 2 it
                            // becomes "从-2层开始学习".
                            if (mViewModel.mWsGetEleDetail.value!!.data.underFloor == 0)
                                "1"
                            else
                                "-" + mViewModel.mWsGetEleDetail.value!!.data.underFloor
                        } else {
                            // the floor before the first unlearned one
                            var sKey = ""
                            // Example: floorHeight heights "2.9", "3.1", "0", "0" first hit "0" at
                            // i = 2, so sKey becomes heightMap[1].floor, the last learned floor.
                            // floorHeight is indexed into heightMap by the same position, so the
                            // two lists must line up.
                            for (i in mViewModel.floorHeight.value!!.data.indices) {
                                if (mViewModel.floorHeight.value!!.data[i].height == "0" && sKey == "")
                                    // If the first entry of floorHeight has height "0", the first
                                    // heightMap floor is used. The sKey == "" check keeps the first
                                    // match, so later unlearned floors never overwrite it. If no
                                    // entry is "0", sKey stays empty and the label reads "从层开始学习"
                                    // with no floor number.
                                    sKey = mViewModel.heightMap.value!!.data[maxOf(i - 1, 0)].floor
                            }
                            // The chosen floor name sits between the fixed prefix and suffix of
                            // the button label.
                            sKey
                        }
                        + "层开始学习",
                style = TextStyle(
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            )
        }
    }
}
