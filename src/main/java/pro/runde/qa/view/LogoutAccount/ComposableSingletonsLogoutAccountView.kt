/*
 * Holds three prebuilt composable lambdas for the logout-account screen. Two of them show
 * GlobalValue.phone and GlobalValue.userName as text in one fixed colour. The third, a RowScope
 * lambda, shows a white confirm label, and all three get their font size from R.dimen.sp_5 through
 * ConvertUtils.value2sp.
 */
package pro.runde.qa.view.LogoutAccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * GlobalValue.phone is read each time the lambda runs, not captured when the value is declared.
 */
internal val `lambda-1`: @Composable () -> Unit = {
    Text(
        text = GlobalValue.phone,
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
        )
    )
}
internal val `lambda-2`: @Composable () -> Unit = {
    Text(
        text = GlobalValue.userName,
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
        )
    )
}
/**
 * The RowScope receiver lets this be passed where row-scoped slot content is expected, such as a
 * button's content.
 */
internal val `lambda-3`: @Composable RowScope.() -> Unit = {
    Text(  text = "确认", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)  )
}
