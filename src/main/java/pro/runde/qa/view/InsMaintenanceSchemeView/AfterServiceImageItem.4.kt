/*
 * Renders one lazy-list cell: a fixed-height box with a square, clickable thumbnail of the
 * after-service image at the given index in its bottom-end corner. The thumbnail and the tap both
 * read the same viewModel.mAfterServiceImages entry. The tap is handed to BigPhotoClickAction,
 * which gets the same index and NavController.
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
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.LoadingNetworkImage

/** List cell showing one after-service image thumbnail; tapping it opens the big photo view. */
internal class AfterServiceImageItem(
    private val viewModel: InsMaintenanceSchemeViewModel,
    private val navController: NavController
) {
    /**
     * index must lie within mAfterServiceImages, or both the image load and the tap read past the
     * list.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        Box(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
        ) {
            // Aligned to BottomEnd of the outer box; because the inner square shares the dp_20
            // height, it fills the box's full height.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .size(
                            width = ConvertUtils.value2dp(R.dimen.dp_20).dp,
                            height = ConvertUtils.value2dp(R.dimen.dp_20).dp
                        )
                        .clickable(
                            onClick = BigPhotoClickAction(viewModel, index, navController)
                        )
                ) {
                    LoadingNetworkImage.LoadPicture(viewModel.mAfterServiceImages[index])
                }
            }
        }
    }
}
