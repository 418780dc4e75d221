/*
 * Wraps AboutUsContent in EnterAnimation; on each composition a new content object is built and
 * invoked inside the animation block.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation

class AboutUsEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnterAnimation { AboutUsContent(navController = navController)() }
    }
}
