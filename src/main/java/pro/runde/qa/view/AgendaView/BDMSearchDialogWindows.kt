/*
 * Builds a modal filter dialog where the user sets an elevator name, a status chosen from
 * MyApplication.mRepairListType, and a start and end date. Every filter value sits in
 * AgendaViewModel fields: the layout reads them to draw and the input callbacks write them back,
 * so the view model holds the filter state between openings. Whether the dialog shows is tracked
 * by mBDMSearchDialogWindows, and whether the status menu is open by mBDMStatusSourceDropdownMenu.
 * The two date pickers must run in order, start then end, and the confirm button hands off to
 * CloseBdmSearchDialogAndRefresh. Each size is a dimension resource turned into dp or sp by
 * ConvertUtils.
 */
package pro.runde.qa.view.AgendaView

import android.app.DatePickerDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import java.util.Calendar

import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils

/**
 * 故障筛选弹窗
 */
@Composable
fun bdmSearchDialogWindows(mViewModel: AgendaViewModel, activity: AppCompatActivity) {
    // Tapping outside or pressing back only clears mBDMSearchDialogWindows. The filter values are
    // left as they are, so reopening shows the last choices. The cancel button below does exactly
    // the same thing.
    Dialog(onDismissRequest = {
        mViewModel.mBDMSearchDialogWindows.value = false
    }) {
        // This outer column gives the dialog its white rounded card. Each section below it stacks
        // top to bottom, with a Spacer of dp_7 between sections.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //标题和重置按钮
            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The title sits at the left edge and the reset link at the right, pushed apart by
                // the row's SpaceBetween arrangement.
                Text(
                    "筛选条件",
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Reset restores each filter to its starting state: an empty name, status index 0,
                // and the "选择时间" text for both dates. The date row below compares against that
                // exact text to choose its grey colour, so the two strings must stay the same.
                // Reset does not close the dialog and does not refresh the list.
                Text(
                    "重置",
                    color = Color(0xFF409EFE),
                    modifier = Modifier.clickable(
                        onClick = {
                            mViewModel.mBDMElevatorName.value = ""
                            mViewModel.mBDMStatusSourceDropdownMenuSelectIndex = 0
                            mViewModel.mBDMStartDate.value = "选择时间"
                            mViewModel.mBDMEndDate.value = "选择时间"
                        }
                    ),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            //间隔
            Spacer(
                modifier = Modifier.size(
                    ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
            )

            // The name section is inset by dp_7 on its own start, top and end. The status section
            // below has no padding on its column, so it pads its label and box one by one instead.
            Column(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //电梯名称标题
                Text(
                    "电梯名称",
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                //间隔
                Spacer(
                    modifier = Modifier.size(
                        ConvertUtils.value2dp(R.dimen.dp_3).dp
                    )
                )
                //电梯名称输入框
                Box(
                    modifier = Modifier
                        .height(
                            ConvertUtils.value2dp(R.dimen.dp_20).dp
                        )
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // This empty bordered box is only a frame: dp_16 high, centred in the dp_20
                    // container. Because a Box draws its later children on top, the text field in
                    // the next Box lies over it. The frame stays visible because the field's
                    // background is transparent.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(
                                ConvertUtils.value2dp(R.dimen.dp_16).dp
                            )
                            .border(
                                width = 1.dp,
                                color = Color(0xFFE5E7ED),
                                shape = RoundedCornerShape(
                                    ConvertUtils.value2dp(R.dimen.dp_2).dp
                                )
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {

                    }
                    // This box fills the whole dp_20 container, so the text field gets the full
                    // height, while the frame behind it is shorter and centred.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The field is two-way bound. It shows mBDMElevatorName and writes every
                        // edit straight back, so reset and the confirm handler see the typed text
                        // without any extra step. The background and all indicator colours are
                        // transparent, so no underline is drawn and only the frame behind gives
                        // the field its outline. The placeholder comes from
                        // ComposableSingletonsBDMSearchDialogWindows.lambda_1.
                        TextField(
                            mViewModel.mBDMElevatorName.value,
                            onValueChange = { mViewModel.mBDMElevatorName.value = it },
                            textStyle = TextStyle(
                                color = Color(0xFF606266),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            ),
                            placeholder = ComposableSingletonsBDMSearchDialogWindows.lambda_1,
                            colors = TextFieldDefaults.textFieldColors(
                                backgroundColor = Color(0x00FFFFFF),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text
                            )
                        )
                    }
                }
            }
            //间隔
            Spacer(
                modifier = Modifier.size(
                    ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
            )
            //故障状态
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label gets its own dp_7 start padding because its parent column has none.
                // That lines it up with the name and time sections.
                Text(
                    "故障状态",
                    modifier = Modifier.padding(
                        ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        0.dp,
                        0.dp,
                        0.dp
                    ),
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                //间隔
                Spacer(
                    modifier = Modifier.size(
                        ConvertUtils.value2dp(R.dimen.dp_3).dp
                    )
                )
                //故障状态下拉选择
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            0.dp,
                            ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            0.dp
                        )
                        .height(
                            ConvertUtils.value2dp(R.dimen.dp_16).dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The whole bordered area is the tap target. A tap only sets
                    // mBDMStatusSourceDropdownMenu to true, and the DropdownMenu further down
                    // reacts to that flag.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = Color(0xFFE5E7ED),
                                shape = RoundedCornerShape(
                                    ConvertUtils.value2dp(R.dimen.dp_2).dp
                                )
                            ).clickable (
                                onClick = { mViewModel.mBDMStatusSourceDropdownMenu.value = true }
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // SpaceBetween pushes the first inner row (the selected text) to the left
                        // edge and the second (the arrow) to the right edge.
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This left group holds a dp_7 leading gap and then the current status
                            // text, vertically centred by the outer row.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // This Spacer insets the status text from the left border by the
                                // same dp_7 that the other sections use.
                                Spacer(
                                    modifier = Modifier.size(
                                        ConvertUtils.value2dp(R.dimen.dp_7).dp
                                    )
                                )
                                // An empty list gives an empty string, so nothing is indexed
                                // before the status types have arrived.
                                val dictionarySosTypeItem =
                                    if(MyApplication.mRepairListType.value.size == 0){
                                        ""
                                    }else{
                                        // With entries present, the text shown is the dictValue at
                                        // the stored index. For example, index 2 shows the third
                                        // entry's dictValue, the same text that entry has in the
                                        // menu.
                                        MyApplication.mRepairListType.value[mViewModel.mBDMStatusSourceDropdownMenuSelectIndex].dictValue
                                    }
                                // The colour depends only on the index, not on the list. Index 0,
                                // which reset restores, is drawn in light grey. Any other index is
                                // drawn in black.
                                Text(
                                    dictionarySosTypeItem,
                                    color = if (mViewModel.mBDMStatusSourceDropdownMenuSelectIndex == 0) Color(0xFFE5E5E5) else Color.Black,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            }
                            // The right group holds the arrow icon and a small trailing gap.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The arrow is dp_8 square and has an empty content description.
                                Image(
                                    painter = painterResource(R.drawable.report_fault_right),
                                    contentDescription = "",
                                    modifier = Modifier.size(
                                        ConvertUtils.value2dp(R.dimen.dp_8).dp
                                    )
                                )
                                // This trailing dp_3 gap keeps the arrow off the right border.
                                Spacer(
                                    modifier = Modifier.size(
                                        ConvertUtils.value2dp(R.dimen.dp_3).dp
                                    )
                                )
                            }
                        }
                    }
                    // The menu opens from the enclosing dp_16 box and has a fixed size of dp_113
                    // by dp_90. Tapping outside clears the same flag that the field's tap set.
                    // Material's DropdownMenu scrolls its items, so a list longer than dp_90 stays
                    // reachable.
                    DropdownMenu(
                        expanded = mViewModel.mBDMStatusSourceDropdownMenu.value,
                        onDismissRequest = { mViewModel.mBDMStatusSourceDropdownMenu.value = false },
                        modifier = Modifier.width(
                            ConvertUtils.value2dp(R.dimen.dp_113).dp
                        ).height(
                            ConvertUtils.value2dp(R.dimen.dp_90).dp
                        )
                    ) {
                        // Each item stores its own list position as the selected index and closes
                        // the menu. Picking the first item sets index 0 again, so the text turns
                        // grey just as it does after reset.
                        MyApplication.mRepairListType.value.forEachIndexed { index, item ->
                            DropdownMenuItem(onClick = {
                                mViewModel.mBDMStatusSourceDropdownMenuSelectIndex = index
                                mViewModel.mBDMStatusSourceDropdownMenu.value = false
                            }) {
                                // Each item shows dictValue, the same field the collapsed box
                                // shows for the selected index.
                                Text(item.dictValue)
                            }
                        }
                    }
                }
            }
            //间隔
            Spacer(
                modifier = Modifier.size(
                    ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
            )
            //故障时间
            Column(
                modifier = Modifier.padding(
                    ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    0.dp,
                    ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    0.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //故障时间
                Text(
                    "故障时间",
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                //间隔
                Spacer(
                    modifier = Modifier.size(
                        ConvertUtils.value2dp(R.dimen.dp_3).dp
                    )
                )
                // The border comes before the padding in the modifier chain, so it runs along the
                // row's outer edge while the content is inset. The clickable comes after the
                // padding, so only the area inside the padding reacts to taps. Padding is dp_7 at
                // the start and dp_4 at the end.
                Row(
                    modifier = Modifier
                        .height(
                            ConvertUtils.value2dp(R.dimen.dp_16).dp
                        )
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = Color(0xFFE5E7ED),
                            shape = RoundedCornerShape(
                                ConvertUtils.value2dp(R.dimen.dp_2).dp
                            )
                        )
                        .padding(
                            ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            0.dp,
                            ConvertUtils.value2dp(R.dimen.dp_4).dp,
                            0.dp
                        )
                        .clickable(onClick = {
                            // 依次选择开始日期和结束日期
                            val calendar = Calendar.getInstance()
                            DatePickerDialog(activity, { _, startYear, startMonth, startDay ->
                                mViewModel.mBDMStartDate.value = "$startYear-${startMonth + 1}-$startDay"
                                // The end picker opens only after a start day is chosen, and it
                                // starts on that chosen day. DatePickerDialog months count from 0,
                                // hence the +1. Month index 2 and day 5 are stored as "3" and "5",
                                // with no leading zero. If the end picker is cancelled, the new
                                // start is kept but the end keeps its earlier value.
                                DatePickerDialog(activity, { _, endYear, endMonth, endDay ->
                                    mViewModel.mBDMEndDate.value = "$endYear-${endMonth + 1}-$endDay"
                                }, startYear, startMonth, startDay).show()
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
                        }),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Start and end are joined with " - ", so after reset it reads "选择时间 - 选择时间".
                    // The grey colour is chosen from the start value alone, so the text turns
                    // black as soon as a start date is set, even before the end is chosen.
                    Text(
                        mViewModel.mBDMStartDate.value + " - " + mViewModel.mBDMEndDate.value,
                        color =
                        if (mViewModel.mBDMStartDate.value == "选择时间") Color(
                            0xFFE5E5E5
                        ) else Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                    // This calendar icon is only decoration. Taps anywhere on the row, icon
                    // included, open the pickers through the row's clickable.
                    Image(
                        painter = painterResource(R.drawable.report_fault_calendar),
                        contentDescription = "",
                        modifier = Modifier.size(
                            ConvertUtils.value2dp(R.dimen.dp_8).dp
                        )
                    )
                }
            }
            //间隔
            Spacer(
                modifier = Modifier.size(
                    ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
            )
            //确定和取消按钮
            Row(
                modifier = Modifier
                    .padding(
                        ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        0.dp,
                        ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
                    .height(
                        ConvertUtils.value2dp(R.dimen.dp_18).dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The two button slots have weight 1 each, with a 0.3 gap between them. The row
                // width is split 1 : 0.3 : 1, so a row 230 units wide gives two 100-unit slots and
                // a 30-unit gap. Each button has a fixed width of dp_109 and is centred in its
                // slot.
                Box(
                    modifier = Modifier.fillMaxHeight().weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Cancel only hides the dialog. Nothing is reset or reloaded, so what was
                    // typed or picked stays in the view model.
                    Box(
                        modifier = Modifier.fillMaxHeight().width(
                            ConvertUtils.value2dp(R.dimen.dp_109).dp
                        ).background(
                            color = Color(0xFFFF9B27),
                            shape = RoundedCornerShape(
                                ConvertUtils.value2dp(R.dimen.dp_2).dp
                            )
                        ).clickable(onClick = { mViewModel.mBDMSearchDialogWindows.value = false }),
                        contentAlignment = Alignment.Center
                    ) {
                        // This is the white label on the orange cancel button, in the same sp_5
                        // size as the other texts.
                        Text(
                            "取消",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
                //间隔
                Box(
                    modifier = Modifier.weight(0.3f)
                )
                // The confirm handler is built by calling
                // CloseBdmSearchDialogAndRefresh(mViewModel) on each composition. Its return value
                // becomes the onClick, so that call runs while the layout is built and its result
                // runs on tap.
                Box(
                    modifier = Modifier.fillMaxHeight().weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Confirm closes the dialog and asks the repair list to reload with the
                    // chosen filters.
                    Box(
                        modifier = Modifier.fillMaxHeight().width(
                            ConvertUtils.value2dp(R.dimen.dp_109).dp
                        ).background(
                            color = Color(0xFF409EFE),
                            shape = RoundedCornerShape(
                                ConvertUtils.value2dp(R.dimen.dp_2).dp
                            )
                        ).clickable(onClick = CloseBdmSearchDialogAndRefresh(mViewModel)),
                        contentAlignment = Alignment.Center
                    ) {
                        // This is the white label on the blue confirm button. Its colour matches
                        // the blue of the reset link.
                        Text(
                            "确定",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
            }
        }
    }
}
