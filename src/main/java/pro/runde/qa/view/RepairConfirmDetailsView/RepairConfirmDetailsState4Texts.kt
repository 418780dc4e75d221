/*
 * Holds seven private composable lambdas, each kept in a top-level val so a single instance is
 * created and reused. Four are white labels at the sp_3 size, one is a dp_20-wide spacer, and two
 * are sp_4 labels with RowScope receivers, one red and one white.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// Composable contents registered under fixed group keys.
private val lambda_1 =
    androidx.compose.runtime.internal.composableLambdaInstance(
        -985535601,
        false,
        @Composable {
            // A white label meaning initialization error.
            androidx.compose.material.Text(
                "初始化错",
                color = androidx.compose.ui.graphics.Color(0xFFFFFFFF),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_3).sp
            )
        }
    )

/**
 * The string starts with a line break, so this white sp_3 label renders an empty first line with
 * its text, meaning linkage error, on the second.
 */
private val lambda_2 =
    androidx.compose.runtime.internal.composableLambdaInstance(
        -985545233,
        false,
        @Composable {
            androidx.compose.material.Text(
                "\n联动错",
                color = androidx.compose.ui.graphics.Color(0xFFFFFFFF),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_3).sp
            )
        }
    )

/**
 * A white label meaning missed send.
 */
private val lambda_3 =
    androidx.compose.runtime.internal.composableLambdaInstance(
        -985547037,
        false,
        @Composable {
            androidx.compose.material.Text(
                "漏发送",
                color = androidx.compose.ui.graphics.Color(0xFFFFFFFF),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_3).sp
            )
        }
    )

/**
 * A white label meaning drawing error.
 */
private val lambda_4 =
    androidx.compose.runtime.internal.composableLambdaInstance(
        -985552559,
        false,
        @Composable {
            androidx.compose.material.Text(
                "绘图错",
                color = androidx.compose.ui.graphics.Color(0xFFFFFFFF),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_3).sp
            )
        }
    )

/**
 * Draws no text, only an empty horizontal gap dp_20 wide.
 */
private val lambda_5 =
    androidx.compose.runtime.internal.composableLambdaInstance(
        -985558592,
        false,
        @Composable {
            androidx.compose.foundation.layout.Spacer(
                modifier = androidx.compose.ui.Modifier.width(ConvertUtils.value2dp(R.dimen.dp_20).dp)
            )
        }
    )

/**
 * The RowScope receiver matches the content slot type of a Material Button. It draws a red
 * 0xFFFF0000 label, meaning repair unsatisfactory, reject, at sp_4.
 */
private val lambda_6 =
    androidx.compose.runtime.internal.composableLambdaInstance(
        -985562180,
        false,
        @Composable fun RowScope.() {
            androidx.compose.material.Text(
                "维修不妥，驳回",
                style = TextStyle(
                    color = androidx.compose.ui.graphics.Color(0xFFFF0000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                )
            )
        }
    )

/**
 * Same shape as lambda_6, but the text is white and means signature audit passed.
 */
private val lambda_7 =
    androidx.compose.runtime.internal.composableLambdaInstance(
        -985561886,
        false,
        @Composable fun RowScope.() {
            androidx.compose.material.Text(
                "签字审核通过",
                style = TextStyle(
                    color = androidx.compose.ui.graphics.Color(0xFFFFFFFF),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                )
            )
        }
    )
