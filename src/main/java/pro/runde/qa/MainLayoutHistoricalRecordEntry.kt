/*
 * Composable destination content that shows HistoricalRecordView inside EnterAnimation, passing
 * the controller plus the "eleId" and "elevatorName" arguments.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.LearningFloorView.HistoricalRecordView

class MainLayoutHistoricalRecordEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnterAnimation {
            // Unlike the details entry, these arguments are not asserted, so a missing bundle or
            // key reaches the view as null.
            HistoricalRecordView(
                navController,
                backStackEntry.arguments?.getString("eleId"),
                backStackEntry.arguments?.getString("elevatorName")
            )
        }
    }
}
