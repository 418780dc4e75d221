/*
 * Draws one after-service image as a square thumbnail in a lazy list item, looked up by index;
 * tapping it passes the same index to BigPhotoClickHandler to open the large view.
 */
package pro.runde.qa.view.MaintenanceSchemeView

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

/**
 * 售后图片列表项，点击查看大图
 */
private class ServiceImageItem(
  private val mViewModel: MaintenanceSchemeViewModel,
  private val navController: NavController,
) {
  @Composable
  fun invoke(itemScope: LazyItemScope, index: Int) {
    // The outer height and the thumbnail size come from the same dimension resource, so the item
    // is exactly one thumbnail tall.
    Box(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp)) {
      Row(
        modifier = Modifier.align(Alignment.BottomEnd),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        // As a Function0<Unit>, BigPhotoClickHandler serves directly as the onClick callback.
        Box(
          modifier = Modifier.size(
            ConvertUtils.value2dp(R.dimen.dp_20).dp,
            ConvertUtils.value2dp(R.dimen.dp_20).dp
          ).clickable(onClick = BigPhotoClickHandler(mViewModel,index,navController))
        ) {
          LoadingNetworkImage.LoadPicture(mViewModel.mAfterServiceImages[index])
        }
      }
    }
  }
}
