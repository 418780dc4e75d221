/*
 * Shows OtherFloorEleInfoView inside EnterAnimation, forwarding the controller and three optional
 * string arguments read from the back-stack entry: "deviceId", "elevatorId" and "elevatorName".
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.LearningFloorView.OtherFloorEleInfoView

class MainLayoutOtherFloorEleInfoEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnterAnimation {
            // None of these is asserted non-null, so each argument arrives as null if its key or
            // the bundle is missing.
            OtherFloorEleInfoView(
                navController,
                backStackEntry.arguments?.getString("deviceId"),
                backStackEntry.arguments?.getString("elevatorId"),
                backStackEntry.arguments?.getString("elevatorName")
            )
        }
    }
}
