/*
 * Singleton no-op click callback: invoking it does nothing.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

private object EmptyClickAction : () -> Unit {
    override fun invoke() {
    }
}
