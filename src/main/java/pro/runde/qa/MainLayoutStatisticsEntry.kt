/*
 * Shows StatisticsView inside EnterAnimation using only the controller captured at construction,
 * so the screen reads no route arguments from the back-stack entry.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.StatisticsView.StatisticsView

class MainLayoutStatisticsEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        EnterAnimation {
            StatisticsView(navController)
        }
    }
}
