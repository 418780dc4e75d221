/*
 * Shows a modal dialog where the user types a reason for abandoning a repair, then either cancels
 * or submits it. All state lives in MaintenanceSchemeViewModel: mAbandonRepairWindows is set to
 * false by dismissal and by the cancel button, and mAbandonRepairContents holds the typed text.
 * Submission is handed to abandonRepairDialogAffirm, and this composable does not close the dialog
 * itself on submit. Every size comes from a dimension resource converted through ConvertUtils, so
 * the layout follows those resources rather than fixed numbers.
 */
package pro.runde.qa.view.MaintenanceSchemeView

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
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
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
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Builds the dialog from the view model's state and reads mAbandonRepairContents on each
 * recomposition. It changes state only by writing the view model's fields or calling
 * abandonRepairDialogAffirm.
 */
@Composable
fun abandonRepairDialogWindows(mViewModel: MaintenanceSchemeViewModel){
    val mBoxHeight = ConvertUtils.value2dp(R.dimen.dp_192).dp

    // Tapping outside the dialog or pressing back clears mAbandonRepairWindows, and the typed
    // reason stays in mAbandonRepairContents.
    Dialog(onDismissRequest = {
        mViewModel.mAbandonRepairWindows.value = false
    }) {
        // A white rounded card with the same padding on every side, stacking the header, the input
        // area and the buttons from top to bottom.
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
            .padding(ConvertUtils.value2dp(R.dimen.dp_7).dp)) {

            // With SpaceBetween and three children, the first child goes to the start, the close
            // icon to the end, and the title between them.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // An empty Text fills the start slot so that SpaceBetween has something to place
                // at the start edge and the title sits between it and the icon. Since this Text
                // has no width and the icon does, the title is not exactly centred.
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

                // The close icon is drawn at the same size as the card padding, and its content
                // description is empty.
                Image(
                    painter = painterResource(id = R.drawable.register_close),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
            }

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))

            // A grey rounded box of fixed height frames the text field below it.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_78).dp)
                .background(
                    Color(0xFFF5F5F5),
                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                )){
                // The text is held in mViewModel.mAbandonRepairContents, so what the user typed
                // survives recomposition and is still there for abandonRepairDialogAffirm. The
                // keyboard is set to the text type, since the prompt asks for free text.
                TextField(
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    value = mViewModel.mAbandonRepairContents.value,
                    onValueChange = {
                        mViewModel.mAbandonRepairContents.value = it
                    },
                    placeholder = {
                        Text(text = "请输入")
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))

            // In this button row, the two weight 1f slots and the 0.3f gap split the width 1 : 0.3
            // : 1. On a 460 px row, for example, each slot gets 200 px and the gap gets 60 px.
            // Each button has a fixed width and is centred in its slot.
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp),
                horizontalArrangement = Arrangement.Start) {
                Box(modifier = Modifier.fillMaxHeight().weight(1f),
                    contentAlignment = Alignment.Center){
                    Box(modifier = Modifier
                        .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                        .fillMaxHeight()
                        .background(
                            Color(0xFFFF9B27),
                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .clickable {
                            // Cancel only hides the dialog and does not reset
                            // mAbandonRepairContents, so the same text appears again if the dialog
                            // is reopened.
                            mViewModel.mAbandonRepairWindows.value = false
                        },
                        contentAlignment = Alignment.Center){
                        Text(
                            text = "取消",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }

                Box(modifier = Modifier.weight(0.3f))

                Box(modifier = Modifier.fillMaxHeight().weight(1f),
                    contentAlignment = Alignment.Center){
                    Box(modifier = Modifier
                        .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                        .fillMaxHeight()
                        .background(
                            Color(0xFF409EFE),
                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .clickable {
                            // Submit calls abandonRepairDialogAffirm and nothing else. Any use of
                            // the text and any hiding of the dialog is left to that call, since
                            // this click does not change mAbandonRepairWindows.
                            mViewModel.abandonRepairDialogAffirm()
                        },
                        contentAlignment = Alignment.Center){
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
