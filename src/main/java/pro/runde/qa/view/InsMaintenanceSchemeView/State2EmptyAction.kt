/*
 * A singleton function object for callbacks, and calling it has no effect.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

object State2EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
