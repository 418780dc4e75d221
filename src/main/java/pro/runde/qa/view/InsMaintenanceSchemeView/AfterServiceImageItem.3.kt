/*
 * Shows one after-service image as a small tappable thumbnail inside a lazy list, taking its URL
 * from the view model's mAfterServiceImages at the given index. Tapping writes that URL to the
 * shared GlobalValue.imgUrl and then navigates to the big-photo screen. The route itself carries
 * only the fixed "/url" suffix, never the address.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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

internal class AfterServiceImageItem(
    private val viewModel: InsMaintenanceSchemeViewModel,
    private val navController: NavController
) {
    /**
     * Expects index to be a valid position in mAfterServiceImages; an out-of-range value fails
     * when the list is read.
     */
    @Composable
    fun LazyItemScope.Item(index: Int) {


        // The outer box and the thumbnail both take their size from the same dp_20 dimension, and
        // the row is pinned to the bottom-end corner.
        Box(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
        ) {
            Row(
                modifier = Modifier.align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .size(
                            ConvertUtils.value2dp(R.dimen.dp_20).dp,
                            ConvertUtils.value2dp(R.dimen.dp_20).dp
                        )
                        .clickable {
                            // Opens the tapped image in the full-size photo screen
                            GlobalValue.imgUrl = viewModel.mAfterServiceImages[index]
                            // The shared URL is assigned before navigating, so it already holds
                            // the tapped image when the new screen opens.
                            navController.navigate(
                                NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                            )
                        }
                ) {
                    LoadingNetworkImage.LoadPicture(
                        viewModel.mAfterServiceImages[index],
                    )
                }
            }
        }
    }
}
