/*
 * Shows the account selection screen inside the enter animation as a navigation destination.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.SelectAccountView.SelectAccountView

class SelectAccountRoute(
    val navController: NavHostController
) {
    /**
     * Only the controller reaches the view, and the back stack entry supplies nothing here.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) { EnterAnimation {
        SelectAccountView(navController)
    } }
}
