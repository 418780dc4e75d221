/*
 * A no-argument lambda that does nothing, for any slot needing a () -> Unit callback.
 */
package pro.runde.qa.view.RescueSignView

internal val RescueSignViewEmptyAction: () -> Unit = {
}
