/*
 * A stateless singleton implementing () -> Unit whose invoke body is empty.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

object State32EmptyAction18 : () -> Unit {
    override fun invoke() {
    }
}
