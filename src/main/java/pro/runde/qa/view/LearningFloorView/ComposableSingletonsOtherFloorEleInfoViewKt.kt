/*
 * Keeps composable lambdas as fields of one singleton object, so each is built once and then
 * reused. composableLambdaInstance wraps each block with an integer key and a false flag. The cast
 * fixes each field's parameters: Composer and Int for lambda_1, plus RowScope for the two button
 * contents, or LazyItemScope for the three list rows. Those three rows share one layout and differ
 * only in their text.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Every field is a var, so reassigning one changes the content that every caller sees from then
 * on.
 */
object ComposableSingletonsOtherFloorEleInfoViewKt {
    /**
     * Wraps elevatorNameHint so it can be passed wherever a composable with no receiver is
     * expected.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -985541707, false,
        elevatorNameHint
    ) as Function2<Composer, Int, Unit>

    /**
     * Its RowScope receiver lets it fill Row-based content slots, such as a Button's.
     */
    internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -985540261, false,
        queryButtonContent
    ) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -985556885, false,
        useElevatorButtonContent
    ) as Function3<RowScope, Composer, Int, Unit>

    // List footer rows: loading, end of list and load error
    internal var lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -985555467, false,
        @Composable { _: LazyItemScope ->
            Box(
                Modifier.fillMaxWidth().height(50.dp),
                contentAlignment = Alignment.Center
            ) {
                // The size is ConvertUtils.value2sp of R.dimen.sp_5, read as sp, so editing that
                // dimension resizes all three rows.
                Text(
                    text = "\u52a0\u8f7d\u4e2d\u3002\u3002\u3002",
                    color = Color(0xFF909399),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Full width, a fixed 50.dp height and centred text match the other rows, so swapping one
     * footer for another keeps the list height the same.
     */
    internal var lambda_5: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -985563132, false,
        @Composable { _: LazyItemScope ->
            Box(
                Modifier.fillMaxWidth().height(50.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "\u5df2\u7ecf\u5230\u5e95\u5566",
                    color = Color(0xFF909399),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal var lambda_6: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -985561958, false,
        @Composable { _: LazyItemScope ->
            Box(
                Modifier.fillMaxWidth().height(50.dp),
                contentAlignment = Alignment.Center
            ) {
                // Only the text sets this row apart from lambda_4 and lambda_5.
                Text(
                    text = "--\u52a0\u8f7d\u9519\u8bef--",
                    color = Color(0xFF909399),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
