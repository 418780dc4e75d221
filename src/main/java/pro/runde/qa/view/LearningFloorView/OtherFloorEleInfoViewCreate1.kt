/*
 * Callback that pops the current destination off the navigation back stack when invoked.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.navigation.NavController

class OtherFloorEleInfoViewCreate1(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
