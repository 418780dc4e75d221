/*
 * Shows a modal Compose dialog where the user checks an elevator's name and edits two floor counts
 * before learning starts. Visibility is driven by the view model's mChangeFloorDialog flag: the
 * back/outside dismissal, the close icon and the cancel button all set it to false. The two text
 * fields read and write mFloorData and mUndergroundFloorData directly, and each keystroke is
 * range-checked before it is stored. The help icons and the confirm button pass view-model-aware
 * click handlers built by ShowChangeFloorHelpDialog, ShowChangeFloorHelpDialogFromUnderground and
 * ChangeFloorOrShowOffline.
 */
package pro.runde.qa.view.LearningFloorView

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
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/***需要修改楼层的dialog***/
@Composable
fun ChangeFloorDialog(mViewModel: LearningFloorViewModel, activity: AppCompatActivity) {

    // Dismissing by back press or an outside tap only clears mChangeFloorDialog. The Dialog stays
    // on screen while this composable is composed, so actually hiding it depends on whatever reads
    // that flag.
    Dialog(onDismissRequest = {
        mViewModel.mChangeFloorDialog.value = false
    }) {
        // Fixed-width container whose dark rounded background shows wherever the decorative image
        // below does not cover it. All sizes in this file come from dimension resources passed
        // through ConvertUtils.
        Box(
            Modifier
                .width(ConvertUtils.value2dp(R.dimen.dp_110).dp)
                .background(
                    Color(0xFF055F88),
                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
        ) {
            // The image is the first child, so it is drawn underneath the Column that follows. It
            // is cropped to the container's width and centered behind the content.
            Image(
                painter = painterResource(R.drawable.confirm_learning_floor_dialog_background),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                contentScale = ContentScale.Crop,
            )
            // Lays out the header, the cyan divider, the form and the button row from top to
            // bottom, on top of the background image.
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp))
                // With SpaceBetween and three children, the first child sits at the left edge, the
                // close icon at the right, and the title between them.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_4).dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top
                ) {
                    // This empty text only fills the left slot so the title is pushed away from
                    // the edge. It has no width of its own, so the title is not exactly centered.
                    Text(
                        text = "",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                    Text(
                        text = "电梯资料修改",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The close icon clears mChangeFloorDialog, exactly like the dismiss request
                    // and the cancel button.
                    Image(
                        painter = painterResource(R.drawable.register_close_white),
                        contentDescription = "",
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            .clickable {
                                mViewModel.mChangeFloorDialog.value = false
                            },
                    )
                }
                // Gap between the header and the divider line.
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                // A Spacer given a small height, full width and a cyan background acts as a
                // horizontal rule under the header.
                Spacer(
                    modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                        .fillMaxWidth()
                        .background(Color(0xFF00FFFF))
                )
                // The form column is inset on both sides more than the header, so the labels do
                // not line up with the title.
                Column(
                    Modifier.fillMaxWidth().padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_10).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_10).dp
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                    // The elevator name is only displayed here; nothing in this dialog edits
                    // eleName.
                    Text(
                        text = "电梯名称：${mViewModel.eleName}",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                    )
                    // First form row, from left to right: label, number input, unit text and help
                    // icon. All items are vertically centered.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "电梯需学楼层数：",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                        )
                        // The outer box fixes the input's slot size and centers the white frame
                        // vertically inside it.
                        Box(
                            modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .width(ConvertUtils.value2dp(R.dimen.dp_40).dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The white rounded frame is shorter than its slot and is drawn behind
                            // the transparent TextField. Only this frame is visible as the field's
                            // border.
                            Box(
                                modifier = Modifier.fillMaxWidth()
                                    .height(ConvertUtils.value2dp(R.dimen.dp_10).dp).border(
                                        1.dp,
                                        Color(0xFF44465C),
                                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                                    .background(
                                        Color.White,
                                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )

                            )

                            // The TextField fills the whole slot so its touch area is larger than
                            // the visible white frame.
                            Box(modifier = Modifier.fillMaxSize()) {
                                // Controlled field: it shows only what mFloorData holds, and every
                                // edit goes through the filter before being stored. For example,
                                // "12" is kept; typing a third digit gives "123", which is over 99
                                // and wipes the field to ""; "abc" does not parse and also gives
                                // "". Any keypad character that makes the text unparsable clears
                                // the whole field instead of just rejecting the keystroke.
                                TextField(
                                    value = mViewModel.mFloorData.value,
                                    onValueChange = { newValue: String ->
                                        val floorNumber = newValue.toIntOrNull()
                                        mViewModel.mFloorData.value = if (floorNumber == null || floorNumber < 0  || floorNumber > 99) {
                                            // 非法输入,用户可能输入了非数字或超出范围的值
                                            ""
                                        } else {
                                            // The raw text is stored, not the parsed number, so a
                                            // leading zero survives: "05" is stored as "05", not
                                            // "5".
                                            newValue
                                        }
                                    },
                                    textStyle = TextStyle(Color.Black,
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp),
                                    placeholder = {
                                        Text(
                                            text = "0-99",
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                                            color = Color.Gray
                                        )
                                    },
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Phone
                                    ),
                                    colors = TextFieldDefaults.textFieldColors(
                                        backgroundColor = Color(0x00FFFFFF),
                                        focusedIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        errorIndicatorColor = Color.Transparent
                                    ),
                                )
                            }
                        }
                        // Small gap before the unit label.
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp))

                        // Unit label, meaning floors, placed after the input.
                        Text(
                            text = "层",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                        )
                        // Small gap before the help icon.
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                        // ShowChangeFloorHelpDialog(mViewModel) is called during composition, and
                        // whatever it returns becomes the click handler. It runs again on every
                        // recomposition of this row.
                        Image(
                            painter = painterResource(R.drawable.change_floor_dialog_help),
                            contentDescription = "",
                            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                .clickable(onClick = ShowChangeFloorHelpDialog(mViewModel)),
                        )
                    }
                    // Second form row, for the underground floor count, laid out the same way as
                    // the first.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Label for the underground floor count.
                        Text(
                            text = "电梯地下楼层：",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                        )
                        // Color(0) is fully transparent, so this character takes up space but is
                        // not seen. This label has 7 characters and the first row's label has 8,
                        // so the hidden 8th character lines up this row's input box with the one
                        // above.
                        Text(
                            text = "电",
                            color = Color(0),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                        )
                        // Input slot with the same size as the first row's, so the two boxes
                        // match.
                        Box(
                            modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                .width(ConvertUtils.value2dp(R.dimen.dp_40).dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // White rounded frame drawn behind the transparent field, same as
                            // above.
                            Box(
                                modifier = Modifier.fillMaxWidth()
                                    .height(ConvertUtils.value2dp(R.dimen.dp_10).dp).border(
                                        1.dp,
                                        Color(0xFF44465C),
                                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                                    .background(
                                        Color.White,
                                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                            )
                            // The field fills the slot so taps anywhere in it reach the input.
                            Box(modifier = Modifier.fillMaxSize()) {
                                // Same filter as the total floor field, but the range is 0 to 9.
                                // So "7" is kept, "12" clears the field to "", and "-1" clears it
                                // because it is below zero.
                                TextField(
                                    value = mViewModel.mUndergroundFloorData.value,
                                    onValueChange = { newValue: String ->
                                        val floorNumber = newValue.toIntOrNull()
                                        mViewModel.mUndergroundFloorData.value = if (floorNumber == null || floorNumber < 0 || floorNumber > 9 ) {
                                            // 非法输入,用户可能输入了非数字或超出范围的值
                                            ""
                                        } else {
                                            // The unparsed text is stored, so "08" stays "08".
                                            newValue
                                        }
                                    },
                                    textStyle = TextStyle(Color.Black,
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                                    ),
                                    placeholder = {
                                        Text(
                                            text = "0-9",
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                                            color = Color.Gray
                                        )
                                    },
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Phone
                                    ),
                                    colors = TextFieldDefaults.textFieldColors(
                                        backgroundColor = Color(0x00FFFFFF),
                                        focusedIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        errorIndicatorColor = Color.Transparent
                                    ),
                                )
                            }
                        }
                        // Gap between the input and the unit label.
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                        // Unit label for the underground count.
                        Text(
                            text = "层",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                        )
                        // Gap before this row's help icon.
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                        // Uses the underground-specific handler factory. Like the first row, it is
                        // evaluated during composition and its result handles the tap.
                        Image(
                            painter = painterResource(R.drawable.change_floor_dialog_help),
                            contentDescription = "",
                            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                .clickable(onClick = ShowChangeFloorHelpDialogFromUnderground(mViewModel)),
                        )
                    }
                    // Yellow warning asking the user to confirm the values and to make sure the
                    // elevator is at its lowest floor before learning starts.
                    Text(
                        text = "学习开始前，请确认以上信息是否正确，并检查当前电梯是否处于最底层？如果设置不对请进行修改，并前往最底层！",
                        color = Color(0xFFFFFF61),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                    )
                    // Spacing between the warning and the button row.
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                }
                // Button row with a fixed height and side and bottom padding. The weighted
                // children below split its width.
                Row(modifier = Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_7).dp
                )
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // The two button slots weigh 1 each and the gap weighs 0.02. For example, a
                    // 1000 px row gives each slot about 495 px and the gap about 10 px.
                    Box(modifier = Modifier.fillMaxHeight().weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // Outlined, fixed-size cancel button, centered in its weighted slot.
                        Box(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_11).dp).width(ConvertUtils.value2dp(R.dimen.dp_41).dp).border(
                            1.dp,
                            Color(0xFF409EFE),
                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                            .clickable {
                                // Cancel only hides the dialog. It does not reset mFloorData or
                                // mUndergroundFloorData, so any edits stay in the view model.
                                mViewModel.mChangeFloorDialog.value = false
                            }, contentAlignment = Alignment.Center){
                            Text(text = "取消",
                                color = Color(0xFFFFFFFF),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                        }
                    }
                    // Narrow spacer separating the two button slots.
                    Box(modifier = Modifier.weight(0.02f))
                    // Slot for the confirm button, with the same weight as the cancel slot.
                    Box(modifier = Modifier.fillMaxHeight().weight(1f),
                        contentAlignment = Alignment.Center
                        ) {
                        // Filled confirm button. ChangeFloorOrShowOffline(mViewModel) is evaluated
                        // during composition to produce its click handler. This dialog does not
                        // clear mChangeFloorDialog here itself.
                        Box(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_11).dp).width(ConvertUtils.value2dp(R.dimen.dp_41).dp).background(
                            Color(0xFF409EFE),
                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                            .clickable(onClick = ChangeFloorOrShowOffline(mViewModel)), contentAlignment = Alignment.Center){
                            // Label of the confirm button, which saves the edits and starts
                            // learning.
                            Text(text = "修改并开始 ",
                                color = Color(0xFFFFFFFF),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                        }
                    }

                }
            }
        }
    }
}
