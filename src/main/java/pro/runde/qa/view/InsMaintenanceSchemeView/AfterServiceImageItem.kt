/*
 * Renders one tappable row per after-service image in a lazy list, showing a small network
 * thumbnail at the row's bottom-right corner. Each row reads its URL from the view model's
 * mAfterServiceImages by index, so the index must be within that list's bounds. A tap stores the
 * chosen URL in the shared GlobalValue.imgUrl before navigating. The route carries only the fixed
 * segment "url", so the URL itself reaches the big photo view through that global. The class
 * exposes the row as an invoke operator on LazyItemScope, and the top-level function returns the
 * same content as a lambda whose click goes through BigPhotoClickAction.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.clickable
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

class AfterServiceImageItem(
    private val mViewModel: InsMaintenanceSchemeViewModel,
    private val navController: NavController
) {
    /**
     * Declared as an operator extension on LazyItemScope, so it can only be called where a
     * LazyItemScope receiver is available, such as inside a lazy list's item block.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        Box(
            modifier = Modifier
                .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp)
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .clickable {
                    // Set before navigate so the value is already stored when the route changes.
                    GlobalValue.imgUrl = mViewModel.mAfterServiceImages[index]
                    // The URL is not put into the route, so it needs no escaping.
                    navController.navigate(
                        NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url"
                    )
                },
        ) {
            Row(
                modifier = Modifier.align(Alignment.BottomEnd)
            ) {
                // A square thumbnail, dp_20 on each side, the same as the row height.
                Box(
                    modifier = Modifier.size(
                        ConvertUtils.value2dp(R.dimen.dp_20).dp,
                        ConvertUtils.value2dp(R.dimen.dp_20).dp
                    )
                ) {
                    LoadingNetworkImage.LoadPicture(mViewModel.mAfterServiceImages[index])
                }
            }
        }
    }
}

// Row content for the list of after-service images; a click opens the image in the big photo view.
internal fun afterServiceImageItem(mViewModel : InsMaintenanceSchemeViewModel ,  navController:NavController): @Composable LazyItemScope.(Int) -> Unit = { index ->

        Box(
            modifier = Modifier
                .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp)
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .clickable(onClick = BigPhotoClickAction(mViewModel, index, navController))) {

            Row(modifier = Modifier.align(Alignment.BottomEnd)) {

                Box(
                    modifier = Modifier.size(
                        width = ConvertUtils.value2dp(R.dimen.dp_20).dp,
                        height = ConvertUtils.value2dp(R.dimen.dp_20).dp
                    ),
                ) {
                    LoadingNetworkImage.LoadPicture(
                        mViewModel.mAfterServiceImages[index]
                    )
                }
            }

        }

}
