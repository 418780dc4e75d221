/*
 * Defines a singleton no-argument action whose invoke does nothing.
 */
package pro.runde.qa.view.MaintenanceSchemeView

object State4ViewAction20 : () -> Unit {
    override fun invoke() {
    }
}
