/*
 * Renders one elevator record as a card in a lazy list: a bordered column with the elevator's
 * name, learned floor count, underground floor count, usage status and learning time, then a
 * four-column floor table, plus a button laid over the card's top-end corner. The record's
 * floorHeight, heightMap and floorAlias fields hold JSON text that is parsed into TextFloorHeight,
 * TextFloorHeightMap and TextFloorAlias each time invoke composes. The table walks
 * floorHeightRecord's list and reads the other two lists at the same position. The view model
 * given to the class is passed only to the button's click handler, together with the record.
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import pro.runde.qa.R
import pro.runde.qa.bean.OtherEleRecordRecord
import pro.runde.qa.bean.TextFloorAlias
import pro.runde.qa.bean.TextFloorHeight
import pro.runde.qa.bean.TextFloorHeightMap
import pro.runde.qa.utils.ConvertUtils

/**
 * Holds the view model so that the composable can hand it to OtherFloorEleInfoViewSelect when the
 * card's button is pressed.
 */
class OtherFloorEleInfoItemContent(private val mViewModel: OtherFloorEleInfoViewModel) {
    /**
     * Called as the body of a lazy list item. The record may be null: the three JSON fields then
     * fall back to empty defaults, the status reads 未使用, and the name and time templates print the
     * text null.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int, record: OtherEleRecordRecord?) {

        // The Box stacks its children, so the Button declared after the Column draws on top of the
        // card. In the Column's modifier chain, clickable comes first, so the tap area includes
        // the outer padding. That first padding lies outside the border and spaces the cards
        // apart. The border and background come next, and the second padding keeps the text off
        // the border.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            //电梯信息
            Column(modifier = Modifier
                .clickable(
                    onClick = OtherFloorEleInfoViewNoop
                )
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
                .border(
                    1.dp,
                    color = Color(0xFF206F44),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
                .background(color = Color(0xFF01344C))
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_8).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                ),
                verticalArrangement = Arrangement.SpaceBetween
            ) {

                // Only an exactly empty string takes the default object; every other value, null
                // included, goes to Gson, and a null result also takes the default object.
                val floorHeightRecord =
                    if (record?.floorHeight == "") TextFloorHeight() else Gson().fromJson(record?.floorHeight, TextFloorHeight::class.java) ?: TextFloorHeight()
                // Parsed with the same empty-string and null fallback as above. Its list supplies
                // the learned-floor count, the underground count, the floor names and the 层高
                // column.
                val heightMap =
                    if (record?.heightMap == "") TextFloorHeightMap() else Gson().fromJson(record?.heightMap, TextFloorHeightMap::class.java) ?: TextFloorHeightMap()

                // Its list supplies the alias column. Malformed JSON in any of these three fields
                // raises Gson's exception, which is not caught here and propagates out of
                // composition.
                val floorAlias =
                    if (record?.floorAlias == "") TextFloorAlias() else Gson().fromJson(record?.floorAlias, TextFloorAlias::class.java) ?: TextFloorAlias()

                //电梯名称
                Text(
                    text = "电梯名称：${record?.eleName}",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                )

                // Spacer sizes are read through value2sp, while the padding above uses value2dp.
                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_3).dp))

                //电梯需学楼层
                Text(
                    text = "电梯需学楼层：${heightMap.data.size}层",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_3).dp))
                //电梯地下楼层
                var count = 0
                // A floor counts as underground when its name contains a minus sign anywhere. For
                // example, names -2, -1, 1, 2 give a count of 2, while the learned-floor line
                // above shows 4.
                for (data in heightMap.data) {
                    if (data.floor.contains("-")) {
                        count++
                    }
                }
                // An empty or defaulted heightMap shows 0层 here and in the line above.
                Text(
                    text = "电梯地下楼层：${count}层",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                )

                // In the status line below, only status 1 gives 使用中 in green. Any other value, and
                // a null record, give 未使用 in pink.
                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_3).dp))

                //电梯使用状态
                Text(
                    text = "使用状态：${if (record != null) if (record.status == 1) "使用中" else "未使用" else "未使用"}",
                    color = if (record!=null) if (record.status==1) Color(0xFF10FF50) else Color(0xFFFFB7B7) else Color(0xFFFFB7B7),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                )

                // createTime is printed as the record holds it, with no formatting.
                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_3).dp))

                //电梯学习时间
                Text(
                    text = "学习时间：${record?.createTime}",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )

                // A larger gap separates the summary lines from the floor table.
                Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_7).dp))

                // Header row of four equal-weight cells, matching the weight(1f) cells of each
                // data row so the columns line up.
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "默认名称",
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                        textAlign = TextAlign.Center
                    )

                    Text(
                        text = "楼层别名",
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                        textAlign = TextAlign.Center
                    )

                    Text(
                        text = "海拔高度m",
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                        textAlign = TextAlign.Center
                    )

                    Text(
                        text = "层高m",
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                        textAlign = TextAlign.Center
                    )
                }

                // One row is drawn per floorHeightRecord entry; an empty list draws only the
                // header. Here index is the floor position and shadows the item index parameter.
                // When heightMap or floorAlias is non-empty, it is read at this same position, so
                // those lists need at least as many entries as floorHeightRecord.data.
                floorHeightRecord.data.forEachIndexed { index, data ->
                    Spacer(modifier = Modifier.size(ConvertUtils.value2sp(R.dimen.dp_4).dp))
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        // An empty heightMap leaves the name cell blank.
                        val floorName = if (heightMap.data.isEmpty()) {
                            ""
                        } else {
                            heightMap.data[index].floor
                        }
                        Text(
                            text = floorName,
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                            textAlign = TextAlign.Center
                        )
                        // An empty alias list shows -- in every row.
                        val alias = if (floorAlias.data.isEmpty()) {
                            "--"
                        } else {
                            floorAlias.data[index].name
                        }
                        val height = if (floorHeightRecord.data.isEmpty()) {
                            "--"
                        } else {
                            // Only a height string of exactly 0 shows --. Other strings, such as
                            // 0.0, are shown as they stand.
                            if (floorHeightRecord.data[index].height == "0") {
                                "--"
                            } else {
                                floorHeightRecord.data[index].height
                            }
                        }
                        // The 层高 cell takes its value from heightMap but its -- case from
                        // floorHeightRecord. A row whose altitude is 0 shows -- here as well, and
                        // an empty heightMap gives a single space rather than --.
                        val heightMapH = if (heightMap.data.isEmpty()) {
                            " "
                        } else {
                            if (floorHeightRecord.data[index].height == "0") {
                                "--"
                            } else {
                                heightMap.data[index].height
                            }
                        }
                        // Cells follow header order: name, alias, altitude from floorHeightRecord,
                        // and floor height from heightMap.
                        Text(
                            text = alias,
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                            textAlign = TextAlign.Center
                        )

                        Text(
                            text = height,
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                            textAlign = TextAlign.Center
                        )

                        Text(
                            text = heightMapH,
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            // Aligned to the Box's top-end corner, with its own top and end padding. Its click
            // handler is built from the view model and this record. The button has no content, so
            // it shows as a plain colored block.
            Button(
                onClick = OtherFloorEleInfoViewSelect(mViewModel, record),
                modifier = Modifier
                    .padding(
                        top = ConvertUtils.value2dp(R.dimen.dp_11).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_11).dp
                    )
                    .width(ConvertUtils.value2sp(R.dimen.dp_41).dp)
                    .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                    .align(Alignment.TopEnd),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE)),
            ) {
            }
        }
    }
}
