/*
 * Destination content that shows LearningFloorViewSpecification inside EnterAnimation, handing it
 * only the navigation controller captured at construction, so it needs no route arguments.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pro.runde.qa.ui.navigation.EnterAnimation
import pro.runde.qa.view.LearningFloorView.LearningFloorViewSpecification

class MainLayoutLearningFloorSpecificationEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        EnterAnimation {
            LearningFloorViewSpecification(navController)
        }
    }
}
