/*
 * Singleton () -> Unit whose invoke does nothing, for callbacks that need no action.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

internal object NoOpAction:Function0<Unit>{

    override fun invoke() {

        // Intentionally does nothing

    }

}
