/*
 * Click handler, passed as a () -> Unit, that shares the tapped image URL through GlobalValue and
 * opens the big photo screen.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.navigation.NavController

import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue

/** Opens the tapped after-service image in the big photo screen. */
internal class BigPhotoClickAction(
    private val viewModel: InsMaintenanceSchemeViewModel,
    private val index: Int,
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        // Set before navigating, because the route carries only the literal "url" segment.
        GlobalValue.imgUrl = viewModel.mAfterServiceImages[index]
        navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
    }
}
