/*
 * Defines a row-scoped composable lambda that shows the R.string.re_maintenance text in white. Its
 * font size is converted from the R.dimen.sp_5 dimension resource into sp.
 */
package pro.runde.qa.view.MaintenanceRejectedView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils

@JvmField
val lambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = MyApplication.mAppContext.getString(R.string.re_maintenance),
        style = TextStyle(
            color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
