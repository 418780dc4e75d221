/*
 * Wraps finishing the register activity as a close callback with no arguments.
 */
package pro.runde.qa.activity

private class RegisterCloseAction(private val activity: RegisterActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
