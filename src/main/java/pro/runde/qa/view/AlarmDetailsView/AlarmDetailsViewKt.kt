/*
 * Builds an alarm detail screen for an elevator SOS record, with a coloured header, a map or
 * alarm-video area above a tabbed pager, and a row of action buttons along the bottom. The screen
 * is driven by one AlarmDetailsViewModel. Its state (page index, pager state, video list,
 * selection flags, status and click flag) decides what is drawn, and its methods handle loading,
 * paging, video choice and the button actions. Details are fetched once when the model is not yet
 * initialised. The sosType argument chooses between a four-page layout for type "4" and a
 * three-page layout for every other type.
 */
package pro.runde.qa.view.AlarmDetailsView

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.pager.HorizontalPager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pro.runde.qa.R
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.ElevatorDetailsView.VideoPlayer

/**
 * The default model comes from viewModel(), which returns the instance already stored for the
 * current ViewModelStoreOwner. The factory therefore runs only when none exists yet, and a later
 * call with a different id or sosType reuses the first model. The factory hands the model a
 * back-navigation lambda, the record id, the NavController and the sosType.
 */
@Composable
fun AlarmDetailsView(
    navController: NavController,
    id: String,
    sosStatus: String,
    sosType: String,
    model: AlarmDetailsViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // The cast to T is unchecked and only holds when the requested class is
        // AlarmDetailsViewModel, which is the case for the viewModel() call above.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AlarmDetailsViewModel(
                { navController.popBackStack() },
                id, navController, sosType
            ) as T
        }
    })
){
    // The effect is keyed on the constant true, so it runs once when this composable first enters
    // composition. The mInit guard skips the fetch when a reused model already reports itself
    // initialised.
    LaunchedEffect(key1 = true, block = {
        if(!model.mInit){
            model.getDetails()
        }
    })
    // The view returned here is passed as-is to the AndroidView factory below, so the same
    // instance is shown on every recomposition.
    var view = rememberMapViewWithLifecycle(model)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ){
        // This header column and the content column below are both children of the outer Box, so
        // they overlap. The header paints the status-bar area and a bar of height dp_15 in the
        // same colour.
        Column() {
            Box(modifier = Modifier
                .fillMaxWidth()
                .statusBarsHeight()
                .background(Color(0xFF014C6F)))

            // Padding is applied after background, so the colour spans the full width while the
            // back icon is inset from both edges.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                .background(Color(0xFF014C6F))
                .padding(horizontal = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                contentAlignment = Alignment.Center
            ){

                // The back icon pops the back stack directly, the same action the factory gives
                // the model as its back lambda.
                Image(painter = painterResource(id = R.drawable.elevator_details_back_white),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(Alignment.CenterStart)
                        .clickable { navController.popBackStack() },
                    contentScale = ContentScale.Crop)

                // The Box's Center alignment centres the title, while the icon above overrides it
                // with CenterStart.
                Text(
                    text = "报警详情",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            }
        }
        // The top offset of status-bar padding plus dp_15 matches the header's height, so this
        // column starts just below the header instead of under it.
        Column(modifier = Modifier
            .statusBarsPadding()
            .padding(top = ConvertUtils.value2dp(R.dimen.dp_15).dp)) {
            // Weights 1.5 here and 3.4 for the pager column split the remaining height, so this
            // media area gets 1.5 of 4.9, about 31%.
            Box(modifier = Modifier
                .weight(1.5f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart){
                // The update block starts a new coroutine on the main dispatcher each time it
                // runs. The scope is created on the spot and is not tied to this composition.
                // loadAlarmMapData receives the model and the view.
                AndroidView(factory = {view}, update = {
                    CoroutineScope(Dispatchers.Main).launch {
                        loadAlarmMapData(model,it)
                    }
                })
                // The video area covers the map on every page except the last one. For type "4"
                // pages 0–2 qualify and page 3 (disposal process) shows the map. For other types
                // pages 0–1 qualify and page 2 shows the map. With sosType "2" and page 2 the
                // condition is false, so the map stays visible.
                if((sosType == "4" && (model.mPageIndex.value == 0 || model.mPageIndex.value == 1 || model.mPageIndex.value == 2)) || (sosType != "4" && (model.mPageIndex.value == 0 || model.mPageIndex.value == 1))){
                    // The placeholder fills the area with a white background, which hides the map
                    // drawn beneath it.
                    if(model.mSosVideoList.value.size==0){
                        //暂无报警视频
                        Column(modifier = Modifier
                            .background(color = Color.White)
                            .fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ){
                            Image(painter = painterResource(id = R.drawable.alarm_details_no_video_image), contentDescription = "",
                                modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_30).dp))

                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_13).dp))

                            Text(text = "暂无报警视频",
                                color = Color(0xFF898989),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)

                        }
                    }else{
                        //有报警视频
                        Box(modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart){

                            // VideoPlayer receives the full list and the model. The else branch
                            // guarantees the list is non-empty here.
                            VideoPlayer(list = model.mSosVideoList.value, model)

                            //下拉选择框
                            Box(
                                modifier = Modifier
                                    .padding(
                                        top = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                                    )
                                    .height(ConvertUtils.value2dp(R.dimen.dp_14).dp)
                                    .width(ConvertUtils.value2dp(R.dimen.dp_53).dp)
                                    .background(
                                        color = Color(0xFF00615E),
                                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                                    .align(Alignment.TopEnd)
                                    .border(
                                        width = 1.dp,
                                        color = Color(0xFF13B156),
                                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                                    )
                                    .clickable { model.mSosVideoListSelectFlag.value = true },
                                contentAlignment = Alignment.TopStart
                            ){
                                // The label is derived from the selected video's URL. For
                                // "…&name=a.mp4&t=2", taking the text after the last "name=" gives
                                // "a.mp4&t=2", and cutting before the last "&" gives "a.mp4". If
                                // either marker is missing, Kotlin returns the whole string for
                                // that step. mSosVideoListSelectIndex must be below the list size
                                // or the lookup throws.
                                Row(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ){
                                    // video name taken from the "name=" query part of the URL
                                    val name =
                                    model.mSosVideoList.value[model.mSosVideoListSelectIndex].videoUrl.substringAfterLast("name=").substringBeforeLast("&")

                                    // Weights 1 and 0.3 give the name about 77% of the selector
                                    // width and the arrow icon the rest.
                                    Box(modifier =Modifier.weight(1f),
                                        contentAlignment = Alignment.Center){

                                        Text(text = name,
                                            color = Color.White,
                                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp)
                                    }

                                    Box(modifier =Modifier.weight(0.3f),
                                        contentAlignment = Alignment.Center){

                                        Image(painter = painterResource(id = R.drawable.report_fault_right_white),
                                            contentDescription = "",
                                            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp))
                                    }

                                }
                                // The menu's visibility is just the model flag. The selector's
                                // click sets it true and a dismiss sets it false, so anything the
                                // selection action does to the flag also opens or closes the menu.
                                DropdownMenu(
                                    expanded = model.mSosVideoListSelectFlag.value,
                                    onDismissRequest = { model.mSosVideoListSelectFlag.value = false },
                                    modifier = Modifier
                                        .width(ConvertUtils.value2dp(R.dimen.dp_53).dp)
                                        .background(Color(0xFF00615E))
                                ) {
                                    // One item is built per video index. SelectVideoAction returns
                                    // a function that is invoked at once with the trailing (),
                                    // passing the model and that index.
                                    repeat(model.mSosVideoList.value.size) {
                                        DropdownMenuItem(onClick = {
                                            SelectVideoAction(
                                                model,
                                                it
                                            )()
                                        }, modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_14).dp)
                                        ) {
                                            VideoNameText(model, it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The tab indicator's width and centring are computed from the first tab's position
            // only. With a 100dp tab, the bar is 20dp wide and offset 40dp, so it sits centred,
            // and tabIndicatorOffset then follows the current page's tab. Tab taps go through
            // ScrollToPageAction, while the snapshotFlow collector reports pager swipes back to
            // the model. The pager's page count equals the number of titles.
            Column(modifier = Modifier
                .weight(3.4f)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFF01496A),
                            Color(0xFF012536))
                    )
                )){

                //顶部导航栏
                TabRow(
                    selectedTabIndex = model.mPagerState.value.currentPage,
                    modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_15).dp),
                    backgroundColor = Color(0),
                    contentColor = Color(0xFF01496A),
                    indicator = {positions->
                        val indicatorWidth by animateDpAsState(targetValue = positions[0].width/5, animationSpec = tween(250, easing = FastOutSlowInEasing))
                        val indicatorLeft by animateDpAsState(targetValue = positions[0].left+(positions[0].width/2-indicatorWidth/2), animationSpec = tween(250, easing = FastOutSlowInEasing))
                        TabRowDefaults.Indicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentSize(Alignment.BottomStart)
                                .width(indicatorWidth)
                                .offset(x = indicatorLeft)
                                .tabIndicatorOffset(positions[model.mPagerState.value.currentPage]),
                            color = Color(0xFFA8FFF3)
                        )
                    },
                    tabs = {
                        model.mTopNavigationTitle.forEachIndexed { index, title ->
                            Tab(
                                selected = model.mPagerState.value.currentPage == index,
                                onClick = {ScrollToPageAction(model, index)()},
                                text = { PageTitle(model, index, title)},
                                selectedContentColor = Color(0xFFA8FFF3),
                                unselectedContentColor = Color(0xFFC7C7C7)
                            )
                        }
                    }
                )

                //页面控制
                LaunchedEffect(model.mPagerState.value) {
                    // snapshotFlow emits whenever the state read inside CurrentPageProvider changes.
                    // The collector then keeps the model in step with the pager. The effect is
                    // keyed on the PagerState object, so replacing mPagerState restarts collection
                    // on the new state.
                    snapshotFlow{CurrentPageProvider(model)() }.collect(SlidingPageCollector(model))
                }

                //显示页面
                HorizontalPager(
                    count = model.mTopNavigationTitle.size,
                    state = model.mPagerState.value,
                    modifier = Modifier
                        .weight(3F)
                        .padding(bottom = ConvertUtils.value2dp(R.dimen.dp_18).dp)
                ) { index ->
                    if (sosType == "4") {
                        // Type "4" has four pages. Any index beyond the branches listed here
                        // renders an empty page. The status cast requires mSosStatus to hold a
                        // String and throws otherwise.
                        when(index){
                            //报警详情
                            0 -> { AlarmInfoView(mViewModel = model, sosStatus = model.mSosStatus.value as String) }
                            // Page 1 shows elevator information in both layouts.
                            1 -> { ElevatorInfoView(mViewModel = model) }
                            //运行参数
                            2 -> {RunParameter(mViewModel = model)}
                            // For type "4" the disposal-process page is index 3, the page where
                            // the map is left visible.
                            3 -> {DisposeProcessView(mViewModel = model)}
                        }
                    } else {

                        // Other types have no run-parameter page, so the disposal process moves to
                        // index 2. This matches the page check that decides whether the video area
                        // covers the map.
                        when(index){
                            //报警详情
                            0 -> { AlarmInfoView(mViewModel = model, sosStatus = model.mSosStatus.value as String) }
                            // ElevatorInfoView keeps index 1 here, just as in the four-page
                            // layout.
                            1 -> { ElevatorInfoView(mViewModel = model) }
                            // Index 2 is the last page in this layout and the one where the map
                            // stays uncovered.
                            2 -> {DisposeProcessView(mViewModel = model)}
                        }
                    }
                }
            }
        }

        //领取按钮
        if(GlobalValue.appType != "RESCUE_UNIT" && GlobalValue.appType != "INSURANCE_UNIT"){
            // The buttons appear only for status "1", and only when the app type is neither
            // RESCUE_UNIT nor INSURANCE_UNIT.
            if(model.mSosStatus.value == "1"){
                // Once mIsClick turns true the whole row disappears on the next recomposition.
                if(!model.mIsClick.value){
                    // The row's height of dp_18 equals the pager's bottom padding, so the buttons
                    // fill the strip the pager leaves empty and do not cover page content.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                        .align(Alignment.BottomCenter),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ){
                        // The three buttons share weight 1, so each takes a third of the width
                        // less dp_4 of padding on each side. This one calls alarmInfoViewClose.
                        Button(
                            onClick = { model.alarmInfoViewClose() },
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                                    end = ConvertUtils.value2dp(R.dimen.dp_4).dp
                                )
                                .fillMaxHeight(),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color(0xFF409EFE)
                            )
                        ) {
                            //结束预约
                            Text(text = "结束预约", color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                        }

                        // This button calls alarmInfoViewRepair. Its padding and weight match the
                        // other two buttons, so the widths stay equal.
                        Button(
                            onClick = { model.alarmInfoViewRepair() },
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                                    end = ConvertUtils.value2dp(R.dimen.dp_4).dp
                                )
                                .fillMaxHeight(),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color(0xFF273945)
                            )
                        ) {
                            //预约维保
                            Text(text = "预约维保", color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                        }
                        // This button calls alarmInfoViewRescue. Its modifier applies padding
                        // before weight, but the resulting width and padding are the same as the
                        // other two buttons.
                        Button(
                            onClick = { model.alarmInfoViewRescue() },
                            modifier = Modifier
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                                    end = ConvertUtils.value2dp(R.dimen.dp_4).dp
                                )
                                .weight(1f)
                                .fillMaxHeight(),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color(0xFFCDAC30)
                            )
                        ) {
                            //预约救援
                            Text(text = "预约救援", color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                        }
                    }
                }
            }
        }
    }
    // LoadingView is emitted after the outer Box rather than inside it, and it receives the same
    // model as the rest of the screen.
    LoadingView(model = model)
}
