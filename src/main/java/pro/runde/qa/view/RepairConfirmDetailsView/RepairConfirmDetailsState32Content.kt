/*
 * Provides three small text composables for the repair confirmation details screen: a light
 * placeholder for the repair description field, and the labels for the reject and submit buttons.
 * Their sizes come from the app's dimension resources.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// 维修说明输入框的提示文字
@Composable
fun RepairDescPlaceholder() {
    Text(
        text = "请输入维修说明",
        style = TextStyle(color = Color(0xFFE5E5E5), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
    )
}

// 驳回按钮文字
@Composable
fun RejectButtonContent() {
    // The button labels use sp_4 while the placeholder uses sp_5, so label size and input hint
    // size can be tuned separately.
    Text(text = "驳回", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp))
}

// 签字提交按钮文字
@Composable
fun UploadButtonContent() {
    Text(text = "提交", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp))
}
