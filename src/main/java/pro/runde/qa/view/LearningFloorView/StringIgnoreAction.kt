/*
 * A callable object that accepts a string and ignores it.
 */
package pro.runde.qa.view.LearningFloorView

private object StringIgnoreAction : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
