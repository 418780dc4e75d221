package pro.runde.qa.view.InsMaintenanceSchemeView

/**
 * Private callback object that does nothing when invoked, usable only here.
 */
private object State4Empty13 : () -> Unit {
    override fun invoke() {
        // void empty/noop
    }
}
