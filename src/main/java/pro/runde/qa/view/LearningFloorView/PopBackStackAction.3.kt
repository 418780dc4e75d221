/*
 * A callback that pops the given controller's back stack when invoked.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.navigation.NavController

private class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
