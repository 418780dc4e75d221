/*
 * Wraps a RetrievePasswordActivity as a no-argument callback that closes that activity.
 */
package pro.runde.qa.activity

class FinishActivityAction(private val activity: RetrievePasswordActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
