/*
 * Draws a modal filter dialog for alarm searches, with an elevator-name text field, alarm-type and
 * status dropdowns, an alarm-time range field, and cancel and confirm buttons. Every value it
 * shows is read from AgendaViewModel, except the alarm-type names, which come from
 * MyApplication.mSosTypeList. Apart from the outer dismiss lambda, every user action goes through
 * a factory such as SetAlarmElevatorName or OpenAlarmSourceMenu. Each factory takes the view model
 * and returns the callback that Compose invokes. The layout keeps no state of its own, so what it
 * shows after any tap or keystroke depends entirely on those handlers updating the view-model
 * values read here.
 */
package pro.runde.qa.view.AgendaView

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
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils

/**
 * Builds the whole dialog from the current view-model values on each composition. The activity
 * parameter is used only by OpenDateRangePicker. The view model is passed into every handler
 * factory, so the caller must supply the same instance whose mAlarmSearchDialogWindows flag
 * controls this dialog. The dialog cannot close itself: both the dismiss lambda and the bottom
 * buttons act only by changing view-model state.
 */
@Composable
fun alarmSearchDialogWindows(mViewModel: AgendaViewModel, activity: AppCompatActivity){

    // Tapping outside the dialog or pressing back only sets mAlarmSearchDialogWindows to false.
    // The name, type, status and date values stay as they were. Any other handling on close
    // happens only through the explicit buttons at the bottom.
    androidx.compose.ui.window.Dialog(onDismissRequest = {
        mViewModel.mAlarmSearchDialogWindows.value = false
    }) {
        // Outer panel with a rounded background. Its children are stacked in this order: header,
        // name field, type dropdown, status dropdown, time field and button row. Each section is
        // separated by a dp_7 spacer.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )) {
            // SpaceBetween pushes the title to the left edge and the reset text to the right edge.
            // Top alignment keeps the two baselines level only while both use the same sp_5 size.
            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top) {
                // Title label for the dialog, meaning "filter conditions". It is static text with
                // no handler attached.
                Text(
                    text ="筛选条件",
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Reset link shown at the right end of the header.
                Text(
                    modifier =Modifier.clickable {
                        // ClearAlarmSearchFilters(...) builds a click handler rather than running
                        // the reset, so the trailing () is needed to invoke it. Without it the click
                        // would build a handler and discard it.
                        ClearAlarmSearchFilters(mViewModel)()
                    },
                    text ="重置",
                    color = Color(0xFF409EFE),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            // Vertical gap between the header row and the first filter section.
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))

            // Here the padding sits on the Column, so the label and the field share one inset. The
            // type and status sections below pad their label and box separately instead.
            Column(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
            ) {
                // Label for the elevator-name filter.
                Text(
                    text ="电梯名称",
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))// 上下间距

                // The outer box is dp_20 tall, and its two children overlap. The dp_16 bordered
                // frame is drawn first and centred vertically. The text field box comes second and
                // fills the full dp_20, so the field is painted on top of the frame and can extend
                // past its edges.
                Box(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {

                    // This box is empty on purpose and only draws the rounded border. It is a
                    // separate layer so the field's own indicator lines can stay transparent while
                    // the border still shows.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                            .border(
                                width = 1.dp,
                                color = Color(0xFFE5E7ED),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                    }

                    // Its fillMaxSize makes the TextField take the whole dp_20 height of the
                    // parent rather than the dp_16 frame.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The field shows mAlarmElevatorName and writes changes back only through
                        // SetAlarmElevatorName. The shown text therefore follows whatever that handler
                        // stores, not the raw keystrokes.
                        TextField(
                            value = mViewModel.mAlarmElevatorName.value,
                            onValueChange = SetAlarmElevatorName(mViewModel),
                            textStyle = TextStyle(
                                color = Color.Black,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            ),
                            placeholder = ComposableSingletonsAlarmSearchDialogWindows.lambda_1,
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
            }

            // Vertical gap before the alarm-type section.
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // Column without a modifier. The label and the dropdown box each apply their own dp_7
            // start padding.
            Column() {
                // Alarm-type label. It uses the same grey as the other section labels, while the
                // name label above uses black.
                Text(
                    modifier = Modifier.padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                    text = "报警类型",
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Small gap between the alarm-type label and its field.
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                // This box is the layout parent of both the clickable field and the DropdownMenu.
                // The menu therefore opens anchored to this dp_16 field, not to the whole dialog.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                        )
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The clickable modifier comes after the border here, so the whole bordered
                    // area opens the menu. OpenAlarmSourceMenu(mViewModel) is evaluated during
                    // composition, and the callback it returns is what runs on tap.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = Color(0xFFE5E7ED),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable(onClick = OpenAlarmSourceMenu(mViewModel)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // SpaceBetween places the selected-value text at the left and the arrow
                        // icon at the right edge of the field.
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A spacer, not padding, gives the text its left inset inside the
                            // border.
                            Row() {
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                                // An empty mSosTypeList shows an empty string rather than indexing
                                // into it. Otherwise the entry at
                                // mAlarmSourceDropdownMenuSelectIndex is shown. For example, with
                                // three entries and index 2, the dictValue of the third entry
                                // appears.
                                Text(
                                    text = if (MyApplication.mSosTypeList.value.size == 0) {
                                        ""
                                    } else {
                                        // Index 0 is drawn in the same faint colour the date field
                                        // uses for its placeholder. Any other index is drawn in
                                        // black, so the first entry is styled as "nothing chosen".
                                        MyApplication.mSosTypeList.value[mViewModel.mAlarmSourceDropdownMenuSelectIndex].dictValue
                                    },
                                    color = if (mViewModel.mAlarmSourceDropdownMenuSelectIndex == 0) Color(
                                        0xFFE5E5E5
                                    ) else Color.Black,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            }
                            // Trailing icon group. The spacer after the image keeps the icon off
                            // the right border.
                            Row() {
                                // The same report_fault_right icon marks both dropdown fields.
                                Image(
                                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp),
                                    painter = painterResource(R.drawable.report_fault_right),
                                    contentDescription = ""
                                )
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            }
                        }
                    }
                    // Visibility follows mAlarmSourceDropdownMenu, which the open and close
                    // factories change. The height is fixed at dp_90, so a long type list scrolls
                    // inside the menu. The items come from the content property of
                    // AlarmSourceMenuItems, not from a function call.
                    DropdownMenu(
                        expanded = mViewModel.mAlarmSourceDropdownMenu.value,
                        onDismissRequest = CloseAlarmSourceMenu(mViewModel),
                        modifier = Modifier
                            .width(ConvertUtils.value2dp(R.dimen.dp_113).dp)
                            .height(ConvertUtils.value2dp(R.dimen.dp_90).dp), content =
                        AlarmSourceMenuItems(mViewModel).content
                    )
                }
            }


            // Vertical gap before the status section.
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // Status section. It has the same structure as the alarm-type section: label, gap,
            // bordered clickable field, then an anchored menu.
            Column() {
                // Label for the status filter.
                Text(
                    modifier = Modifier.padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                    text = "状态",
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                // Parent box that anchors the status DropdownMenu to this field.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                        )
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Tapping anywhere inside the border runs the callback returned by
                    // OpenStatusSourceMenu.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = Color(0xFFE5E7ED),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable(
                                onClick = OpenStatusSourceMenu(mViewModel)
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Puts the status text on the left and the arrow on the right.
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Leading spacer gives the status text its inset from the border.
                            Row() {
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                                // The status text maps the selected entry of
                                // mStatusSourceDropdownMenuList through getAlarmStatusName. Unlike
                                // the type field, it indexes the list without a size check, so it
                                // relies on the list always holding the selected index.
                                Text(
                                    text = mViewModel.getAlarmStatusName(mViewModel.mStatusSourceDropdownMenuList[mViewModel.mStatusSourceDropdownMenuSelectIndex]),
                                    color = if (mViewModel.mStatusSourceDropdownMenuSelectIndex == 0) Color(
                                        0xFFE5E5E5
                                    ) else Color.Black,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            }
                            // Trailing arrow and right inset, matching the type field.
                            Row() {
                                Image(
                                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp),
                                    painter = painterResource(R.drawable.report_fault_right),
                                    contentDescription = ""
                                )
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            }
                        }
                    }
                    // Unlike the type menu, this one sets only its width. Its height grows with
                    // the number of status items.
                    DropdownMenu(
                        expanded = mViewModel.mStatusSourceDropdownMenu.value,
                        onDismissRequest = CloseStatusSourceMenu(mViewModel),
                        modifier = Modifier
                            .width(ConvertUtils.value2dp(R.dimen.dp_113).dp), content =
                        StatusSourceMenuItems(mViewModel).content
                    )
                }
            }

            // Vertical gap before the alarm-time section.
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // Here the padding sits on the Column, so the label and the time row share one left
            // and right inset.
            Column(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
            ) {
                // Label for the alarm-time filter.
                Text(
                    text ="报警时间",
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                // The modifier order matters here. The border surrounds the full width, padding
                // then insets the content, and clickable comes last. As a result only the area
                // inside that padding opens the date picker, and taps on the padded strip next to
                // the border do nothing.
                Row(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = Color(0xFFE5E7ED),
                            shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_4).dp
                        )
                        .clickable(onClick = OpenDateRangePicker(activity, mViewModel)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The start and end values are always joined with " - ", so start X and end Y
                    // show as "X - Y". The faint colour depends only on the start value matching
                    // the "select alarm time" prompt text. The end value is not checked.
                    Text(
                        text ="${mViewModel.mAlarmStartDate.value} - ${mViewModel.mAlarmEndDate.value}",
                        color = if (mViewModel.mAlarmStartDate.value== "选择报警时间") Color(0xFFE5E5E5) else Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                    // Calendar icon. SpaceBetween pushes it to the far right of the time field.
                    Image(
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp),
                        painter = painterResource(R.drawable.report_fault_calendar),
                        contentDescription = "")
                }
            }

            // Vertical gap before the button row.
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))

            // Button row with a fixed dp_18 height and bottom padding, which closes off the panel.
            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The two button slots get weight 1 each and the gap gets weight 0.3, out of a
                // total of 2.3. For example, 230 units of free width gives each slot 100 and the
                // gap 30. Each button has a fixed dp_109 width and is centred in its slot.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // CloseAlarmSearchDialog is a separate handler from the dialog's own dismiss
                    // above. What it clears or restores is decided there, not by onDismissRequest.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp),
                                color = Color(0xFFFF9B27)
                            )
                            .clickable(onClick = CloseAlarmSearchDialog(mViewModel)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Label for the cancel button.
                        Text(
                            text = "取消",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
                // Empty spacer box. Its weight of 0.3 sets the gap between the two buttons
                // relative to their slots.
                Box(
                    modifier = Modifier
                        .weight(0.3f)
                )
                // Confirm slot, with the same weight of 1 as the cancel slot, so both buttons sit
                // symmetrically.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // CloseAlarmSearchDialogAndRefresh is the only place the chosen filters are
                    // acted on. Editing the fields alone only updates view-model state.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp),
                                color = Color(0xFF409EFE)
                            )
                            .clickable(onClick = CloseAlarmSearchDialogAndRefresh(mViewModel)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Label for the confirm button.
                        Text(
                            text = "确定",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }

            }
        }
    }
}
