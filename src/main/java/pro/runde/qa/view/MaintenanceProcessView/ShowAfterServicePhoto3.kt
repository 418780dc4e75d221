/*
 * As a click callback, stores one after-service image address globally and then opens the
 * full-size photo screen.
 */
package pro.runde.qa.view.MaintenanceProcessView

import androidx.navigation.NavController
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue

private class ShowAfterServicePhoto3(afterServiceImages: List<String>, index: Int, nc: NavController) : Function0<Unit> {

    val mAfterServiceImages: List<String> = afterServiceImages
    val mIndex: Int = index
    val mNC: NavController = nc

    override fun invoke() {
        // The list is indexed only when clicked, so a bad mIndex throws at that point.
        GlobalValue.imgUrl = mAfterServiceImages[mIndex]
        mNC.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
    }
}
