/*
 * Provides a shared composable label, typed to run inside a Row scope, that shows the app's
 * sign-in string in white text.
 */
package pro.runde.qa.view.MaintenanceSignView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils

/**
 * The text and size are both looked up each time the lambda composes; the size comes from a
 * dimension resource passed through ConvertUtils.value2sp and then read as sp.
 */
public val signInLabel: @Composable() (RowScope.() -> Unit) = {
    Text(
        text = MyApplication.mAppContext.getString(R.string.sign_in),
        style = TextStyle(
            Color.White,
            ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
