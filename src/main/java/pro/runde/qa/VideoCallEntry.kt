/*
 * Shows VideoCallView inside EnterAnimation, passing the navigation controller and the fromSos,
 * deviceCode and mSosId route arguments as strings.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.VideoCallView.VideoCallView

class VideoCallEntry(private val navController: NavHostController){
    @Composable
    operator fun invoke(backStackEntry:NavBackStackEntry){
        EnterAnimation{
            var fromSos = backStackEntry.arguments?.getString("fromSos")
            var deviceCode = backStackEntry.arguments?.getString("deviceCode")
            var mSosId = backStackEntry.arguments?.getString("mSosId")
            // Each !! throws NullPointerException when that argument is missing, so every route
            // here must supply all three.
            VideoCallView(navController = navController, fromSos!!, deviceCode!!, mSosId!!)
        }
    }
}
