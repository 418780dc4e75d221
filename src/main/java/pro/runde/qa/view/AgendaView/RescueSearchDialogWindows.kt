/*
 * Renders the rescue list's filter dialog, with an elevator-name field, an emergency-status
 * picker, an alarm-type picker, a planned-time range and cancel/confirm buttons. The composable
 * keeps no state of its own: every shown value is read from AgendaViewModel or MyApplication
 * state, and every edit or click writes back to those holders or runs an action object built from
 * the view model. Reopening the dialog therefore shows whatever filter values the view model still
 * holds. Visibility is driven by mViewModel.mRescueSearchDialogWindows, and each dropdown is
 * driven by its own boolean state plus a selected index. Every size goes through ConvertUtils from
 * a dimension resource, so changing a dimen value rescales all of these places together.
 */
package pro.runde.qa.view.AgendaView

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
import java.util.ArrayList
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.DictionarySosTypeItem
import pro.runde.qa.utils.ConvertUtils

/**
 * Draws the dialog from the current view-model state and recomposes when that state changes. The
 * activity parameter is used only by the date-range picker; the view model supplies both what is
 * shown and the actions run on click.
 */
@Composable
fun rescueSearchDialogWindows(mViewModel: AgendaViewModel, activity: AppCompatActivity)
{
    // Tapping outside the dialog or pressing back only sets the visibility flag to false. Unlike
    // the reset and confirm paths, this triggers no other action, so any field edits stay in the
    // view model.
    Dialog(onDismissRequest = { mViewModel.mRescueSearchDialogWindows.value = false }) {
        // A white rounded background is placed on the outer column so that all sections sit on one
        // card, with the same corner radius as the field borders.
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))) {
            // The header row uses SpaceBetween, which pushes the title to the left edge and the
            // reset link to the right; its padding leaves out the bottom, and the spacer that
            // follows supplies that gap instead.
            Row(modifier = Modifier
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top)
            {
                Text(
                    text = "筛选条件",
                    color = Color(0xFF000000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                // Reset clears the filters through ClearRescueSearchAction, which also closes the
                // dialog and reloads the list.
                Text(
                    text = "重置",
                    modifier = Modifier.clickable { ClearRescueSearchAction(mViewModel)() },
                    color = Color(0xFF409EFE),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // The name section puts start, top and end padding on the whole column. The label and
            // the field therefore share one left edge, which matches the per-child padding used by
            // the two picker sections below.
            Column(
                modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
            ) {
                Text(
                    text = "电梯名称",
                    color = Color(0xFF000000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                // A Box stacks its children in order, so this fixed-height container first draws
                // the bordered frame and then lays the text field over it. The frame is centred,
                // while the field fills the taller container.
                Box(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // This empty box exists only to draw the rounded grey border. It is shorter
                    // than its container, so the border frames the middle of the text field's
                    // area.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                            .border(
                                1.dp,
                                Color(0xFFE5E7ED),
                                RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                    }
                    // Filling the whole container lets the text field overlap the border frame.
                    // Because the field's indicators and background are transparent, the frame
                    // drawn beneath stays visible as the field's only outline.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    )
                    {
                        // This field is controlled: every keystroke is stored in
                        // mRescueElevatorName, and the next recomposition reads it back as the
                        // shown value. Dropping the onValueChange write would leave the field
                        // unable to change. The placeholder lambda comes from a shared singleton
                        // object rather than being defined inline here.
                        TextField(
                            value = mViewModel.mRescueElevatorName.value,
                            textStyle = TextStyle(
                                color = Color(0xFF000000),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            ),
                            placeholder = ComposableSingletonsRescueSearchDialogWindows.lambda_1,
                            onValueChange = { mViewModel.mRescueElevatorName.value = it },
                            colors = TextFieldDefaults.textFieldColors(
                                // Int literal: fully transparent white
                                backgroundColor = Color(0xFFFFFF),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent
                            ),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // Here the padding goes on the label and on the field box separately rather than on
            // the column. That leaves the column edge-to-edge while keeping the same left inset as
            // the other sections.
            Column() {
                Text(
                    text = "应急状态",
                    modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                // This outer box is the common parent of the clickable field and its DropdownMenu.
                // Compose positions a DropdownMenu relative to its parent layout, so the menu
                // opens anchored under this field.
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
                    // The border and the click handler are on the same box, so the whole framed
                    // area opens the status menu. The action object is built from the view model
                    // and invoked straight away inside the click.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                1.dp,
                                Color(0xFFE5E7ED),
                                RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable { OpenRescueStatusDropdown(mViewModel)() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                                // The label looks up the selected index in
                                // mRescueStatusSourceDropdownMenuList and maps that entry through
                                // getRescueStatusName. The index must stay within that list's
                                // range for this lookup to succeed. Index 0 is painted light grey,
                                // so it reads like a placeholder; any other index is black. For
                                // example, index 2 shows the mapped name of the list's third entry
                                // in black.
                                Text(
                                    text = mViewModel.getRescueStatusName(
                                        mViewModel.mRescueStatusSourceDropdownMenuList[mViewModel.mRescueStatusSourceDropdownMenuSelectIndex]),
                                    color = if (mViewModel.mRescueStatusSourceDropdownMenuSelectIndex == 0) Color(
                                        0xFFE5E5E5
                                    ) else Color(
                                        0XFF000000
                                    ),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            }
                            // The right-hand group holds the arrow icon plus a small trailing
                            // spacer, so the icon sits just inside the border rather than touching
                            // it.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.report_fault_right),
                                    contentDescription = "",
                                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                                )
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            }
                        }
                    }
                    // Whether the menu is open comes only from mRescueStatusSourceDropdownMenu.
                    // Its items are built by RescueStatusDropdownItems from the view model, and a
                    // dismiss runs the close action instead of changing the flag inline.
                    DropdownMenu(
                        expanded = mViewModel.mRescueStatusSourceDropdownMenu.value,
                        onDismissRequest = { CloseRescueStatusDropdown(mViewModel)() },
                        Modifier.width(ConvertUtils.value2dp(R.dimen.dp_113).dp),
                        content = { RescueStatusDropdownItems(mViewModel) }
                    )
                }
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // The alarm-type section repeats the status section's layout: a padded label, then an
            // anchor box holding the clickable frame and its dropdown.
            Column() {
                Text(
                    text = "报警类型",
                    modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    color = Color(0xFF606266),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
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
                    // A click anywhere inside the framed area opens the alarm-type menu. The
                    // action is built from the view model and invoked straight away, in the same
                    // way as the status picker.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                1.dp,
                                Color(0xFFE5E7ED),
                                RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable { OpenRescueSourceDropdown(mViewModel)() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                                // When the shared alarm-type list in MyApplication is empty, the
                                // field shows an empty string rather than indexing into it.
                                // Otherwise it shows the dictValue of the entry at
                                // mRescueSourceDropdownMenuSelectIndex, so that index has to stay
                                // below the list size. As with status, index 0 is drawn grey and
                                // any other index black.
                                Text(
                                    text = if (MyApplication.mSosTypeList.value.size == 0)
                                        ""
                                    else
                                        (MyApplication.mSosTypeList.value as ArrayList<DictionarySosTypeItem>)[mViewModel.mRescueSourceDropdownMenuSelectIndex].dictValue,
                                    color = if (mViewModel.mRescueSourceDropdownMenuSelectIndex == 0) Color(
                                        0xFFE5E5E5
                                    ) else Color(
                                        0XFF000000
                                    ),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            }
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.report_fault_right),
                                    contentDescription = "",
                                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                                )
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            }
                        }
                    }
                    // Unlike the status menu, this one has a fixed height as well as a fixed
                    // width. This caps how tall the menu grows; a longer type list scrolls inside
                    // it instead of extending down the screen.
                    DropdownMenu(
                        expanded = mViewModel.mRescueSourceDropdownMenu.value,
                        onDismissRequest = { CloseRescueSourceDropdown(mViewModel)() },
                        Modifier
                            .width(ConvertUtils.value2dp(R.dimen.dp_113).dp)
                            .height(ConvertUtils.value2dp(R.dimen.dp_90).dp),
                        content = { RescueSourceDropdownItems(mViewModel) }
                    )
                }
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // In the planned-time section, padding sits on the column, so both the label and the
            // clickable row line up with the name field above.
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
                // Modifier order matters in this chain. The border is drawn at the full row size,
                // the padding then insets the content, and clickable comes after the padding. As a
                // result, the inset strips at the start and end edges do not react to taps, and
                // only the inner area opens the picker.
                Row(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            Color(0xFFE5E7ED),
                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_4).dp
                        )
                        .clickable {
                            // The date-range action receives the activity along with the view
                            // model. This is the only place in the dialog that uses the activity
                            // parameter.
                            PickRescueDateRange(activity, mViewModel)()
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both ends of the range are joined with " - ". When the start date still
                    // equals the "选择时间" text, the label is drawn grey as a placeholder; once it
                    // holds anything else, the label turns black. Only the start value decides the
                    // colour, not the end value.
                    Text(
                        text = "${mViewModel.mRescueStartDate.value} - ${mViewModel.mRescueEndDate.value}",
                        color = if (mViewModel.mRescueStartDate.value == "选择时间") Color(
                            0xFFE5E5E5
                        ) else Color(
                            0XFF000000
                        ),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                    // The calendar icon is the row's last child, so SpaceBetween pushes it to the
                    // right edge, inside the smaller end padding.
                    Image(
                        painter = painterResource(R.drawable.report_fault_calendar),
                        contentDescription = "",
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                    )
                }
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // The button row has a fixed height and bottom padding. The bottom padding supplies
            // the card's bottom margin, because no spacer follows this row.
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
                // The two button slots take weight 1 each and the gap takes 0.3, so the width
                // splits 1/2.3 per slot. For example, a 230-unit row gives 100 units to each slot
                // and 30 units to the gap. Each coloured button has a fixed width and is centred
                // in its slot.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    // Cancel runs its own close action rather than the confirm action, and the
                    // shown code does nothing here to restore the edited filter values.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                Color(0xFFFF9B27),
                                RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable { CloseRescueSearchDialog(mViewModel)() },
                        contentAlignment = Alignment.Center,
                    )
                    {
                        Text(
                            "取消",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
                // This empty weighted box is the only gap between the buttons. Changing its weight
                // changes the split worked out above.
                Box(modifier = Modifier.weight(0.3f))
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Confirm runs a separate action built from the view model. The dialog passes
                    // no field values along, because every field was written into the view model
                    // as it was edited.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                Color(0xFF409EFE),
                                RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable { CloseRescueSearchDialogAndRefresh(mViewModel)() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "确定",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
            }
        }
    }
}
