/*
 * Opens the full-size photo screen for the currently selected photo.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.navigation.NavigationScreen

internal class OpenBigPhotoAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The URI is copied to MyApplication and its last segment is read before the selection
            // is cleared, because reading after clearing would give null.
            MyApplication.selectImgUri = selectPhotoUri.value
            val indexImgUri = selectPhotoUri.value?.lastPathSegment
            selectPhotoUri.value = null
            state.hide()
            // hide() suspends first, so navigation follows the sheet closing. For a URI ending in
            // /photos/3 the route is CHECK_BIG_PHOTO_VIEW/3, and a null URI puts the text null in
            // the route.
            navController.navigate("${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/$indexImgUri")
        }
    }
}
