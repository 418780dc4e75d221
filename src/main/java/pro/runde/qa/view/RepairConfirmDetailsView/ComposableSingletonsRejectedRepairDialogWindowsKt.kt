/*
 * Keeps one composable lambda, built once on first use of the object, that shows a gray prompt
 * asking the user to enter the rejection reason.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Suppress("UNCHECKED_CAST")
public object `ComposableSingletons$RejectedRepairDialogWindowsKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-985530633, false,
  @Composable {
    val primary: Color = Color(0xFFE5E5E5)
    // Font size comes from the sp_5 dimension resource passed through ConvertUtils.value2sp, then
    // read as sp.
    Text(text = "请输入驳回理由", style = TextStyle(color = primary, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
  }) as Function2<Composer, Int, Unit>


}
