/*
 * A constraint block anchoring the element's top and start edges to its parent's top and start.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.constraintlayout.compose.ConstrainScope

private object TopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
