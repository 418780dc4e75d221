/*
 * Click handler, usable as a () -> Unit onClick, that passes one after-service image to the
 * big-photo screen through the shared GlobalValue.imgUrl.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.navigation.NavController
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue

internal class BigPhotoClickAction(private val mViewModel: InsMaintenanceSchemeViewModel,

                                  private val index: Int,

                                  private val navController: NavController  ):Function0<Unit>{

    override fun invoke() {

        // Set before navigating, because the route carries only a fixed "/url" suffix.
        GlobalValue.imgUrl =  mViewModel.mAfterServiceImages[index]

        navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")

    }

}
