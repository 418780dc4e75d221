/*
 * Shows the text "apply to other elevators" in white as composable content that needs a RowScope
 * receiver, and lambda_10 in ComposableSingletonsLearningFloorViewKt holds this same instance.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * The font size is the number that ConvertUtils.value2sp returns for the resource id R.dimen.sp_5,
 * read as sp, and every label in this package uses it.
 */
internal val applyToOtherElevatorsLabel: @Composable RowScope.() -> Unit = {
    Text(text = "应用到其他电梯", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))

}
