/*
 * Renders HeplView inside EnterAnimation, handing it the navigation controller; the back stack
 * entry is taken but its arguments are never read.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.HelpView.HeplView

class HelpEntry(private val navController: NavHostController){
    @Composable
    operator fun invoke(it:NavBackStackEntry){
        EnterAnimation{
            HeplView(navController = navController)
        }
    }
}
