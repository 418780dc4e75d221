/*
 * Singleton zero-argument callback whose invocation does nothing, usable wherever a
 * Function0<Unit> is expected.
 */
package pro.runde.qa.view.HelpView

object NoOpHelpViewAction1 : Function0<Unit> {
    override fun invoke() {}
}
