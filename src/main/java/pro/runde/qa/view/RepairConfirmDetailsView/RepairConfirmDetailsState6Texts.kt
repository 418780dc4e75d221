/*
 * Holds one private composable lambda, created once in a top-level val under a fixed key, that
 * draws text asking for the fault description in light grey 0xFFE5E5E5 at the sp_5 size.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// Placeholder text for the fault description input.
private val lambda_1 =
    androidx.compose.runtime.internal.composableLambdaInstance(
        -985535132,
        false,
        @Composable {
            androidx.compose.material.Text(
                "请输入故障描述内容",
                style = TextStyle(
                    color = androidx.compose.ui.graphics.Color(0xFFE5E5E5),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            )
        }
    )
