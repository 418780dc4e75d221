/*
 * Builds the agenda screen's search-filter dialog as one Compose function that draws straight from
 * AgendaViewModel state. Most user actions go back through small action objects that are built
 * with the view model (the date picker also gets the activity) and invoked at once, as in
 * X(mViewModel)(). The dialog holds no state of its own and redraws whenever those view model
 * values change. The form runs top to bottom: a header with reset, an elevator-name text field,
 * type and status dropdown selectors, a plan-time range that opens a date picker, and cancel and
 * confirm buttons. Every size comes from a dimension resource read through ConvertUtils, then
 * wrapped in dp or sp.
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
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils

/**
 * The function reads mServiceSearchDialogWindows only to clear it, never to decide whether to
 * show. The caller must therefore stop composing this function once that flag turns false, or the
 * Dialog stays on screen. The activity parameter is used in one place only, the plan-time row.
 */
@Composable
fun serviceSearchDialogWindows(mViewModel: AgendaViewModel, activity: AppCompatActivity) {
    // A back press or a tap outside the dialog runs onDismissRequest. That only clears the
    // visibility flag and calls neither of the close actions used by the bottom buttons.
    Dialog(onDismissRequest = { mViewModel.mServiceSearchDialogWindows.value = false }) {
        // The white rounded background is drawn on this outer column, so every section below sits
        // on one card. Its corner radius (dp_2) matches the borders of the inner fields.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White,
                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
        ) {
            //筛选条件
            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The header row uses SpaceBetween, so this title sits at the left edge and the
                // reset label at the right. The row is padded by dp_7 on start, top and end, with
                // no bottom padding.
                Text(
                    text = "筛选条件",
                    color = Color(0xFF000000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Reset is plain clickable text, so its touch area is just the text's own bounds.
                // A new ResetSearchAction is built on every tap.
                Text(
                    text = "重置",
                    modifier = Modifier.clickable {
                        // The reset state change lives in ResetSearchAction. This composable only
                        // reads the view model, so the fields redraw when that state changes.
                        ResetSearchAction(mViewModel)()
                    },
                    color = Color(0xFF409EFE),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            //设备信息
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // This section pads its whole column, while the type and status sections below pad the
            // label and the field separately. Changing one section's padding therefore does not
            // shift the others.
            Column(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                )
            ) {
                // This label is black, while the other field labels use 0xFF606266.
                Text(
                    text = "电梯名称",
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Each section puts the same dp_3 gap between its label and its field.
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                // The field is two stacked layers in a dp_20 tall box: first a centered dp_16
                // frame that only draws the grey border, then a full-size box holding the
                // TextField. Order matters because later children draw on top, so the text lands
                // over the frame. The TextField's own background and indicator lines are
                // transparent, so this frame is the only visible outline.
                Box(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    //边框
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                            .border(
                                1.dp, Color(0xFFE5E7ED), RoundedCornerShape(
                                    ConvertUtils.value2dp(R.dimen.dp_2).dp
                                )
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                    }
                    //输入框
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The field is controlled: it shows mServiceElevatorName and changes only
                        // when ElevatorNameChanged writes new text back into that state. If that
                        // action drops the input, typed characters do not appear. A new
                        // ElevatorNameChanged is built for every keystroke. The placeholder is a
                        // stored composable taken from
                        // ComposableSingletonsServiceSearchDialogWindows, not built inline here.
                        TextField(
                            value = mViewModel.mServiceElevatorName.value,
                            onValueChange = {
                                ElevatorNameChanged(mViewModel)(it)
                            },
                            textStyle = TextStyle(
                                color = Color.Black,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            ),
                            placeholder = ComposableSingletonsServiceSearchDialogWindows.lambda_1,
                            colors = TextFieldDefaults.textFieldColors(
                                backgroundColor = Color(0x00ffffff),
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
            //维保类型
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // Unlike the name section, this column has no padding. The label and the selector box
            // each set their own dp_7 inset.
            Column(modifier = Modifier) {
                Text(
                    text = "维保类型",
                    modifier = Modifier.padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    ),
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                //选择框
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
                    // The whole bordered area is the tap target that opens the type menu. The
                    // DropdownMenu is a sibling inside the same outer Box, so it is anchored to
                    // this selector's position.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                1.dp, Color(0xFFE5E7ED), RoundedCornerShape(
                                    ConvertUtils.value2dp(R.dimen.dp_2).dp
                                )
                            )
                            .clickable {
                                // The menu below appears only once
                                // mServiceSourceDropdownMenu.value is true. Opening it depends on
                                // what OpenServiceSourceMenu does to that flag.
                                OpenServiceSourceMenu(mViewModel)()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        //文本
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // SpaceBetween on the parent row puts this text group at the left and
                            // the arrow group at the right. Both are vertically centered in the
                            // dp_16 box.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The selector box has no inner padding, so this spacer supplies
                                // the text's dp_7 left inset.
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                                // An empty MyApplication.mServiceTypeList shows an empty string.
                                // Otherwise the selected index is used directly, so it must be
                                // less than the list size, or the lookup throws
                                // IndexOutOfBoundsException while composing.
                                Text(
                                    text = if (MyApplication.mServiceTypeList.value.size == 0) ""
                                    else {
                                        // Index 0 is drawn in light grey 0xFFE5E5E5, like a hint,
                                        // and any other index in black. For example, index 0 greys
                                        // out whatever dictValue the first entry holds, while
                                        // index 2 shows the third entry's dictValue in black.
                                        MyApplication.mServiceTypeList.value[mViewModel.mServiceSourceDropdownMenuSelectIndex].dictValue
                                    },
                                    color = if (mViewModel.mServiceSourceDropdownMenuSelectIndex == 0) Color(
                                        0xFFE5E5E5
                                    ) else Color.Black,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            }
                            // The right group holds the arrow image followed by a dp_3 spacer,
                            // which keeps the icon off the right border.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.report_fault_right),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                                )
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            }
                        }
                    }
                    //类型下拉框
                    DropdownMenu(
                        expanded = mViewModel.mServiceSourceDropdownMenu.value,
                        onDismissRequest = {
                            CloseServiceSourceMenu(mViewModel)()
                        },
                        modifier = Modifier
                            .width(ConvertUtils.value2dp(R.dimen.dp_113).dp)
                            .height(ConvertUtils.value2dp(R.dimen.dp_90).dp)
                    ) {
                        // ServiceSourceDropdownItems runs inside the menu's content lambda, so its
                        // entries are composed only while the menu is expanded. This menu has a
                        // fixed dp_113 by dp_90 size, while the status menu below fixes only its
                        // width and takes its height from its entries.
                        ServiceSourceDropdownItems(mViewModel)
                    }
                }
            }
            //维保状态
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // The status section has the same layout as the type section: label, dp_3 gap, then a
            // bordered selector with its own menu. Only the state fields and actions differ.
            Column(modifier = Modifier) {
                Text(
                    text = "维保状态",
                    modifier = Modifier.padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    ),
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                //选择框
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
                    // This mirrors the type selector above. A tap calls OpenServiceStatusMenu, and
                    // the menu's expanded state comes from mServiceStatusSourceDropdownMenu.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                1.dp, Color(0xFFE5E7ED), RoundedCornerShape(
                                    ConvertUtils.value2dp(R.dimen.dp_2).dp
                                )
                            )
                            .clickable {
                                OpenServiceStatusMenu(mViewModel)()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        //文本
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                                // The shown name takes two steps. The selected index picks an
                                // entry from mServiceStatusSourceDropdownMenuList, and toInt of
                                // that entry goes to getServiceStatusName. Unlike the type
                                // selector, no empty-list case is handled, so the list must hold
                                // an entry at the selected index whenever this draws. As with the
                                // type selector, index 0 is drawn in light grey and any other
                                // index in black.
                                Text(
                                    text = mViewModel.getServiceStatusName(
                                        mViewModel.mServiceStatusSourceDropdownMenuList[mViewModel.mServiceStatusSourceDropdownMenuSelectIndex].toInt()
                                    ),
                                    color = if (mViewModel.mServiceStatusSourceDropdownMenuSelectIndex == 0) Color(
                                        0xFFE5E5E5
                                    ) else Color.Black,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            }
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.report_fault_right),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                                )
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            }
                        }
                    }
                    //状态下拉框
                    DropdownMenu(
                        expanded = mViewModel.mServiceStatusSourceDropdownMenu.value,
                        onDismissRequest = {
                            CloseServiceStatusMenu(mViewModel)()
                        },
                        modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_113).dp)
                    ) {
                        // Entries come from ServiceStatusDropdownItems. The menu stays open until
                        // mServiceStatusSourceDropdownMenu.value turns false. Outside taps and
                        // back presses route to CloseServiceStatusMenu.
                        ServiceStatusDropdownItems(mViewModel)
                    }
                }
            }
            //计划时间
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // This column pads start and end only; its top gap comes from the dp_7 spacer before
            // it.
            Column(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
            ) {
                Text(
                    text = "计划时间",
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                // Modifier order matters here. The border is drawn around the full dp_16 row, then
                // padding insets the content. Because clickable comes after padding, the tap area
                // is the padded inner region, not the whole bordered row.
                Row(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        .fillMaxWidth()
                        .border(
                            1.dp, Color(0xFFE5E7ED), RoundedCornerShape(
                                ConvertUtils.value2dp(R.dimen.dp_2).dp
                            )
                        )
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_4).dp
                        )
                        .clickable {
                            // This is the only use of activity. The row shows whatever
                            // mServiceStartDate and mServiceEndDate hold after the picker action
                            // runs.
                            ServiceDatePickerAction(activity, mViewModel)()
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The row always shows both values joined by " - ". The text turns light grey
                    // only when the start date equals the literal "选择计划时间", so that exact text
                    // marks no selection. The end date is never checked, so any other start value
                    // is drawn in black whatever the end holds.
                    Text(
                        text = "${mViewModel.mServiceStartDate.value} - ${mViewModel.mServiceEndDate.value}",
                        color = if (mViewModel.mServiceStartDate.value == "选择计划时间") Color(
                            0xFFE5E5E5
                        ) else Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                    // The calendar icon is pushed to the right by SpaceBetween. It sits inside the
                    // clickable row, so tapping it runs the same picker action.
                    Image(
                        painter = painterResource(id = R.drawable.report_fault_calendar),
                        contentDescription = "",
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                    )
                }
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // Two cells of weight 1f sit around a 0.3f gap, so the width splits 1 : 0.3 : 1. With
            // a total weight of 2.3, each cell gets about 43.5% of the row's inner width and the
            // gap about 13%. Each button is a dp_109 wide box centered in its cell. Modifier.width
            // respects incoming constraints, so a cell narrower than dp_109 caps the button at the
            // cell's width.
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
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The cancel button is orange, and its clickable covers the whole box, not
                    // just the label.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                Color(0xFFFF9B27),
                                RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable {
                                // Cancel runs CloseSearchDialog rather than clearing the
                                // visibility flag directly as the outside-tap path does.
                                CloseSearchDialog(mViewModel)()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "取消",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
                // This empty box draws nothing and only takes its weighted share of the width as
                // the gap between the buttons.
                Box(
                    modifier = Modifier
                        .weight(0.3f)
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The confirm button matches cancel in size and shape and differs only in its
                    // blue color and its action.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                Color(0xFF409EFE),
                                RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable {
                                // Confirm runs CloseSearchDialogAndRefresh instead of
                                // CloseSearchDialog. It is passed only the view model, so any
                                // filter values it uses must come from the view model fields set
                                // by the controls above.
                                CloseSearchDialogAndRefresh(mViewModel)()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "确定",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
            }
        }
    }
}
