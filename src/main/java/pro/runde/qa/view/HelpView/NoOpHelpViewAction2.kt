/*
 * Another singleton no-op Function0<Unit>; calling it has no effect and returns Unit.
 */
package pro.runde.qa.view.HelpView

object NoOpHelpViewAction2 : Function0<Unit> {
    override fun invoke() {}
}
