/*
 * Shows one after-service photo as a small tappable thumbnail in a lazy list item. The picture at
 * the given index in the view model's after-service image list is loaded over the network. Tapping
 * it runs OpenBigPhotoAction with the same view model, index and navigation controller.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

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
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.LoadingNetworkImage

/**
 * 服务后图片项
 *
 * @param viewModel  View 模型实例
 * @param navController 导航控制器
 */
internal class AfterServiceImageItem(
    private val viewModel: RepairConfirmDetailsViewModel,
    private val navController: NavController,
) {
    /**
     * UI 内容
     *
     * @param lazyItemScope LazyItemScope
     * @param index 图片索引
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The outer box and the thumbnail share the dp_20 size from ConvertUtils, so the row fills
        // the box's height.
        Box(
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp),
        ) {
            // Aligning the row to the bottom end of the box puts the thumbnail at the box's right
            // edge.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd),
                verticalAlignment = Alignment.Top,
            ) {
                // Builds a fresh OpenBigPhotoAction with this item's index on each composition, so
                // a tap opens the same picture shown here.
                Box(
                    modifier = Modifier
                        .size(
                            ConvertUtils.value2dp(R.dimen.dp_20).dp,
                            ConvertUtils.value2dp(R.dimen.dp_20).dp,
                        )
                        .clickable(
                            onClick = OpenBigPhotoAction(viewModel, index, navController),
                        ),
                ) {
                    LoadingNetworkImage.LoadPicture(viewModel.mAfterServiceImages[index])
                }
            }
        }
    }
}
