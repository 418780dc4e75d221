/*
 * Holds the "退出学习" (exit learning) button label. Because it lives in an object, the lambda is
 * built once on first access, and every caller shares that instance through lambda_1, which wraps
 * it under a fixed key.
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

internal object ComposableSingletonsLearningStatue3Kt {
    /**
     * Uses the same sp_5 size source as the specification label, but full-opacity White instead of
     * alpha 0.7.
     */
    private val exitLearningText: @Composable RowScope.() -> Unit = {
        Text(
            text = "退出学习",
            style = TextStyle(
                Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        )
    }

    // Button content, wrapped under a fixed composable key
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-985541247, false, exitLearningText) as Function3<RowScope, Composer, Int, Unit>
}
