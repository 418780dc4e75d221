/*
 * Collects the learning floor view's labels and its input hint into one object, where each one is
 * a numbered field. Some fields hold their own inline lambdas, while others point at the top-level
 * label values declared in this package. As a result the same text can appear more than once:
 * lambda_1 and backLabel both show "back", and lambda_7, lambda_12, lambda_2 and lambda_4 all show
 * "use other floor information".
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

// Shared composable contents (button labels and input hint) of the learning floor view.
internal object ComposableSingletonsLearningFloorViewKt {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = "返回", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))

    }
    /**
     * This takes the instance of useOtherFloorInfoLabel2 when the object is first initialized, so
     * both names refer to one lambda.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = useOtherFloorInfoLabel2
    internal val lambda_3: @Composable RowScope.() -> Unit = relearnLabel
    internal val lambda_4: @Composable RowScope.() -> Unit = useOtherFloorInfoLabel3
    internal val lambda_5: @Composable RowScope.() -> Unit = relearnLabel2
    /**
     * This is the only field without a RowScope receiver, so it can be called outside a row.
     */
    internal val lambda_6: @Composable () -> Unit = inputHint
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(text = "使用其他楼层信息", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))

    }
    internal val lambda_8: @Composable RowScope.() -> Unit = {
        Text(text = "重新学习", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))

    }
    /**
     * It has the same text and color as inputHint, but its RowScope receiver lets it fill row
     * content slots.
     */
    internal val lambda_9: @Composable RowScope.() -> Unit = {
        Text(text = "请输入", style = TextStyle(color = Color(4290823372L), fontSize =
                ConvertUtils.value2sp(R.dimen.sp_5).sp))

    }
    internal val lambda_10: @Composable RowScope.() -> Unit = applyToOtherElevatorsLabel
    internal val lambda_11: @Composable RowScope.() -> Unit = restartFloorLearningLabel
    internal val lambda_12: @Composable RowScope.() -> Unit = useOtherFloorInfoLabel
}
