/*
 * A no-argument callback that does nothing when invoked.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

internal data object NoOpAction : () -> Unit {

    override fun invoke() {
        // Do nothing
    }

}
