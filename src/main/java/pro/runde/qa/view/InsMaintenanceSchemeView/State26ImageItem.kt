/*
 * Draws one thumbnail from the view model's after-service image list and opens the large-photo
 * screen when it is tapped. The caller's index picks both the picture shown and the address handed
 * on. The tap stores that address in a shared global before navigating, so the destination reads
 * it from there and not from the route, whose last segment is the fixed text "url".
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

/**
 * Holds the view model whose image list is read and the controller used to open the large-photo
 * screen.
 */
class State26ImageItem(
    private val viewModel: InsMaintenanceSchemeViewModel,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Height and bottom gap come from dimension resources, and the whole box is the tap
        // target.
        Box(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = 0.dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                )
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .clickable(
                    onClick = {
                        GlobalValue.imgUrl = viewModel.mAfterServiceImages[index]
                        navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/" + "url")
                    })
        ) {
            Row(
                modifier = Modifier.align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.size(
                        ConvertUtils.value2dp(R.dimen.dp_20).dp,
                        ConvertUtils.value2dp(R.dimen.dp_20).dp,
                    )
                ) {
                    // Loads the same list entry that the tap handler stores, so the thumbnail and
                    // the enlarged photo match.
                    LoadingNetworkImage.LoadPicture(
                        url = viewModel.mAfterServiceImages[index]
                    )
                }
            }
        }
    }
}
