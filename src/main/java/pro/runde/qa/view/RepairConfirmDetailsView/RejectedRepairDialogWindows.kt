/*
 * Draws a modal dialog where the user types a reason for rejecting a repair. The dialog keeps no
 * state of its own and works only through RepairConfirmDetailsViewModel. Every close path here
 * (back press, a tap outside, the close icon and the cancel button) writes false to
 * mRejectedRepairWindows. The typed text lives in mRejectedRepairContents and stays there after
 * closing, since nothing in the dialog resets it. The confirm button hands off to
 * abandonRepairDialogAffirm, and all sizes come from dimension resources passed through
 * ConvertUtils.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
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

/**
 * Everything this composable shows or changes goes through mRejectedRepairWindows and
 * mRejectedRepairContents on the passed view model.
 */
@Composable
fun rejectedRepairDialogWindows(mViewModel: RepairConfirmDetailsViewModel) {
    var dialogWidth = ConvertUtils.value2dp(R.dimen.dp_192).dp
    // onDismissRequest runs on back press or a tap outside the dialog, and does the same as the
    // close icon and the cancel button.
    Dialog(onDismissRequest = { mViewModel.mRejectedRepairWindows.value = false }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                .padding(ConvertUtils.value2dp(R.dimen.dp_7).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            // The header uses SpaceBetween, and the empty leading Text has zero width. So the
            // title sits between the left edge and the close icon: about mid-width, shifted left
            // by half the icon's width.
            Row(modifier = Modifier
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top){
                Text(text = "", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Text(text = "驳回理由", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Image(
                    painter = painterResource(id = R.drawable.register_close),
                    contentDescription = "",
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp).clickable {
                        mViewModel.mRejectedRepairWindows.value = false
                    }
                )
            }

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_78).dp)
                .background(
                    Color(0xFFF5F5F5),
                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                ), contentAlignment = Alignment.TopStart){
                // This is a controlled field: it shows mRejectedRepairContents and writes every
                // edit straight back. Without the write-back, keystrokes would not appear. The
                // transparent background and indicator colors remove the Material fill and
                // underline, so the grey Box behind the field serves as the input area.
                TextField(
                    value = mViewModel.mRejectedRepairContents.value,
                    onValueChange = {string ->
                        mViewModel.mRejectedRepairContents.value = string
                                    },
                    textStyle = TextStyle(color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                    placeholder = {

                    },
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
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            // The row is split by weights 1 : 0.3 : 1, so each button slot gets 1/2.3 of the width
            // (about 43%) and the gap about 13%. Each button has a fixed width and is centered in
            // its slot.
            Row(modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                Box(modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                    contentAlignment = Alignment.Center){
                    Box(modifier = Modifier
                        .fillMaxHeight()
                        .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                        .background(Color(0xFFFF9B27), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                        .clickable {
                            // Cancel submits nothing; it only clears the visibility flag.
                            mViewModel.mRejectedRepairWindows.value = false
                        }, contentAlignment = Alignment.Center) {
                        Text(text = "取消", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    }
                }
                Box(modifier = Modifier
                    .weight(0.3f))
                Box(modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                    contentAlignment = Alignment.Center){
                    Box(modifier = Modifier
                        .fillMaxHeight()
                        .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                        .background(Color(0xFF409EFE), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                        .clickable {
                            // Confirm does not touch mRejectedRepairWindows here, so whether the
                            // dialog closes after submitting is up to abandonRepairDialogAffirm.
                            mViewModel.abandonRepairDialogAffirm()
                        }, contentAlignment = Alignment.Center) {
                        Text(text = "确认提交", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    }
                }
            }
        }
    }
}
