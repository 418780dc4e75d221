/*
 * Lets the user search for another elevator and choose it as the source elevator for the one
 * described by deviceId, elevatorId and elevatorName. OtherFloorEleInfoViewModel, built by an
 * inline factory, holds the search text mContent, the paging flow datas, the refresh state, the
 * dialog flag and the state LoadingView reads. The text field writes mContent. The Search button,
 * pull-to-refresh and the error retry all pass no text and only call refresh() on the paging
 * items, which restarts loading of datas. Each result row's confirm button takes its handler from
 * OtherFloorEleInfoViewSelect. OtherFloorEleInfoDialog is composed over the page while
 * mOtherFloorEleInfoDialog is true, and LoadingView is emitted last.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.swiperefresh.SwipeRefresh
import pro.runde.qa.R
import pro.runde.qa.ui.common.ErrorPage
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view.BDMListView.rememberLazyListState

/**
 * deviceId, elevatorId and elevatorName may be null and are handed to the model unchanged. The
 * model defaults to one obtained from viewModel() with the factory below.
 */
@Composable
fun OtherFloorEleInfoView(
    navController: NavController,
    deviceId: String?,
    elevatorId: String?,
    elevatorName: String?,
    model: OtherFloorEleInfoViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // viewModel() calls create only when the current ViewModelStoreOwner holds no
            // OtherFloorEleInfoViewModel yet. The ids and name captured here therefore come from
            // the composition that first built the model, and later compositions reuse that
            // instance.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is ignored and the cast to T is unchecked. It holds because
                // viewModel() requests OtherFloorEleInfoViewModel through the model parameter's
                // type.
                @Suppress("UNCHECKED_CAST")
                return OtherFloorEleInfoViewModel(
                    { navController.popBackStack() }, navController, deviceId,
                    elevatorId, elevatorName
                ) as T
            }
        }
    )
) {

    // Requires the composition's context to be an AppCompatActivity itself; if it is a wrapper or
    // another Context type, this as cast throws ClassCastException. The activity is only passed on
    // to the dialog at the end.
    val activity = LocalContext.current as AppCompatActivity
    // Paging data for the search results, which recompose the screen as pages and load states
    // change.
    val listEleDatas = model.datas.collectAsLazyPagingItems()
    val listState = listEleDatas.rememberLazyListState()
    // The spinner is on exactly while the refresh load is Loading. That covers loads started by
    // Search, by pulling down and by the error page's retry.
    model.refreshState.isRefreshing = listEleDatas.loadState.refresh is LoadState.Loading

    // Pads the start, end and bottom edges by the navigation bar insets so the controls are not
    // covered by it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // Stacks the status strip, the title bar and the content area.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Strip as tall as the status bar, filled with the title-bar colour.
                Box(
                    modifier = Modifier
                        .statusBarsHeight()
                        .fillMaxWidth()
                        .background(Color(0xFF014C6F))
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF014C6F))
                        .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_9).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Back arrow at the start of the title bar; tapping it pops this screen.
                    Image(
                        painter = painterResource(id = R.drawable.elevator_details_back_white),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            .align(
                                Alignment.CenterStart
                            )
                            .clickable(
                                onClick = {
                                    navController.popBackStack()
                                }),
                        contentScale = ContentScale.Crop
                    )
                    // Title text, centred by the Box's contentAlignment.
                    Text(
                        "其他电梯楼层信息",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp
                    )
                    // Link at the end of the title bar that opens the learning-steps route. That
                    // route must be registered in the NavHost, or navigate throws
                    // IllegalArgumentException.
                    Text(
                        modifier = Modifier
                            .align(
                                Alignment.CenterEnd
                            )
                            .clickable(
                                onClick = {
                                    navController.navigate("LearningFloorViewSpecification")
                                }),
                        text = "学习步骤",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                }

                // The only weighted child of the outer column, so it takes all the height below
                // the title bar. Inside it, fixed-height parts are stacked above the result list,
                // which gets whatever space remains.
                Column(
                    modifier = Modifier
                        .weight(3.4f)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(Color(0xFF01496A), Color(0xFF012536))
                            )
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(
                        modifier = Modifier
                            .size(ConvertUtils.value2sp(R.dimen.dp_11).dp)
                    )

                    // Prompt asking the user to choose the source elevator, indented from the
                    // start edge.
                    Text(
                        text = "请选择来源电梯：",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        modifier = Modifier.padding(
                            start = ConvertUtils.value2sp(R.dimen.dp_7).dp
                        )
                    )
                    Spacer(
                        modifier = Modifier
                            .size(ConvertUtils.value2sp(R.dimen.dp_10).dp)
                    )
                    // Label followed by the input. A Row measures the label first, so fillMaxWidth
                    // on the following Box takes only the width left after the label.
                    Row(
                        modifier = Modifier.padding(
                            start = ConvertUtils.value2sp(R.dimen.dp_19).dp,
                            end = ConvertUtils.value2sp(R.dimen.dp_19).dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "电梯名称：",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                        )
                        // Container dp_20 high that layers a bordered white box under the text
                        // field.
                        Box(
                            modifier = Modifier
                                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Drawn first, so it lies under the text field: a white rounded
                            // rectangle with a light grey border, slightly shorter than the
                            // container and centred in it.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                                    .border(
                                        width = 1.dp,
                                        color = Color(0xFFDCDCDC),
                                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                                    .background(
                                        color = Color.White,
                                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                            )
                            // Drawn second, on top of the white box, and fills the whole
                            // container.
                            Box(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // The field's text lives in model.mContent: each edit writes the
                                // new string there, and the next composition reads it back, so the
                                // text lasts as long as the model. Color(0xFFFFFF) takes an ARGB
                                // Int with zero alpha, so the field's own background is fully
                                // transparent and the white box below shows through. The
                                // transparent indicator colours remove the underline in every
                                // state.
                                TextField(
                                    value = model.mContent.value,
                                    onValueChange = { newValue ->
                                        model.mContent.value = newValue
                                    },
                                    textStyle = TextStyle(
                                        color = Color(0xFF606266),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                    ),
                                    placeholder = {
                                        Text(text = "输入电梯关键字", color = Color(0xFFA9A8C6))
                                    },
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Text
                                    ),
                                    colors = TextFieldDefaults.textFieldColors(
                                        backgroundColor = Color(0xFFFFFF),
                                        focusedIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                        errorIndicatorColor = Color.Transparent,
                                    )
                                )
                            }
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .size(ConvertUtils.value2sp(R.dimen.dp_15).dp)
                    )
                    // Search passes no text. It only restarts loading of model.datas through
                    // refresh(), and the list shows the new results when that load delivers them.
                    Button(
                        onClick = { listEleDatas.refresh() },
                        modifier = Modifier
                            .padding(
                                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                            )
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_17).dp),
                        colors = ButtonDefaults
                            .buttonColors(
                                backgroundColor = Color(0xFF409EFE)
                            )
                    ) {
                        // Centred white "搜索" label.
                        Text(
                            text = "搜索",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .size(ConvertUtils.value2sp(R.dimen.dp_10).dp)
                    )
                    // Heading for the result list below.
                    Text(
                        text = "查询结果：",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        modifier = Modifier.padding(
                            start = ConvertUtils.value2sp(R.dimen.dp_7).dp
                        )
                    )
                    Spacer(
                        modifier = Modifier
                            .size(ConvertUtils.value2sp(R.dimen.dp_5).dp)
                    )
                    // Takes the rest of the content area for the results.
                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A failed refresh shows ErrorPage in place of the list. Loading and
                            // success both keep the list on screen.
                            if (listEleDatas.loadState.refresh is LoadState.Error) {
                                // Retry only reloads the paging data.
                                ErrorPage(onclick = { listEleDatas.refresh() })
                            } else {
                                // Pull-down does the same reload as Search, started from the list
                                // itself.
                                SwipeRefresh(
                                    state = model.refreshState,
                                    onRefresh = {
                                        listEleDatas.refresh()
                                    },
                                    modifier = Modifier
                                        .fillMaxSize()
                                ) {
                                    // Holds result rows only; unlike the apply list, no footer row
                                    // is added for append states.
                                    LazyColumn(
                                        modifier = Modifier
                                            .fillMaxSize(),
                                        state = listState
                                    ) {
                                        // result is nullable because the paging items may return
                                        // null for a position, and the ?. accesses below allow for
                                        // it.
                                        items(listEleDatas) { result ->
                                            Box(
                                                modifier = Modifier
                                                    .padding(
                                                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                                        bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp
                                                    )
                                                    .fillMaxWidth()
                                                    .height(ConvertUtils.value2dp(R.dimen.dp_25).dp)
                                                    .border(
                                                        width = 1.dp,
                                                        color = Color(0xFF908585),
                                                        shape = RoundedCornerShape(
                                                            ConvertUtils.value2dp(R.dimen.dp_3).dp
                                                        )
                                                    )
                                                    .background(
                                                        color = Color.White,
                                                        shape = RoundedCornerShape(
                                                            ConvertUtils.value2dp(R.dimen.dp_3).dp
                                                        )
                                                    )
                                            ) {
                                                // Fills the fixed-height row box and centres its
                                                // content vertically at the start edge.
                                                Box(
                                                    modifier = Modifier.fillMaxSize(),
                                                    contentAlignment = Alignment.CenterStart
                                                ) {
                                                    // Name on the left, spacer, then the confirm button
                                                    // on the right.
                                                    Row(
                                                        horizontalArrangement = Arrangement.Start,
                                                        verticalAlignment = Alignment.CenterVertically
                                                    ) {
                                                        // Elevator name, kept to one line and cut with an
                                                        // ellipsis when too long.
                                                        Text(
                                                            text = "${result?.eleName}",
                                                            color = Color(0xFF181818),
                                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                                            maxLines = 1,
                                                            overflow = TextOverflow.Ellipsis,
                                                            modifier = Modifier.padding(
                                                                start = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                                                end = ConvertUtils.value2dp(R.dimen.dp_5).dp
                                                            )
                                                        )
                                                        // Takes the width left over after the name, pushing
                                                        // the button to the row's end. The button's handler
                                                        // is the value OtherFloorEleInfoViewSelect returns
                                                        // for this model and result, and it is computed
                                                        // again each time the row is composed.
                                                        Spacer(modifier = Modifier.weight(1f))
                                                        // Selects this record and asks for confirmation
                                                        // before it is applied to this elevator.
                                                        Button(
                                                            onClick = OtherFloorEleInfoViewSelect(model, result),
                                                            modifier = Modifier
                                                                .padding(
                                                                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                                                                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                                                                )
                                                                .width(ConvertUtils.value2dp(R.dimen.dp_17).dp)
                                                                .height(ConvertUtils.value2dp(R.dimen.dp_7).dp),
                                                            colors = ButtonDefaults
                                                                .buttonColors(
                                                                    backgroundColor = Color(0xFF177BBE)
                                                                ),
                                                            shape = RoundedCornerShape(
                                                                ConvertUtils.value2dp(R.dimen.dp_3).dp
                                                            )
                                                        ) {
                                                            // Centred "确定" (confirm) label.
                                                            Text(
                                                                text = "确定",
                                                                color = Color.White,
                                                                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                                                                textAlign = TextAlign.Center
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
    }
    // The dialog is composed only while this flag is true; once the flag turns false, the dialog
    // leaves composition.
    if (model.mOtherFloorEleInfoDialog.value) {
        // Receives the model and the activity cast at the top of this function.
        OtherFloorEleInfoDialog(model, activity)
    }
    // Emitted last, so it is drawn after both the page and the dialog.
    LoadingView(model = model)
}
