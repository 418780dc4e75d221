/*
 * A callback that does nothing, usable wherever a () -> Unit is expected.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
