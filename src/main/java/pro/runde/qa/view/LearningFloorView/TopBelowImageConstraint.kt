/*
 * A constraint block that places the element's top below the bottom of the given reference. The
 * margin is ConvertUtils.value2sp applied to the dp_7 dimension resource, then used as dp.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

private class TopBelowImageConstraint(private val img: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(img.bottom, margin = ConvertUtils.value2sp(R.dimen.dp_7).dp)
    }
}
