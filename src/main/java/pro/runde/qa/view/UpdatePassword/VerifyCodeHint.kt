/*
 * Fixed gray prompt for the verification code field.
 */
package pro.runde.qa.view.UpdatePassword

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * It uses the same color and ConvertUtils.value2sp sizing as the other hints in this package.
 */
internal val VerifyCodeHint: @Composable () -> Unit = {
    Text(
        "输入验证码",
        style = TextStyle(color = Color(0xFFC0C4CC), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
    )
}
