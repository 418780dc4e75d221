/*
 * Draws a modal search dialog whose content is bound to an ElevatorViewModel. The two text fields
 * read and write mElevatorName and mElevatorLocation on that model. Whatever the user types stays
 * there after the dialog closes, and it is what the reset, cancel and confirm handlers receive. A
 * platform dismissal only sets mSearchDialogWindows to false; this composable never reads that
 * flag, so whether it is shown depends on its caller. The reset text and the two buttons pass the
 * model to ResetSearchDialog, CloseSearchDialog and CloseSearchDialogAndRefresh, then invoke what
 * each returns.
 */
package pro.runde.qa.view.ElevatorView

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
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Takes the whole view model instead of separate values and callbacks, so every control below
 * reads and writes the model's fields in place; the function keeps no state of its own.
 */
@Composable
fun searchDialogWindows(mViewModel: ElevatorViewModel) {

    val dialogWidth = ConvertUtils.value2dp(R.dimen.dp_192).dp

    // By default Compose calls onDismissRequest on a back press or a tap outside the dialog;
    // clearing the flag is the only reaction, and both filter texts are left unchanged.
    Dialog(
        onDismissRequest = {
            mViewModel.mSearchDialogWindows.value = false
        }
    ) {

        // The rounded white background comes before the padding in the chain, so the fill covers
        // the full width and the dp_7 padding only insets the content; putting padding first would
        // leave an unpainted margin around the card.
        val mModifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    ConvertUtils.value2dp(R.dimen.dp_2).dp
                )
            )
            .padding(ConvertUtils.value2dp(R.dimen.dp_7).dp)

        Column(
            modifier = mModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // SpaceBetween pushes the title to the start of the header and the reset label to the
            // far end.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                Text(
                    text = "筛选条件",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF000000),
                )

                // On each click, ResetSearchDialog(mViewModel) builds a handler from the model and
                // the trailing () runs it at once, so a new handler is made per click.
                Text(
                    text = "重置",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF409EFE),
                    modifier = Modifier.clickable(onClick = { ResetSearchDialog(mViewModel)() })
                )

            }

            // Modifier.size sets both width and height, but inside a Column only its dp_7 height
            // shows as a vertical gap; the later spacers work the same way.
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = "电梯名称",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF000000),
                )

                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                // The outer box fixes this row at dp_20 and centres its children, while the
                // bordered box inside is only dp_16 tall, so the outline sits inside the area
                // given to the text field.
                Box(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {

                    // This empty box exists only to draw the outline. A Box stacks its children in
                    // declaration order, so the text field box declared after it is drawn on top.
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

                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {

                        // The field shows only what mElevatorName holds, so each edit must be
                        // written back through onValueChange for typed characters to appear. The
                        // background and all indicator colours are transparent, so the border box
                        // underneath is the only visible frame.
                        TextField(
                            value = mViewModel.mElevatorName.value,
                            onValueChange = { mViewModel.mElevatorName.value = it },
                            textStyle = TextStyle(
                                color = Color(0xFF606266),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            ),
                            placeholder = { Text(text = "请输入电梯名称", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp) },
                            colors = TextFieldDefaults.textFieldColors(
                                backgroundColor = Color(0x00FFFFFF),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent,
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text
                            )
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = "电梯安装位置",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF000000),
                )

                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                // Uses the same layering as the name field: a dp_16 bordered box under a full-size
                // box holding the text field, both centred in a dp_20 row.
                Box(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {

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

                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {

                        // Writes to mElevatorLocation, the second filter value the button handlers
                        // can read from the model.
                        TextField(
                            value = mViewModel.mElevatorLocation.value,
                            onValueChange = { mViewModel.mElevatorLocation.value = it },
                            textStyle = TextStyle(
                                color = Color(0xFF606266),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            ),
                            placeholder = { Text(text = "请输入电梯安装位置", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp) },
                            colors = TextFieldDefaults.textFieldColors(
                                backgroundColor = Color(0x00FFFFFF),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent,
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text
                            )
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))

            // The dp_18 height is fixed here, and both buttons use fillMaxHeight, so each button
            // is exactly this tall.
            Row(
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The row is split by weights 1, 0.3 and 1. For example, a row 230 units wide
                // gives 100 units to each button slot and 30 units to the gap between them.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {

                    // Asks for dp_109 width inside a weighted slot. Size modifiers respect
                    // incoming constraints, so on a narrow dialog the button shrinks to its slot
                    // instead of overflowing. Because clickable comes after background, the whole
                    // coloured rectangle responds to taps.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                color = Color(0xFFFF9B27),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable(onClick = { CloseSearchDialog(mViewModel)() }),
                        contentAlignment = Alignment.Center,
                    ) {

                        // The label is not clickable itself; taps on it reach the enclosing box
                        // and its CloseSearchDialog handler.
                        Text(
                            text = "取消",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        )

                    }
                }

                // This is an empty spacer box. Its 0.3 weight fixes the gap between the buttons as
                // a share of the row rather than a set dp value.
                Box(
                    modifier = Modifier.weight(0.3f)
                )

                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {

                    // The confirm button is built the same way as cancel but refreshes the list too.
                    // Both receive the view model, so they can read the two filter fields and the
                    // dialog flag.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                color = Color(0xFF409EFE),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable(onClick = { CloseSearchDialogAndRefresh(mViewModel)() }),
                        contentAlignment = Alignment.Center,
                    ) {

                        // The white label sits on the blue fill; like the cancel label, it relies
                        // on the surrounding box for clicks.
                        Text(
                            text = "确定",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        )
                    }
                }
            }
        }
    }
}
