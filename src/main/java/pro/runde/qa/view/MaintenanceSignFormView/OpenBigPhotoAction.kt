/*
 * Opens the selected photo full-screen by saving its uri for the next screen, hiding the sheet and
 * navigating with the uri's last path segment.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.navigation.NavigationScreen

class OpenBigPhotoAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // All steps run in one coroutine, in order.
        scope.launch {
            MyApplication.selectImgUri = selectPhotoUri.value
            // Both reads must come before the clear below; a null selection yields the route
            // suffix "null".
            val uriPath = selectPhotoUri.value?.lastPathSegment
            selectPhotoUri.value = null
            state.hide()
            // For a uri ending in ".../images/42" the route is "CHECK_BIG_PHOTO_VIEW/42", built
            // only after hide() returns.
            navController.navigate("${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/$uriPath")
        }
    }
}
