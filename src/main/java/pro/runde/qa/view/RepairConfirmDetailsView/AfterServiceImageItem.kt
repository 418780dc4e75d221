/*
 * Renders one after-service photo as a thumbnail in a lazy list row, reading its URL by index from
 * the view model's mAfterServiceImages. Tapping it stores that URL in GlobalValue.imgUrl and
 * navigates to the big-photo route, which carries only the literal segment url, not the address
 * itself.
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
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController

import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LoadingNetworkImage

class AfterServiceImageItem (private val viewModel: RepairConfirmDetailsViewModel,
                             private val navController: NavController
){
    @Composable
    fun LazyItemScope.Item(index: Int) {
        Box(modifier = Modifier
            .height(Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat()))) {
            Row(modifier = Modifier
                .align(Alignment.BottomEnd), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Both sides come from the same dp_20 resource, so the thumbnail is square and the
                // whole thumbnail area takes the tap.
                Box(modifier = Modifier.size(Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat()), Dp(ConvertUtils.value2dp(R.dimen.dp_20).toFloat()))
                    .clickable(onClick = {
                        GlobalValue.imgUrl = viewModel.mAfterServiceImages[index]
                        navController.navigate("${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url")
                    })) {
                    LoadingNetworkImage.LoadPicture(viewModel.mAfterServiceImages[index])
                }
            }
        }
    }
}
