/*
 * Shows a task's maintenance process as a vertical timeline. There is a header with a back arrow
 * and a title, then one row per status held by the view model, then a LoadingView bound to the
 * same model. The view model is built with taskId, the NavController and a pop-back callback, and
 * it supplies two parallel lists of status names and times plus the mAccept and mRefresh values.
 * Each row stacks a gray track with an icon and, on top of it, a blue layer chosen from the row's
 * index and the current and previous time strings.
 */
package pro.runde.qa.view.InsMaintenanceProcessView

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils

/**
 * Screen entry point. The default model argument builds the view model through a custom factory,
 * so callers normally pass only navController and taskId.
 */
@Composable
fun InsMaintenanceProcessView(
    navController: NavController,
    taskId: String,
    model: InsMaintenanceProcessViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // viewModel() reuses a view model already held by the current ViewModelStoreOwner, so
            // this factory runs only when none exists yet. A later call with a different taskId
            // gets the earlier instance.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The first argument is a lambda that pops the back stack, so the view model can
                // leave the screen without touching navController itself. The result is cast to T
                // without a check.
                return InsMaintenanceProcessViewModel(
                    { navController.popBackStack() }, navController, taskId
                ) as T
            }
        }
    ),
) {

    // Outer container fills the screen and leaves room for the navigation bar. LoadingView is
    // emitted after it, as its sibling.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding()
    ) {
        // Stacks the header and the timeline from top to bottom, under a spacer as tall as the
        // status bar.
        Column(modifier = Modifier.fillMaxSize()) {
            // Blank box whose height matches the status bar, so the header starts below it.
            Box(modifier = Modifier.statusBarsHeight())
            // Header bar. Its height and side padding come from dimension resources passed through
            // ConvertUtils.value2dp and then turned into dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .padding(horizontal = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                contentAlignment = Alignment.Center
            ) {
                // Back arrow pinned to the header's start. Tapping it pops the back stack directly
                // instead of going through the view model.
                Image(
                    painterResource(id = R.drawable.elevator_details_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(Alignment.CenterStart)
                        .clickable {
                            // Leaves this screen in the same way as the callback given to the view
                            // model.
                            navController.popBackStack()
                        },
                    contentScale = ContentScale.Crop,
                )
                // The title is centred by the header Box's contentAlignment.
                Text(
                    text = "维修流程",
                    color = Color(0xFF000000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                )
            }

            // The list is drawn only while mRefresh.value is non-negative. Because the value is
            // read during composition, a change to it can make this block recompose.
            if (model.mRefresh.value >= 0) {
                // The timeline scrolls on its own, under the fixed header.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // Iterates by the size of the name list and reads mStatusTimeList at the same
                    // index. The time list must therefore hold at least as many entries as the
                    // name list.
                    for (index in 0 until model.mStatusNameList.size) {
                        // Logs each row's name and time under tag "tag" at error level on every
                        // recomposition of this block.
                        Log.e("tag", model.mStatusNameList[index])
                        Log.e("tag", model.mStatusTimeList[index])
                        // IntrinsicSize.Min makes the row as tall as its text column. The
                        // fillMaxHeight spacers in the two overlay boxes then stretch exactly to
                        // that height and draw a line joining this row's icon to the next row.
                        Box(
                            modifier = Modifier
                                .height(IntrinsicSize.Min)
                                .fillMaxWidth(),
                        ) {
                            // The text column is indented by dp_19, the same width as the two icon
                            // boxes drawn over the row's start.
                            Column(modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_19).dp)) {
                                // Status name in black, above its time in gray.
                                Text(
                                    text = model.mStatusNameList[index],
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    color = Color(0xFF000000)
                                )
                                // The time text is also the value that picks the blue layer below.
                                // An empty string counts as "not reached".
                                Text(
                                    text = model.mStatusTimeList[index],
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    color = Color(0xFF909399)
                                )
                                // Bottom gap that adds height to the row, so the connecting line
                                // reaches past the text.
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                            }
                            // Gray base layer, drawn in every row. The blue layer in the next Box
                            // is drawn after it in the same corner, so it covers this one wherever
                            // it draws anything.
                            Box(
                                modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_19).dp),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // The last row gets no downward line, so the track ends at its
                                // icon.
                                if (index != model.mStatusNameList.size - 1) {
                                    Spacer(
                                        modifier = Modifier
                                            .padding(top = ConvertUtils.value2dp(R.dimen.dp_1).dp)
                                            .width(1.dp)
                                            .fillMaxHeight()
                                            .background(Color(0xFF909399))
                                    )
                                }
                                // Gray marker that stays visible whenever the blue layer draws no
                                // icon.
                                Image(
                                    painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                                    contentDescription = "",
                                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                )
                            }
                            // Blue overlay, same size and alignment as the gray layer. Example
                            // with times ["a","b","",""]: row 0 is blue, row 1 gets a blue line
                            // and icon, row 2 a gray line with a blue icon, and row 3 keeps only
                            // the gray icon because row 2's time is empty.
                            Box(
                                modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_19).dp),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                // The when branches are checked in order, so the previous-time
                                // test below is only reached for index 2 and higher.
                                when {
                                    // The first row is always blue, line and icon, whatever its
                                    // time. This holds even when it is the only row, in which case
                                    // a blue line is still drawn.
                                    index == 0 -> {
                                        Spacer(
                                            modifier = Modifier
                                                .padding(top = ConvertUtils.value2dp(R.dimen.dp_1).dp)
                                                .width(1.dp)
                                                .fillMaxHeight()
                                                .background(Color(0xFF409EFE))
                                        )
                                        // Blue marker for row 0.
                                        Image(
                                            painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                                            contentDescription = "",
                                            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                        )
                                    }
                                    // The second row always shows a blue icon. Its line is gray
                                    // when its own time is empty and blue otherwise. Unlike later
                                    // rows, the time of row 0 is not checked.
                                    index == 1 -> {
                                        when {
                                            // Empty time: the row counts as the current step, so
                                            // the icon is blue and the line leading onward stays
                                            // gray.
                                            model.mStatusTimeList[index] == "" -> {
                                                Spacer(
                                                    modifier = Modifier
                                                        .padding(top = ConvertUtils.value2dp(R.dimen.dp_1).dp)
                                                        .width(1.dp)
                                                        .fillMaxHeight()
                                                        .background(Color(0xFF909399))
                                                )
                                                // Blue marker drawn over the gray line.
                                                Image(
                                                    painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                                                    contentDescription = "",
                                                    modifier = Modifier.size(
                                                        ConvertUtils.value2dp(
                                                            R.dimen.dp_7
                                                        ).dp
                                                    )
                                                )
                                            }
                                            else -> {
                                                // Non-empty time: the step is done, so the line
                                                // leading to the next row turns blue as well.
                                                Spacer(
                                                    modifier = Modifier
                                                        .padding(top = ConvertUtils.value2dp(R.dimen.dp_1).dp)
                                                        .width(1.dp)
                                                        .fillMaxHeight()
                                                        .background(Color(0xFF409EFE))
                                                )
                                                Image(
                                                    painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                                                    contentDescription = "",
                                                    modifier = Modifier.size(
                                                        ConvertUtils.value2dp(
                                                            R.dimen.dp_7
                                                        ).dp
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    // Here index is at least 2, so index - 1 is the previous row.
                                    // When that row's time is empty, nothing is drawn and only the
                                    // gray layer shows.
                                    model.mStatusTimeList[index - 1] != "" -> {
                                        when {
                                            // When the time equals this literal status text, the
                                            // blue layer is left empty, so the row keeps its gray
                                            // look.
                                            model.mStatusTimeList[index] == "保险不受理" -> {

                                            }
                                            // Row 12 stays gray while mAccept is false, even if
                                            // the previous row has a time.
                                            index == 12 && !model.mAccept -> {
                                            }
                                            else -> {
                                                // From here the previous row has a time, so this row
                                                // shows a blue icon; the current time decides the
                                                // line.
                                                when {
                                                    // An empty current time marks the current step: blue
                                                    // icon, gray or no line.
                                                    model.mStatusTimeList[index] == "" -> {
                                                        when {
                                                            // Row 16 gets a blue icon with no line at all.
                                                            index == 16 -> {
                                                                Image(
                                                                    painter = painterResource(
                                                                        id = R.drawable.maintenance_scheme_blue
                                                                    ),
                                                                    contentDescription = "",
                                                                    modifier = Modifier.size(
                                                                        ConvertUtils.value2dp(
                                                                            R.dimen.dp_7
                                                                        ).dp
                                                                    )
                                                                )
                                                            }
                                                            else -> {
                                                                // Other current rows draw a gray line under the blue
                                                                // icon, which hides the gray icon beneath it.
                                                                Spacer(
                                                                    modifier = Modifier
                                                                        .padding(top = ConvertUtils.value2dp(R.dimen.dp_1).dp)
                                                                        .width(1.dp)
                                                                        .fillMaxHeight()
                                                                        .background(
                                                                            Color(0xFF909399)
                                                                        )
                                                                )
                                                                Image(
                                                                    painter = painterResource(
                                                                        id = R.drawable.maintenance_scheme_blue
                                                                    ),
                                                                    contentDescription = "",
                                                                    modifier = Modifier.size(
                                                                        ConvertUtils.value2dp(
                                                                            R.dimen.dp_7
                                                                        ).dp
                                                                    )
                                                                )
                                                            }
                                                        }

                                                    }
                                                    else -> {
                                                        // A completed row draws a blue line, except rows 11
                                                        // and 8 while mAccept is false, which get a blue
                                                        // icon with the gray line left showing.
                                                        if (!((index == 11 || index == 8) && !model.mAccept)) {
                                                            Spacer(
                                                                modifier = Modifier
                                                                    .padding(top = ConvertUtils.value2dp(R.dimen.dp_1).dp)
                                                                    .width(1.dp)
                                                                    .fillMaxHeight()
                                                                    .background(Color(0xFF409EFE))
                                                            )
                                                        }
                                                        // A completed row always gets a blue icon, including
                                                        // the two rows whose blue line was skipped above.
                                                        Image(
                                                            painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                                                            contentDescription = "",
                                                            modifier = Modifier.size(
                                                                ConvertUtils.value2dp(
                                                                    R.dimen.dp_7
                                                                ).dp
                                                            )
                                                        )
                                                    }
                                                }

                                            }

                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }
    // LoadingView receives the same view model and is emitted after the screen content.
    LoadingView(model = model)
}
