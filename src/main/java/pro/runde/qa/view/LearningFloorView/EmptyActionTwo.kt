/*
 * A callable object whose invocation does nothing, usable as a no-op callback.
 */
package pro.runde.qa.view.LearningFloorView

private object EmptyActionTwo : () -> Unit {
    override fun invoke() {
    }
}
