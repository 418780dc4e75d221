/*
 * Holds four composable lambdas that every caller shares, each built once when the object is
 * initialised: two gray prompts asking for the fault description and the repair opinion, and two
 * white button labels reading reject and approve. The Function2 values take only the Composer and
 * its change flags, while the Function3 values also take a RowScope so they fit a Row-style
 * content slot such as a button's.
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
public object `ComposableSingletons$RepairConfirmDetailsState12Kt` {
  /**
   * The false argument marks the lambda as not tracked for composableLambdaInstance, and the cast
   * to a plain function type is what the UNCHECKED_CAST suppression covers.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-985530822, false,
  @Composable {
    val primary: Color = Color(0xFFE5E5E5)
    Text(text = "请输入故障描述内容", style = TextStyle(color = primary, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
  }) as Function2<Composer, Int, Unit>


  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-985534591, false,
  @Composable {
    val primary: Color = Color(0xFFE5E5E5)
    Text(text = "请输入故障维修意见", style = TextStyle(color = primary, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp))
  }) as Function2<Composer, Int, Unit>


  // Button content: the RowScope receiver is not used
  internal val lambda_3: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-985541883, false,
      @Composable { _: RowScope ->

    Text(text = "驳回", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp))
  }) as Function3<RowScope, Composer, Int, Unit>


  /**
   * Same shape as lambda_3, labelled approve instead of reject.
   */
  internal val lambda_4: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-985541212, false,
      @Composable { _: RowScope ->

    Text(text = "通过", style = TextStyle(color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp))
  }) as Function3<RowScope, Composer, Int, Unit>


}
