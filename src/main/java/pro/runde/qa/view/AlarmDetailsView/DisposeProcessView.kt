/*
 * Renders an alarm's disposal process as a single lazy list at the top start of a box padded on
 * both sides. The data comes from the view model's mResponse value. Each row composable is handed
 * the view model and its row index rather than the entry itself.
 */
package pro.runde.qa.view.AlarmDetailsView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Shows one disposal list only, chosen by priority: rescue entries if any exist, else failure
 * entries, else sos entries.
 */
@Composable
fun DisposeProcessView(mViewModel: AlarmDetailsViewModel) {
    // Start and end padding both come from the dp_7 resource, converted by ConvertUtils.value2dp
    // and then wrapped as Dp.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // With 2 rescue and 3 failure entries, for example, only two RescueItem rows appear and no
        // failure rows are shown.
        if (mViewModel.mResponse.value.disposalProcess.rescue.isNotEmpty()) {
            LazyColumn {
                // items(count) yields indices 0 until size.
                items(mViewModel.mResponse.value.disposalProcess.rescue.size) {
                    // The only branch is else, so every index gets the same row type.
                    when (it) {
                        else -> {
                            RescueItem(mViewModel = mViewModel,index = it)
                        }
                    }
                }
            }
        } else if (mViewModel.mResponse.value.disposalProcess.failure.isNotEmpty()) {
            LazyColumn {
                items(mViewModel.mResponse.value.disposalProcess.failure.size) {
                    when (it) {
                        else -> {
                            FailureItem(mViewModel = mViewModel,index = it)
                        }
                    }
                }
            }
        } else {
            // This branch is reached when rescue and failure are both empty; an empty sos list
            // then gives a list with no rows.
            LazyColumn {
                items(mViewModel.mResponse.value.disposalProcess.sos.size) {
                    when (it) {
                        else -> {
                            SosItem(mViewModel = mViewModel,index = it)
                        }
                    }
                }
            }
        }
    }
}
