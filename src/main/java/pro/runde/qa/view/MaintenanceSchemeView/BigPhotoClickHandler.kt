/*
 * Sends the app to the large-photo screen for one after-service image, chosen by index, when
 * invoked as a click callback.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.navigation.NavController
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue

/**
 * 放大图片
 */
internal class BigPhotoClickHandler(
  private val mViewModel: MaintenanceSchemeViewModel,
  private val index: Int,
  private val navController: NavController,
) :
  Function0<Unit> {
  override fun invoke() {
    // The route ends in the literal text url, so the image address is handed over only through
    // GlobalValue.imgUrl, set first.
    GlobalValue.imgUrl = mViewModel.mAfterServiceImages[index]
    navController.navigate(
      "${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url"
    )
  }
}
