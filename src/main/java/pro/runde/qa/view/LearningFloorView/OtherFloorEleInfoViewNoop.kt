/*
 * Do-nothing callback for places that need a no-argument action.
 */
package pro.runde.qa.view.LearningFloorView

object OtherFloorEleInfoViewNoop : Function0<Unit> {
    override fun invoke() {

    }
}
