/*
 * Shows HistoricalRecordDetailsView inside EnterAnimation, reading "eleId" and "elevatorName" from
 * the back-stack entry's arguments and passing them on with the controller.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.LearningFloorView.HistoricalRecordDetailsView

class MainLayoutHistoricalRecordDetailsEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnterAnimation {
            // The !! assertions throw NullPointerException during composition if either argument
            // is missing, so the route has to supply both.
            HistoricalRecordDetailsView(
                navController,
                backStackEntry.arguments?.getString("eleId")!!,
                backStackEntry.arguments?.getString("elevatorName")!!,
            )
        }

    }
}
