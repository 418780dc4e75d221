/*
 * Wraps a NavController as a no-argument callback that leaves the current screen by popping the
 * back stack.
 */
package pro.runde.qa.view.SelectElevatorView

import androidx.navigation.NavController

internal class PopBackStackAction(private val navController: NavController): () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
