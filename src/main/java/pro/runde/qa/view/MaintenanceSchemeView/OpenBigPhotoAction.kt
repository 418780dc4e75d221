/*
 * Callback that hands the selected photo to a big-photo screen: it stores the uri in
 * MyApplication.selectImgUri, clears the shared selection, hides the sheet and then navigates
 * using the uri's last path segment.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.navigation.NavigationScreen

@ExperimentalMaterialApi
class OpenBigPhotoAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            MyApplication.selectImgUri = selectPhotoUri.value
            // Must be read before the clearing below; a null selection puts the text null into the
            // route.
            val uri = selectPhotoUri.value?.lastPathSegment
            selectPhotoUri.value = null
            state.hide()
            // The route carries the last path segment of the selected photo
            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/" + uri)
        }
    }
}
