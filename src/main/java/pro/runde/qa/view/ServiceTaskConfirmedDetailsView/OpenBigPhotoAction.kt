/*
 * Opens the full-size photo screen for the selected photo, passing the URI through MyApplication
 * and its last path segment in the route.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.navigation.NavigationScreen

/**
 * 打开大图页面
 */
class OpenBigPhotoAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            MyApplication.selectImgUri = selectPhotoUri.value
            val path = selectPhotoUri.value?.lastPathSegment
            // URI and path are read before the selection is cleared, and navigation runs only
            // after hide() returns.
            selectPhotoUri.value = null
            state.hide()
            navController.navigate("${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/$path")
        }
    }
}
