/*
 * Builds the app's main screen: a Scaffold with a custom bottom bar of four tabs and a NavHost
 * that swaps the tab screens. The tab order comes from items, and the label and icon lists inside
 * BottomNavigationView are indexed in the same order. Tab switching uses a NavController created
 * here, while every tab screen gets the outer navController passed in. The highlighted tab follows
 * the global MyApplication.selectIndex, which each tap updates before it navigates.
 * rememberFlingBehaviorMultiplier is a separate helper that caches a FlingBehaviourMultiplier.
 */
package pro.runde.strangercycling.view.BottomNavigationView

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.insets.navigationBarsPadding
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.view.AgendaView.AgendaView
import pro.runde.qa.view.ElevatorView.ElevatorView
import pro.runde.qa.view.MyView.MyView
import pro.runde.qa.view.MyView.MyViewModel
import pro.runde.qa.view.StatisticsView.StatisticsView
import pro.runde.strangercycling.view.CustomBottomNavigation.CustomBottomNavigation

//底部导航栏
val items = listOf(
    Screen.Statistics,
    Screen.Agenda,
    Screen.Elevator,
    Screen.My,
)

/**
 * The NavHost appears only once model.mInit.value is true, so the content area stays empty until
 * the view model sets that flag.
 */
@ExperimentalAnimationApi
@Composable
fun BottomNavigationView(navController : NavController,
                        model: BottomNavigationViewModel = viewModel(factory =object : ViewModelProvider.Factory {
                            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                                // Returns a BottomNavigationViewModel bound to the outer
                                // navController for whatever class is requested. viewModel()
                                // reuses the stored instance, so this factory only runs the first
                                // time for its ViewModelStoreOwner.
                                return BottomNavigationViewModel(navController) as T
                            }
                        })) {
    // The labels, icons and selectIcons lists are parallel to items: index 2 picks the third label
    // and the elevator drawables, matching Screen.Elevator.
    val listItem = listOf("统计", "待办", "电梯", "我的")
    val icons = listOf(R.drawable.bottom_navigation_statistics_gray, R.drawable.bottom_navigation_agenda_gray, R.drawable.bottom_navigation_elevator_gray, R.drawable.bottom_navigation_my_gray)
    val selectIcons = listOf(R.drawable.bottom_navigation_statistics_select, R.drawable.bottom_navigation_agenda_select, R.drawable.bottom_navigation_elevator_select, R.drawable.bottom_navigation_my_select)

    // This inner controller drives only tab switches and is separate from the navController
    // parameter.
    val controller = rememberNavController()
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(start = true, end = true, bottom = true),
        bottomBar = {
            CustomBottomNavigation(backgroundColor = Color(0xFF01293C), elevation = 1.dp){
                // The delegated state recomposes the bar whenever the inner back stack changes.
                val navBackStackEntry by controller.currentBackStackEntryAsState()
                // If there is no entry or no "KEY_ROUTE" argument, currentRoute is null and no
                // item reports selected.
                val currentRoute = navBackStackEntry?.arguments?.getString("KEY_ROUTE")

                // index is used both as the global selection value and as the position in the
                // three parallel lists.
                items.forEachIndexed { index, screen ->
                    BottomNavigationItem(
                        selected = currentRoute == screen.route,
                        onClick = {
                            MyApplication.selectIndex = index
                            controller.navigate(screen.route) {
                                // 在向后移动到图表时弹出到图表的起始目标
                                // 避免在选择项目时建立大量的目标
                                // 在后台堆栈上
                                popUpTo(controller.graph.startDestinationId) {
                                    // Popped tab destinations keep their saved state, so
                                    // restoreState can bring it back when that tab is chosen
                                    // again.
                                    saveState = true
                                }
                                // 避免在重新选择同一项目时多次复制
                                launchSingleTop = true
                                // 恢复反选择时的状态
                                restoreState = true
                            }
                        },
                        icon = {
                            if (index == MyApplication.selectIndex) {
                                // Icon highlighting checks MyApplication.selectIndex, not
                                // currentRoute, so it follows the last tap or forced switch.
                                Image(painter = painterResource(selectIcons[index]), contentDescription = null, modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp))
                            } else {
                                Image(painter = painterResource(icons[index]), contentDescription = null, modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp))
                            }
                        },
                        label = {
                            Text(
                                text = listItem[index],
                                color = if (index == MyApplication.selectIndex) Color(0XFFA8FFF3) else Color(0XFF999999),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    )
                }
                // A value of 1 in selectIndexByStatistics asks this bar to jump to the Agenda tab,
                // which is index 1.
                if (MyApplication.selectIndexByStatistics.value == 1) {
                    // Resetting to -1 before navigating means the jump runs once rather than on
                    // every recomposition of the bar.
                    MyApplication.selectIndexByStatistics.value = -1
                    MyApplication.selectIndex = 1
                    // Uses the same navigate options as a tap, so the forced switch behaves like
                    // selecting the Agenda tab.
                    controller.navigate(Screen.Agenda.route) {
                        popUpTo(controller.graph.startDestinationId) {
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                }
            }
        },
        content = {
            if (model.mInit.value) {
                NavHost(
                    navController = controller,
                    startDestination = Screen.Statistics.route
                ) {
                    // Tab screens receive the outer navController, so navigation inside them
                    // leaves this NavHost.
                    composable(Screen.Statistics.route) { StatisticsView(navController) }
                    composable(Screen.Agenda.route) { AgendaView(navController) }
                    composable(Screen.Elevator.route) { ElevatorView(navController) }
                    // A new MyViewModel is constructed each time this destination's content
                    // composes.
                    composable(Screen.My.route) { MyView(
                        navController,
                        MyViewModel()
                    ) }
                }
            }
        }
    )
}

// Wraps the given fling behavior so that fling velocity is scaled by the multiplier
@Composable
fun rememberFlingBehaviorMultiplier(
    multiplier: Float,
    baseFlingBehavior: FlingBehavior
): FlingBehavior = remember(multiplier, baseFlingBehavior) {
    // The wrapper is rebuilt only when multiplier or baseFlingBehavior changes; otherwise the
    // remembered instance is returned.
    FlingBehaviourMultiplier(multiplier, baseFlingBehavior)
}
