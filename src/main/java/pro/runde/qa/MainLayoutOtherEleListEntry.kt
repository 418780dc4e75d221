/*
 * Shows OtherEleListView inside EnterAnimation for the record named by the back-stack entry's
 * "recordId" argument.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.LearningFloorView.OtherEleListView

class MainLayoutOtherEleListEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnterAnimation {
            // The !! throws during composition when "recordId" or the whole arguments bundle is
            // absent.
            OtherEleListView(navController, backStackEntry.arguments?.getString("recordId")!!)
        }
    }
}
