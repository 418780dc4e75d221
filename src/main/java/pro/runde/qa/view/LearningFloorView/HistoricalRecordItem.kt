/*
 * Renders one card in a list of historical floor-learning records with Jetpack Compose.
 * HistoricalRecordItem is built once with the view model, elevator name, navigation controller and
 * elevator id, and is then invoked for each record. Each call lays out the record's fields in a
 * bordered column and overlays action buttons and a status image along the card's right edge. The
 * view model's mDeleteId collection is read throughout: a record whose id it contains is drawn
 * gray, has its buttons disabled and shows a delete marker.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.google.gson.Gson

import pro.runde.qa.R
import pro.runde.qa.bean.FloorRecord
import pro.runde.qa.bean.TextFloorHeightMap
import pro.runde.qa.utils.ConvertUtils

/**
 * 历史学习记录列表项
 * @param mViewModel ViewModel
 * @param elevatorName 电梯名
 * @param navController 导航控制器
 * @param eleId 电梯id
 */
class HistoricalRecordItem(
    private val mViewModel: HistoricalRecordViewModel,
    private val elevatorName: String,
    private val navController: NavController,
    private val eleId: String
) {
    /**
     * As an operator invoke, an instance is called like a function with the lazy item scope, an
     * index and a nullable record. A null record still renders: every interpolated field prints
     * "null", and no restore button appears because it?.status == 0 is false.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int, it: FloorRecord?) {
        // Box stacks its children: the text column first, then the buttons and image drawn over it
        // and placed by align at TopEnd or BottomEnd.
        Box(modifier = Modifier) {
            // Modifier order matters here. The first padding applies outside the border and acts
            // as a margin between cards, while the border, background and second padding form the
            // card and its inner inset. Swapping them would move the border inside the spacing.
            Column(
                modifier = Modifier
                    .clickable { }
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = 0.dp
                    )
                    .border(
                        width = 1.dp,
                        color = Color(0xFF206F44),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                    )
                    .background(Color(0xFF01344C))
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_8).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                    ),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // Every text in the card applies the same test: gray when the record's id is in
                // mDeleteId, white otherwise.
                Text(text = elevatorName,
                    color = if (mViewModel.mDeleteId.value.contains(it?.id)) Color.Gray else Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_3).dp))
                Text(text = "学习编号：${it?.id}",
                    color = if (mViewModel.mDeleteId.value.contains(it?.id)) Color.Gray else Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_3).dp))
                Text(text = "学习时间：${it?.createTime}",
                    color = if (mViewModel.mDeleteId.value.contains(it?.id)) Color.Gray else Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_3).dp))
                // An empty source string is shown as self-study ("自学"). A null source is not equal
                // to "", so the template prints "null".
                Text(text = "来源：${if (it?.source == "") "自学"
                else it?.source}",
                    color = if (mViewModel.mDeleteId.value.contains(it?.id)) Color.Gray else Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_3).dp))
                // Maps learnStatus codes to labels: 0 gives "no learning needed", 1, 2, 4 and 5
                // give "not finished", and 3 and 6 give "finished". A null record or any other
                // code, such as 7, gives an empty label.
                val learningStatus = when (it?.learnStatus) {
                    0 -> "无需学习"
                    1, 2, 4, 5 -> "未完成"
                    3, 6 -> "已完成"
                    else -> ""
                }
                Row(verticalAlignment = Alignment.Top) {
                    Text(text = "学习状态：",
                        color = if (mViewModel.mDeleteId.value.contains(it?.id)) Color.Gray else Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    // For deleted records, gray overrides the per-status color.
                    if (mViewModel.mDeleteId.value.contains(it?.id)) {
                        Text(text = learningStatus,
                            color = Color.Gray,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    } else {
                        // The color is chosen from the label string, not from the code. An empty
                        // label falls to the else branch and takes the same green as "finished".
                        Text(text = learningStatus,
                            color = when (learningStatus) {
                                "无需学习" -> Color(0xFFFFBC03)
                                "未完成" -> Color(0xFFFE9C9C)
                                else -> Color(0xFF10FF50)
                            },
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_3).dp))
                // Shows the number of learned floors by parsing heightMap with Gson into
                // TextFloorHeightMap and counting its data entries; for example, JSON with three
                // data entries shows 3. A null or empty heightMap shows nothing. Parsing runs on
                // every recomposition and needs heightMap to be valid JSON for that type.
                Text(text = "已学习楼层数：${if (it?.heightMap != null && it?.heightMap.toString() != "")
                    Gson().fromJson(it?.heightMap, TextFloorHeightMap::class.java).data.size
                else ""}",
                    color = if (mViewModel.mDeleteId.value.contains(it?.id)) {
                        Color.Gray
                    } else {
                        Color.White
                    },
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                }
            }
            // The delete button sits at the card's top right. On click it builds a
            // DeleteFloorRecordAction for this record and invokes it immediately. It is disabled
            // once the id is in mDeleteId.
            Button(onClick = {
                DeleteFloorRecordAction(mViewModel, it)()
            },
                enabled = !mViewModel.mDeleteId.value.contains(it?.id),
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_11).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_11).dp,
                        bottom = 0.dp
                    )
                    .width(ConvertUtils.value2sp(R.dimen.dp_31).dp)
                    .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                    .align(Alignment.TopEnd),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF409EFE)
                )
            ) {
                Text(text = "删除",
                    fontSize = 5.sp)

            }
            // The restore button appears only for status 0. Its larger top padding places it below
            // the delete button, so both stack in the same right-hand column. Inside the click
            // handler, it!! holds because status == 0 can only be true for a non-null record.
            if (it?.status == 0) {
                Button(onClick = {
                    NavigateToDetailAction(it!!, navController, eleId, elevatorName)()
                },
                    enabled = !mViewModel.mDeleteId.value.contains(it?.id),
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = ConvertUtils.value2dp(R.dimen.dp_25).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_11).dp,
                            bottom = 0.dp
                        )
                        .width(ConvertUtils.value2sp(R.dimen.dp_31).dp)
                        .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                        .align(Alignment.TopEnd),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF409EFE)
                    )
                ) {
                    Text(text = "还原",
                        fontSize = 5.sp)

                }
            }
            // Bottom-right marker: records in mDeleteId show the delete image. Otherwise, status 0
            // picks learning_floor_view_unused, and any other status, including a null record,
            // picks learning_floor_view_use.
            if (mViewModel.mDeleteId.value.contains(it?.id)) {
                Image(painterResource(id = R.drawable.historical_record_view_delete),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_11).dp,
                            bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                        )
                        .size(ConvertUtils.value2dp(R.dimen.dp_29).dp)
                        .align(Alignment.BottomEnd))
            } else {
                Image(painterResource(id =
                if (it?.status == 0) R.drawable.learning_floor_view_unused
                else R.drawable.learning_floor_view_use),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_11).dp,
                            bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                        )
                        .size(ConvertUtils.value2dp(R.dimen.dp_29).dp)
                        .align(Alignment.BottomEnd))

            }
        }
    }
}
