/*
 * Wraps CheckBigPhotoContent in EnterAnimation, handing it the back-stack entry so that it can
 * read the "fileName" argument.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation

class CheckBigPhotoEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnterAnimation { CheckBigPhotoContent(navController = navController, backStackEntry = backStackEntry)() }
    }
}
