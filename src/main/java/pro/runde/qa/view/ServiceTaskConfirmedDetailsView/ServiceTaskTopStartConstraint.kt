/*
 * Anchors a ConstraintLayout child to its parent's top-start corner, using the dp_7 dimension as
 * both margins.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

private object ServiceTaskTopStartConstraint : Function1<ConstrainScope, Unit> {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
        // Linking start rather than left keeps this margin on the leading side in right-to-left
        // layouts.
        scope.start.linkTo(scope.parent.start, margin = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
    }
}
