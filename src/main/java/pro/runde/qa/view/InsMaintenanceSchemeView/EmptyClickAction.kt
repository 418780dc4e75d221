/*
 * A click handler that does nothing, for wherever () -> Unit is required.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

object EmptyClickAction : () -> Unit {
    override fun invoke() {}
}
