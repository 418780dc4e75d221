/*
 * Holds two button labels, "完成" (finish) and "重新开始学习" (restart learning). Each is a private
 * composable lambda exposed through its own wrapper: lambda_1 for finish and lambda_2 for restart.
 * Each wrapper carries its own fixed key.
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

internal object ComposableSingletonsLearningStatue4Kt {
    /**
     * Uses White text at the sp_5 size like the other labels here, so only the text differs
     * between them.
     */
    private val finishText: @Composable RowScope.() -> Unit = {
        Text(
            text = "完成",
            style = TextStyle(
                Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        )
    }

    private val restartLearningText: @Composable RowScope.() -> Unit = {
        Text(
            text = "重新开始学习",
            style = TextStyle(
                Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        )
    }

    // Button contents, wrapped under fixed composable keys
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-985540829, false, finishText) as Function3<RowScope, Composer, Int, Unit>

    /**
     * The cast to Function3 of RowScope, Composer and Int is not checked for its type arguments at
     * runtime because of generic erasure. The annotation only silences the unchecked-cast warning.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-985540434, false, restartLearningText) as Function3<RowScope, Composer, Int, Unit>
}
