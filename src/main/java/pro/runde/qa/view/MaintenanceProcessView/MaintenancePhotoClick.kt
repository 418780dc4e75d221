/*
 * Serves as a click callback: invoking it writes one image string to a shared global, then
 * navigates to the large-photo route.
 */
package pro.runde.qa.view.MaintenanceProcessView

import androidx.navigation.NavController
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue

// Opens the tapped after-service photo in the full-size photo view.
class MaintenancePhotoClick(
    private val afterServiceImages: List<String>,
    private val i: Int,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // i must be a valid index into afterServiceImages or this throws; the global is written
        // before navigate runs.
        GlobalValue.imgUrl=afterServiceImages[i]
        navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name+"/url")
    }
}
