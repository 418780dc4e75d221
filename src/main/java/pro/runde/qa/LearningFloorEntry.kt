/*
 * Shows the learning floor screen inside EnterAnimation, reading deviceId, isInit, id and eleName
 * from the back stack entry's route arguments.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.LearningFloorView.LearningFloorView

class LearningFloorEntry(private val navController: NavHostController){
    @Composable
    operator fun invoke(backStackEntry:NavBackStackEntry){
        EnterAnimation{
            var deviceId = backStackEntry.arguments?.getString("deviceId")
            var isInit = backStackEntry.arguments?.getString("isInit")
            var id = backStackEntry.arguments?.getString("id")
            var eleName = backStackEntry.arguments?.getString("eleName")
            // Values pass through nullable, so a missing argument reaches the view as null rather
            // than throwing.
            LearningFloorView(navController = navController, deviceId, isInit, id, eleName)
        }
    }
}
