/*
 * Callable that pops the top destination off the given NavController's back stack.
 */
package pro.runde.qa.view.BDMSignInView

import androidx.navigation.NavController

class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
