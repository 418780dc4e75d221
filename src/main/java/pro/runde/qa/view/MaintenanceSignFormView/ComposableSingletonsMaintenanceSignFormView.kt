/*
 * Holds two reusable composable lambdas for the maintenance sign form: a white submit label and a
 * light grey hint for note input. Both share one font size taken from the same dimension resource.
 */
package pro.runde.qa.view.MaintenanceSignFormView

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
 * The RowScope receiver means this can only be invoked inside a row-scoped slot, such as a
 * Material button's content.
 */
val rowScope_Text1: @Composable RowScope.() -> Unit = {
    Text(MyApplication.mAppContext.getString(R.string.submit),
        style = TextStyle(
            color = Color.White,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )


}
/**
 * The string is read through the application context whenever this composes.
 */
val funView_Text2: @Composable() () -> Unit = {
    Text(MyApplication.mAppContext.getString(R.string.input_note_content),
        style = TextStyle(
            color = Color(0xFFC0C4CC),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}
