/*
 * Draws one after-service image thumbnail inside a lazy list item and opens the big-photo screen
 * when it is tapped. The class keeps the view model and NavController, and exposes an invoke
 * extension on LazyItemScope, so code in a lazy list's item block can call it with the item index.
 * That index selects the URL from mAfterServiceImages both for loading the thumbnail and for the
 * tap handler.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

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

internal class RepairConfirmDetailsItemContent(
    private val viewModel: RepairConfirmDetailsViewModel,
    private val navController: NavController,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        Box(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp),
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .size(
                            ConvertUtils.value2dp(R.dimen.dp_20).dp,
                            ConvertUtils.value2dp(R.dimen.dp_20).dp
                        )
                        .clickable {
                            // The route below ends with the literal text "url" rather than the
                            // address itself, so the address is passed through this shared field,
                            // which is set before navigating.
                            GlobalValue.imgUrl = viewModel.mAfterServiceImages[index]
                            navController.navigate(
                                NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                            )
                        }
                ) {
                    LoadingNetworkImage.LoadPicture(url = viewModel.mAfterServiceImages[index])
                }
            }
        }
    }
}
