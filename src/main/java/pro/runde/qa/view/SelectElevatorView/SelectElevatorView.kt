/*
 * Shows a paged list of elevators from SelectElevatorViewModel, with a header back icon, a search
 * text field and a bottom confirm button. The view model is built by a factory that hands it the
 * NavController. Its paged flow is collected into lazy items, and their refresh load state drives
 * both the swipe-refresh indicator and the choice between an error page and the list. The search
 * field reads and writes model.mSearchString, and the button calls model.select().
 */
package pro.runde.qa.view.SelectElevatorView

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.swiperefresh.SwipeRefresh
import pro.runde.qa.R
import pro.runde.qa.ui.common.ErrorPage
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils

/**
 * The default model is resolved by viewModel(), so the factory runs only when the current
 * ViewModelStoreOwner holds no instance yet; later recompositions reuse that instance and ignore a
 * different navController.
 */
@Composable
fun SelectElevatorView(
    navController: NavController,
    model: SelectElevatorViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not consulted: a SelectElevatorViewModel is returned for any requested
            // class, built with a PopBackStackAction wrapping the same navController it also
            // receives directly.
            return SelectElevatorViewModel(PopBackStackAction(navController), navController) as T
        }
    })
) {
    // Collects model.datas while this composable stays in composition; each change in loaded rows
    // or load states recomposes the screen through items.
    val items = model.datas.collectAsLazyPagingItems()
    // Reassigned on every recomposition, so the indicator follows the refresh state: Loading gives
    // true, NotLoading or Error gives false. Append loads do not affect it.
    model.refreshState.isRefreshing = items.loadState.refresh is LoadState.Loading
    // Fills the screen minus navigation bar insets; the column and the button are both children,
    // so the button is aligned on its own and overlaps the column.
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true),
        Alignment.TopStart
    ) {
        // Bottom padding uses dp_24, the same dimension as the button height, reserving that strip
        // at the bottom for the button.
        Column(
            Modifier.padding(
                bottom = ConvertUtils.value2dp(R.dimen.dp_24).dp
            ),
            Arrangement.Top,
            Alignment.Start
        ) {
            // Empty box as tall as the status bar, pushing the header below it.
            Box(
                Modifier.statusBarsHeight()
            )
            // The Box centers the title, while the back icon overrides this with its own
            // CenterStart alignment.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                Alignment.Center
            ) {
                Image(
                    painterResource(R.drawable.elevator_details_back),
                    "",
                    Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(Alignment.CenterStart)
                        .clickable {
                            // Goes back directly on the NavController, without passing through the
                            // view model.
                            navController.popBackStack()
                        },
                    contentScale = ContentScale.Crop
                )
                Text(
                    "选中电梯", color = Color(0xFF000000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            Spacer(
                Modifier.size(
                    ConvertUtils.value2dp(R.dimen.dp_1).dp
                )
            )
            Column(
                Modifier.padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
                Arrangement.Top,
                Alignment.Start
            ) {
                // Two layers share this area: a bordered box drawn first, then the text field
                // filling the same space on top. The visible outline comes from that box, since
                // every indicator color of the field is transparent.
                Box(
                    Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                        .fillMaxWidth(),
                    Alignment.Center
                ) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                            .border(
                                width = 1.dp,
                                color = Color(0xFFE5E7ED),
                                shape = RoundedCornerShape(
                                    ConvertUtils.value2dp(R.dimen.dp_2).dp
                                )
                            )
                    )
                    Box(
                        Modifier.fillMaxSize()
                    ) {
                        // Value and onValueChange both go through model.mSearchString, so each
                        // keystroke updates view model state and the field recomposes from it.
                        // KeyboardType.Phone only picks the soft keyboard; it does not filter
                        // typed characters.
                        TextField(
                            model.mSearchString.value,
                            onValueChange = {
                                model.mSearchString.value = it
                            },
                            readOnly = false,
                            textStyle = TextStyle(
                                Color(0xFF606266),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            ),
                            placeholder = { Text(text = "0.0 到 00.0 里内的电梯") },
                            isError = false,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            colors = TextFieldDefaults.textFieldColors(
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent,
                                backgroundColor = Color(0xFFFFFF)
                            )
                        )
                    }
                }
            }
            Spacer(
                Modifier.size(
                    ConvertUtils.value2dp(R.dimen.dp_1).dp
                )
            )
            // Only the refresh load state is checked; an error while appending later pages keeps
            // the list on screen.
            if (items.loadState.refresh is LoadState.Error) {
                ErrorPage {
                    // Retrying restarts paging with a refresh, which sets the state back to
                    // Loading and so replaces the error page with the list.
                    items.refresh()
                }
            } else {
                // Pull-to-refresh calls items.refresh(); the indicator reads the refreshState set
                // from the load state above, and rows come from selectElevatorListContent, which
                // also receives navController.
                SwipeRefresh(
                    model.refreshState,
                    { items.refresh() },
                    Modifier.fillMaxSize(),
                    content = {
                        LazyColumn(
                            Modifier.fillMaxSize(),
                            content = selectElevatorListContent(items, navController)
                        )
                    }
                )
            }
        }
        // Declared after the column inside the root Box, so it is drawn above the list and aligned
        // to the bottom. With height dp_24 and dp_3 padding top and bottom, the visible button is
        // dp_24 minus twice dp_3 tall.
        Button(
            { model.select() },
            Modifier
                .height(
                    ConvertUtils.value2dp(R.dimen.dp_24).dp
                )
                .fillMaxWidth()
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                )
                .align(Alignment.BottomCenter),
            colors = ButtonDefaults.buttonColors(
                Color(0xFF409EFE)
            ),
            content = ComposableSingletonsSelectElevatorViewKt.lambda_5
        )
    }
    // Composed after the root Box and given the same model instance the screen uses.
    LoadingView(model)
}
