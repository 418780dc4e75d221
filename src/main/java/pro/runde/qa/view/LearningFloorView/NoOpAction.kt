/*
 * A shared callback that does nothing, for places that need an action.
 */
package pro.runde.qa.view.LearningFloorView

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
