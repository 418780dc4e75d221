/*
 * Wraps SelectElevatorContent in EnterAnimation; on each composition a new content object is built
 * with the same controller and invoked inside that block.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation

class SelectElevatorEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnterAnimation { SelectElevatorContent(navController = navController)() }
    }
}
