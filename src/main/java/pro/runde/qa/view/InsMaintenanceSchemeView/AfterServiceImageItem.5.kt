/*
 * Returns a composable lazy-list item that, for a given index, shows the image at that position in
 * viewModel.mAfterServiceImages as a square inside a box of the same height. Tapping the square
 * stores that URL in GlobalValue.imgUrl and then navigates to the big-photo screen.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LoadingNetworkImage

// Thumbnail of one after-service photo; tapping it opens the full-size photo viewer.
internal fun afterServiceImageItem(
    viewModel: InsMaintenanceSchemeViewModel,
    navController: NavController
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item: Modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
    Box(modifier = item) {
        // The row sits at the box's bottom end, and both sizes come from R.dimen.dp_20 through
        // ConvertUtils.value2dp.
        Row(modifier = Modifier.align(Alignment.BottomEnd)) {
            Box(
                modifier = Modifier
                    .size(
                        ConvertUtils.value2dp(R.dimen.dp_20).dp,
                        ConvertUtils.value2dp(R.dimen.dp_20).dp
                    )
                    .clickable {
                        // The URL is set before navigating because the route only adds the fixed
                        // text "/url", not the address itself.
                        GlobalValue.imgUrl = viewModel.mAfterServiceImages[index]
                        navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                    }
            ) {
                // The index must be a valid position in mAfterServiceImages.
                LoadingNetworkImage.LoadPicture(viewModel.mAfterServiceImages[index])
            }
        }
    }
}
