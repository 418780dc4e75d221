/*
 * Function object that opens the big-photo screen for one after-service image, usable directly as
 * an onClick handler.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.navigation.NavController
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue

/**
 * 查看大图操作
 *
 * @param viewModel View 模型实例
 * @param index 图片索引
 * @param navController 导航控制器
 */
internal class OpenBigPhotoAction(
    private val viewModel: RepairConfirmDetailsViewModel,
    private val index: Int,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // Set before navigating because the route carries only the literal segment url, not the
        // picture itself.
        GlobalValue.imgUrl = viewModel.mAfterServiceImages[index]
        navController.navigate(route = NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
    }
}
