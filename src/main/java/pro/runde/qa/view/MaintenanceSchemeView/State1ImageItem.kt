/*
 * Draws one tappable thumbnail for an entry of the view model's mAfterServiceImages list inside a
 * lazy list item. The class keeps the view model and the NavController, and its composable invoke
 * extension uses the same position both to load the picture and to handle a tap. A tap copies that
 * entry into GlobalValue.imgUrl and then navigates to the CHECK_BIG_PHOTO_VIEW route. The URL
 * travels through that shared global, because the route only ends in the literal text /url.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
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

class State1ImageItem(
    private val mViewModel: MaintenanceSchemeViewModel,
    private val navController: NavController
) {

    @Composable
    operator fun LazyItemScope.invoke(i: Int) {
        val index: Int = i

        Box(
            modifier = Modifier
                .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp)
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .clickable {
                    // This is assigned before navigate, so the global already holds this image's
                    // URL when the destination opens.
                    GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                    navController.navigate(
                        NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                    )
                },
        ) {
            // The row is anchored to the bottom-end corner of the outer box, which places the
            // thumbnail at its lower right.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This uses the same dp_20 size as the outer box's height, so the thumbnail fills
                // that height.
                Box(
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                ) {
                    LoadingNetworkImage.LoadPicture(
                        mViewModel.mAfterServiceImages[index]
                    )
                }
            }
        }
    }
}
