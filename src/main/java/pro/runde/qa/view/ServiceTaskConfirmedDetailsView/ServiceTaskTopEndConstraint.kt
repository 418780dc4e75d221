/*
 * Anchors a ConstraintLayout child to its parent's top-end corner, using the dp_7 dimension as
 * both margins.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * As a Function1 on ConstrainScope, it can be passed straight to constrainAs as the constraint
 * block.
 */
private object ServiceTaskTopEndConstraint : Function1<ConstrainScope, Unit> {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
        scope.end.linkTo(scope.parent.end, margin = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
    }
}
