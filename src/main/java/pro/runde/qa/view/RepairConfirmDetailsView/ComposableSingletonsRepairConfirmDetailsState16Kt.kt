/*
 * Provides five shared composable lambdas, each created once when the object first loads and
 * reused on every composition. Two take only the Composer and change flags and render gray prompts
 * for the fault description and the repair opinion; two take a RowScope receiver, which they
 * ignore, and render white reject and approve labels for buttons. Callers pick a value by its
 * field name.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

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

@Suppress("UNCHECKED_CAST")
public object `ComposableSingletons$RepairConfirmDetailsState16Kt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-985530831, false,
  @Composable {
    val primary: Color = Color(0xFFE5E5E5)
    // Prompt text is opaque light gray 0xFFE5E5E5 at the sp_5 size, while the button labels below
    // use the smaller-named sp_4 resource.
    Text(text = "请输入故障描述内容", style = TextStyle(color = primary, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
  }) as Function2<Composer, Int, Unit>


  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-985534472, false,
  @Composable {
    val primary: Color = Color(0xFFE5E5E5)
    Text(text = "请输入故障维修意见", style = TextStyle(color = primary, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
  }) as Function2<Composer, Int, Unit>


  // Button content: the RowScope receiver is not used
  internal val lambda_3: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-985541764, false,
      @Composable { _: RowScope ->

    Text(text = "驳回", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp))
  }) as Function3<RowScope, Composer, Int, Unit>


  internal val lambda_4: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-985541213, false,
      @Composable { _: RowScope ->

    Text(text = "通过", style = TextStyle(color = Color(0xFFFFFFFF), fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp))
  }) as Function3<RowScope, Composer, Int, Unit>


}
