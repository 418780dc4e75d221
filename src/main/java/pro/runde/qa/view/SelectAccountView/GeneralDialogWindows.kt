/*
 * Shows a modal confirmation dialog with a title row and two buttons, as a composable the caller
 * keeps on screen only while some state of its own is set. Every way out other than confirming
 * (system dismiss, the close icon and the left button) goes to closeDialog. The right button calls
 * only confirm, so the caller decides whether confirming also hides the dialog. All sizes and font
 * sizes come from dimension resources passed through ConvertUtils.
 */
package pro.runde.qa.view.SelectAccountView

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Holds no state of its own; the dialog is visible exactly as long as the caller keeps invoking
 * this composable.
 */
@Composable
fun GeneralDialogWindows(
    title       : String,
    closeDialog : ()->Unit,
    confirm     : ()->Unit
) {
    val topHeight  = ConvertUtils.value2dp(R.dimen.dp_192).dp
    val ctx     = LocalContext.current

    // A back press or an outside tap fires onDismissRequest, but Dialog does not hide itself, so
    // closeDialog must clear the caller's visibility state for the dialog to disappear.
    Dialog(onDismissRequest = { closeDialog() }) {
        // background comes before padding in the chain, so the white rounded fill also covers the
        // padded margin and the content sits inset inside it.
        Column(modifier              = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            Color.White,
                                            shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                        )
                                        .padding(ConvertUtils.value2dp(R.dimen.dp_7).dp),
               verticalArrangement   = Arrangement.Top,
               horizontalAlignment  = Alignment.Start) {
            // 标题
            Row (modifier = Modifier.fillMaxWidth(),horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top){
                // Zero-width placeholder: with SpaceBetween across three children it takes the
                // start slot, so the title lands midway between the row start and the close icon
                // instead of flush left.
                Text(
                    text = "", color = Color(0xFF000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Text(
                    text = title, color = Color(0xFF000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Tapping the close icon has the same effect as a system dismiss.
                Image(
                    painter = painterResource(id = R.drawable.register_close),
                    contentDescription = "",
                    modifier = Modifier.size( ConvertUtils.value2dp(R.dimen.dp_7).dp).clickable(onClick = { closeDialog() })
                )
            }
            Spacer(modifier =Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)) // 留白
            // Button row has a fixed height, and both buttons fill it through fillMaxHeight.
            Row ( modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                // 取消
                Box (modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f), contentAlignment = Alignment.Center){
                    // Fixed-width button centred in its weighted slot; if the slot is narrower
                    // than dp_109, the width is coerced down to the slot's constraint.
                    Box (modifier = Modifier
                        .fillMaxHeight()
                        .width(
                            ConvertUtils.value2dp(R.dimen.dp_109).dp
                        )
                        .background(
                            color = Color(0xFFFF9B27),
                            shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .clickable(onClick = { closeDialog() }), contentAlignment = Alignment.Center){

                        // The label is written as Unicode escapes, and tapping this button only
                        // calls closeDialog.
                        Text(text = "\u53d6\u6d88", color = Color(0xFFFFFFFF), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    }
                }
                // Gap slot: weights 1, 0.3 and 1 sum to 2.3, so on a 230 px row each button slot
                // gets 100 px and the gap gets 30 px.
                Box (modifier = Modifier.weight(0.3f))
                // 确认
                Box (modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f), contentAlignment = Alignment.Center){
                    // This button invokes only confirm and never closeDialog, so the dialog stays
                    // shown until the caller hides it.
                    Box (modifier = Modifier
                        .fillMaxHeight()
                        .width(
                            ConvertUtils.value2dp(R.dimen.dp_109).dp
                        )
                        .background(
                            color = Color(0xFF409EFE),
                            shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .clickable(onClick = { confirm() }), contentAlignment = Alignment.Center){

                        Text(text = "\u786e\u8ba4", color = Color(0xFFFFFFFF), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    }
                }
            }
        }
    }
}
