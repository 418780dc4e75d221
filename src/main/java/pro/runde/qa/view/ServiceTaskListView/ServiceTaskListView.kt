/*
 * Shows a paged, pull-to-refresh list of service tasks, maps integer status codes to
 * MaintenanceState, and gates navigation to the maintenance sign-in screen behind a permission
 * request and a location-service check. The list reads paging data from ServiceTaskListViewModel,
 * which a factory builds from the NavController and the shared AgendaViewModel. A reload, whether
 * from a swipe or from the AgendaViewModel's mServiceListRefresh flag, sets mIsRefresh, clears
 * mStateMap and then refreshes the paging items. If every permission is granted but location
 * services are off, a dialog offers the system location settings instead of navigating.
 */
package pro.runde.qa.view.ServiceTaskListView

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.hjq.toast.ToastUtils
import com.permissionx.guolindev.PermissionX
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.MaintenanceState
import pro.runde.qa.ui.common.ErrorPage
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.OtherUtils
import pro.runde.qa.view.AgendaView.AgendaViewModel
import pro.runde.qa.view.BDMListView.rememberLazyListState

@Composable
fun ServiceTaskListView(
    navController: NavController,
    mAgendaViewModel: AgendaViewModel,
    model: ServiceTaskListViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // The factory ignores modelClass and always builds a ServiceTaskListViewModel with an
        // unchecked cast, while viewModel() reuses any instance already stored for this owner.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ServiceTaskListViewModel(navController, mAgendaViewModel) as  T
        }
    })
) {
    val itemData = model.datas.collectAsLazyPagingItems()
    // Mirrored from the paging load state on every recomposition, so the spinner shows only while
    // the refresh load is Loading.
    model.refreshState.isRefreshing = itemData.loadState.refresh is LoadState.Loading
    val mLazyState = itemData.rememberLazyListState()
    // The flag is reset before reloading, so the next recomposition does not trigger the reload
    // again.
    if (mAgendaViewModel.mServiceListRefresh.value) {
        mAgendaViewModel.mServiceListRefresh.value = false
        model.mIsRefresh = true
        model.mStateMap.value.clear()
        itemData.refresh()
        // Keyed on Unit, this runs once each time the branch enters composition, returning the
        // list to its first item after the reload.
        LaunchedEffect(Unit) {
            mLazyState.scrollToItem(0)
        }
    }
    Box(
        Modifier
            .fillMaxSize()
            .padding(
                0.dp, 0.dp, 0.dp, ConvertUtils.value2dp(R.dimen.dp_20).dp
            ), Alignment.TopStart
    ) {
        Column(
            Modifier.fillMaxSize(),
            Arrangement.Top,
            Alignment.Start
        ) {
            // Only a failed refresh load swaps the whole list for ErrorPage; its click retries the
            // refresh.
            if (itemData.loadState.refresh is LoadState.Error) {
                ErrorPage(onclick = { itemData.refresh() })
            } else {
                SwipeRefresh(
                    state = model.refreshState,
                    onRefresh = {
                        model.mIsRefresh = true
                        model.mStateMap.value.clear()
                        itemData.refresh()
                    },
                    Modifier.fillMaxSize()
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = mLazyState,
                    ) {
                        items(itemData) { item ->
                            if (item != null) {
                                // The row is invoked with the item scope as receiver and always
                                // with index 0, not the item's position in the list.
                                ServiceTaskListItem(model, navController)(this, 0, item)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Codes 0 through 5 map in order. Any other value, such as 7 or -1, falls through to
 * OVER_TIME_DONE, the same result as 5.
 */
internal fun convertStatus(state: Int): MaintenanceState {
    return when(state) {
        0 -> MaintenanceState.NO_SIGN
        1 -> MaintenanceState.SIGNED
        2 -> MaintenanceState.NO_CONFORM
        3 -> MaintenanceState.REJECT
        4 -> MaintenanceState.DONE
        5 -> MaintenanceState.OVER_TIME_DONE
        else -> MaintenanceState.OVER_TIME_DONE
    }
}

//这里是检测GPS权限
internal fun locationPermission(
    navController: NavController
) {
    // The request runs against the main activity. Denied permissions first get an explanation
    // dialog, and if they are still refused, a dialog that points to the app settings.
    PermissionX.init(MyApplication.mMainActivity)
        .permissions(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                // Exactly one of these two is requested: CALL_PHONE on API 28 and lower,
                // ACCESS_BACKGROUND_LOCATION above it.
                Manifest.permission.CALL_PHONE
            }else {
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            }
        )
        .onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(
                deniedList,
                "APP需要您同意以下权限才能正常使用",
                "允许",
                "取消"
            )
        }.onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(
                deniedList,
                "您需要去应用程序设置当中手动开启权限",
                "去设置",
                "退出"
            )
        }.request { allGranted, _, deniedList ->
            if (allGranted) {
                // Even with all permissions granted, navigation waits until the device's location
                // switch is on.
                if (!OtherUtils.instance.isLocServiceEnable(MyApplication.mAppContext)) {
                    openGPSSettings()
                } else {
                    navController.navigate(NavigationScreen.MAINTENANCE_SIGN_VIEW.name)
                }
            } else {
                ToastUtils.show("您拒绝了如下权限：${deniedList}")
                // Any denied permission ends the whole process after the toast listing the denied
                // permissions.
                System.exit(0)
            }
        }
}

/**
 * Identifies this settings launch in the main activity's activity-result callback.
 */
private const val GPS_REQUEST_CODE = 10
private fun openGPSSettings() {
    // Neither button navigates. The user has to start the sign-in again after enabling location.
    AlertDialog.Builder(MyApplication.mMainActivity)
        .setTitle("提示")
        .setMessage("签到和拍照需要打开GPS定位，请点击设置打开后重新点击签到")
        .setPositiveButton("设置") { _, _ ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            ActivityCompat.startActivityForResult(
                MyApplication.mMainActivity,
                intent,
                GPS_REQUEST_CODE,
                null
            )
        }
        .setNegativeButton("取消") { _, _ ->
            ToastUtils.show("位置开关没有打开，无法进行签到")
        }
        .show()
}
