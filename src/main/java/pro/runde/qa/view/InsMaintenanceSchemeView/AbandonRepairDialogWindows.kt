/*
 * Shows a modal dialog where the user types a reason for abandoning a repair, then either cancels
 * or submits it. All state lives in the view model that is passed in. The boolean
 * mAbandonRepairWindows is set to false by back or outside dismissal, by the close icon and by the
 * cancel button. The text field reads and writes mAbandonRepairContents on every keystroke.
 * Submitting only calls abandonRepairDialogAffirm, and this code changes neither the flag nor the
 * text on that path. All sizes come from dimension resources converted through ConvertUtils.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun abandonRepairDialogWindows(mViewModel: InsMaintenanceSchemeViewModel) {
    ConvertUtils.value2dp(R.dimen.dp_192).dp
    // A Dialog stays on screen for as long as it is composed. Dismissing it here only clears the
    // flag, so the dialog closes only if whoever composes this function stops doing so when the
    // flag is false.
    Dialog(
        onDismissRequest = { mViewModel.mAbandonRepairWindows.value = false }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(color = Color.White, shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                .padding(ConvertUtils.value2dp(R.dimen.dp_7).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row (
                modifier =Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // With SpaceBetween and three children, this empty text acts as a start-side
                // placeholder. It pushes the title into the middle slot between itself and the
                // close icon. Removing it would pin the title to the start edge.
                Text(
                    text = "",
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Text(
                    text = "放弃维修理由",
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The close icon clears the same flag as dismissal and the cancel button. All
                // three ways out leave the typed reason in the view model.
                Image(painterResource(id = R.drawable.register_close), "",
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp).clickable {
                        mViewModel.mAbandonRepairWindows.value = false
                    }
                )
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // This fixed-height gray box holds the reason field. The field's own background is
            // fully transparent and all its indicator colors are transparent, so the box supplies
            // the visible gray area and no underline is drawn. The field is controlled: it shows
            // mAbandonRepairContents and writes each edit back. Without that write-back, every
            // keystroke would be replaced by the old value on the next recomposition.
            Box (
                modifier = Modifier.fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_78).dp)
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // 放弃维修理由输入框
                TextField(
                    value = mViewModel.mAbandonRepairContents.value,
                    onValueChange = { mViewModel.mAbandonRepairContents.value = it },
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text(text = "") },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        disabledIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                )
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // The button row has a fixed height, and both buttons fill it. Weights 1, 0.3 and 1
            // split the width so that each button cell gets 1/2.3, about 43%, and the gap gets
            // about 13%.
            Row(
                modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Cancel only hides the dialog through the flag. It does not clear the reason
                    // text.
                    Box(
                        modifier = Modifier.fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                color = Color(0xFFFF9B27),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable { mViewModel.mAbandonRepairWindows.value = false },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "取消",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
                // This empty weighted box exists only to create the gap between the two button
                // cells.
                Box(
                    modifier = Modifier.weight(0.3f)
                )
                Box(
                    modifier = Modifier.fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Each button has the same fixed width and is centered in its weighted cell,
                    // so the two buttons stay symmetric whatever the dialog width. Confirm
                    // delegates everything to abandonRepairDialogAffirm and does not touch the
                    // flag itself.
                    Box(
                        modifier = Modifier.fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                color = Color(0xFF409EFE),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable { mViewModel.abandonRepairDialogAffirm() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "确认提交",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
            }
        }
    }

}
