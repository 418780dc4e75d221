/*
 * Shows LogoutAccountView with the stored controller, and unlike the other entries here it takes
 * no back-stack entry and adds no EnterAnimation.
 */
package pro.runde.qa

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import pro.runde.qa.view.LogoutAccount.LogoutAccountView

class MainLayoutLogoutAccountContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        LogoutAccountView(navController)
    }
}
