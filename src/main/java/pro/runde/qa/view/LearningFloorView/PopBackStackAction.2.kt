/*
 * Returns to the previous screen by popping the navigation back stack when invoked.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.navigation.NavController

class PopBackStackAction(private val navController: NavController) :()->(Unit) {
    override fun invoke() {
        navController.popBackStack()
    }
}
