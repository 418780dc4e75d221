/*
 * Back-navigation action that pops the top destination off the given NavController's stack.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.navigation.NavController

class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
