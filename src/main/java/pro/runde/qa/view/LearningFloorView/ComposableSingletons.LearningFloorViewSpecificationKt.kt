/*
 * Holds the content of a button labeled "关闭/打开 说明" (close/open instructions) as one composable
 * lambda. lambda_1 wraps that lambda under a fixed key. It exposes it as a Function3 of RowScope,
 * Composer and Int.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

internal object ComposableSingletonsLearningFloorViewSpecificationKt {
    /**
     * The color is White at alpha 0.7, so this label is 70% opaque and dimmer than the plain White
     * labels. The font size comes from the sp_5 dimension through ConvertUtils.value2sp, and the
     * result is applied as sp.
     */
    private val specificationText: @Composable RowScope.() -> Unit = {
        Text(
            text = "关闭/打开 说明",
            style = TextStyle(
                Color.White.copy(alpha = 0.7f),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        )
    }

    // Button content, wrapped under a fixed composable key
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-985536389, false, specificationText) as Function3<RowScope, Composer, Int, Unit>
}
