/*
 * Holds two button labels, "重新开始学习" (restart learning) and "从退出楼层开始学习" (start learning from the
 * exited floor). They are exposed as lambda_1 and lambda_2, each wrapped under its own fixed key.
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

internal object ComposableSingletonsLearningStatue8Kt {
    /**
     * Has the same text as the restart label in ComposableSingletonsLearningStatue4Kt, but it is a
     * separate lambda under a different key, so the two are distinct instances.
     */
    private val restartLearningText: @Composable RowScope.() -> Unit = {
        Text(
            text = "重新开始学习",
            style = TextStyle(
                Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        )
    }

    /**
     * The Text gets no maxLines or overflow setting. By Text defaults, this longer label wraps
     * onto more lines within the row instead of being cut.
     */
    private val resumeFromExitFloorText: @Composable RowScope.() -> Unit = {
        Text(
            text = "从退出楼层开始学习",
            style = TextStyle(
                Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        )
    }

    // Button contents, wrapped under fixed composable keys
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-985540980, false, restartLearningText) as Function3<RowScope, Composer, Int, Unit>

    /**
     * lambda_1 and lambda_2 differ only in the label they wrap. Callers pick one by name, so
     * swapping them swaps the shown text.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-985538766, false, resumeFromExitFloorText) as Function3<RowScope, Composer, Int, Unit>
}
