/*
 * Builds a lazy-list item lambda that, for a given index, shows the view model's after-service
 * image at that index as a thumbnail in a fixed-height clickable box. Clicking stores that image's
 * URL in shared global state and then navigates, so the big photo screen must read
 * GlobalValue.imgUrl to know what to show.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

// Item of the after-service image list; a click opens the image in the big photo view.
internal fun State22ItemContent(
        mViewModel: InsMaintenanceSchemeViewModel,
        navController: NavController
): @Composable LazyItemScope.(Int) -> Unit = { index ->
        Box(modifier = Modifier
            .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp)
            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
            .clickable {
                // Set before navigating, because the route itself carries only the literal "url"
                // segment, not the image address.
                GlobalValue.imgUrl = mViewModel.mAfterServiceImages[index]
                // The route is the screen enum's name followed by "/url".
                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
            },
            contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Square thumbnail whose sides both come from dp_20, matching the outer box
                // height.
                Box(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp, ConvertUtils.value2dp(R.dimen.dp_20).dp)) {
                    // The index is assumed to lie within mAfterServiceImages.
                    LoadingNetworkImage.LoadPicture(mViewModel.mAfterServiceImages[index])
                }
            }
        }
}
