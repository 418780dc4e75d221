/*
 * Shows RescueSignView inside EnterAnimation with only the navigation controller; no arguments are
 * read from the back stack entry.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.RescueSignView.RescueSignView

class RescueSignEntry(private val navController: NavHostController){
    @Composable
    operator fun invoke(backStackEntry:NavBackStackEntry){
        EnterAnimation{
            RescueSignView(navController = navController)
        }
    }
}
