/*
 * Handles a tap on one maintenance record in the task list by choosing a screen from the record's
 * state. A state code kept in the view model's mStateMap for the record's id takes precedence over
 * the status passed in, so a code written by handleStatus wins over the state the list was loaded
 * with. Unsigned records start an asynchronous date check on Dispatchers.IO, and navigation
 * happens inside it. All other states navigate at once on the calling thread. After either path,
 * the record is published to MyApplication.selectMaintenanceListRecord and its id to mSelectId,
 * where handleStatus later stores returned codes.
 */
package pro.runde.qa.view.ServiceTaskListView

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.hjq.toast.ToastUtils
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.MaintenanceListRecord
import pro.runde.qa.bean.MaintenanceState
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.DateUtil

/**
 * Implements () -> Unit so an instance can be passed directly as a click lambda. data must be
 * non-null, because invoke dereferences it with !! before anything else.
 */
class ServiceTaskListItemClick(
    private val mViewModel: ServiceTaskListViewModel,
    private val data: MaintenanceListRecord?,
    private val navController: NavController,
    private val status: MaintenanceState
) : () -> Unit {

    override fun invoke() {


        // mStateMap holds only codes recorded through handleStatus, so a record without an entry
        // falls back to the status given to the constructor.
        if (mViewModel.mStateMap.value.containsKey(data!!.id)) {
            // Map values are plain Int codes compared against each MaintenanceState's code. A code
            // matching none of them, or a null value, reaches else and opens the sign view with no
            // record id.
            when (mViewModel.mStateMap.value[data.id]) {
                MaintenanceState.NO_SIGN.code -> {
                    mViewModel.viewModelScope.launch(Dispatchers.IO) {
                        // Routing for this case happens inside checkMaintenanceTime, which runs on
                        // the IO dispatcher.
                        checkMaintenanceTime(data, navController)
                    }
                }
                MaintenanceState.SIGNED.code -> {
                    // Route shape is screen name/id/0/state; for example, id "42" gives
                    // MAINTENANCE_SIGN_FORM_VIEW/42/0/1. Here the last segment is hard-coded per
                    // branch.
                    navController.navigate("${NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name}/${data.id}/0/1")

                }
                MaintenanceState.NO_CONFORM.code -> {
                    navController.navigate("${NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name}/${data.id}/0/2")

                }
                MaintenanceState.DONE.code -> {
                    navController.navigate("${NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name}/${data.id}/0/4")

                }
                MaintenanceState.OVER_TIME_DONE.code -> {
                    navController.navigate("${NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name}/${data.id}/0/5")

                }
                MaintenanceState.REJECT.code -> {
                    navController.navigate("${NavigationScreen.MAINTENANCE_REJECTED_VIEW.name}/${data.id}") // 駁回

                }
                else -> {
                    navController.navigate(NavigationScreen.MAINTENANCE_SIGN_VIEW.name)
                }
            }
        } else {
            when (status) {
                MaintenanceState.NO_SIGN -> { //签到
                    mViewModel.viewModelScope.launch(Dispatchers.IO) {
                        try {
                            // Opens a connection to a fixed web address and takes its Date header
                            // as "now", so the comparison uses the server's time, not the device
                            // clock.
                            val url = URL("http://www.baidu.com").openConnection()
                            url.connect()
                            // 取得資源對應的日期
                            val date = url.date
                            val calendar: Date = Date(date)

                            // Formatted as yyyy-MM-dd so it lines up with the first 10 characters
                            // of startTime. startTime shorter than 10 characters makes substring
                            // throw.
                            val React_now = SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.CHINA
                            ).format(calendar)
                            // A timeCompare result of 1 is handled as overdue and 2 as not
                            // overdue. Any other result falls to runLocationPermissionThree.
                            if (DateUtil.timeCompare(
                                    React_now,
                                    data.startTime.substring(0, 10)
                                ) == 1
                            ) {
                                // 超期维修

                                if (MyApplication.mRepairRules?.overdueOperation == 1) {
                                    // The navigation helpers are switched to Main because
                                    // NavController must be used on the main thread.
                                    withContext(Dispatchers.Main) {
                                        runLocationPermissionOne(
                                            navController = navController
                                        )
                                    }
                                } else {
                                    ToastUtils.show("超期禁止维保")
                                }
                            } else if (DateUtil.timeCompare(
                                    React_now,
                                    data.startTime.substring(0, 10)
                                ) == 2
                            ) {
                                // 没超期维修
                                withContext(Dispatchers.Main) {
                                    runLocationPermissionTwo(navController)
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    runLocationPermissionThree(navController)
                                }

                            }
                        } catch (e: MalformedURLException) {
                            // On a connection failure the exception is only printed, so the tap
                            // produces no navigation and no message.
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                // These states all open the same form; the last segment is the state code, as in the
                // branch above.
                MaintenanceState.SIGNED, MaintenanceState.NO_CONFORM, MaintenanceState.DONE,MaintenanceState.OVER_TIME_DONE -> { // 已签到、已完成
                    navController.navigate("${NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name}/${data.id}/0/${status.code}") // 表单
                }
                MaintenanceState.REJECT -> {
                    navController.navigate("${NavigationScreen.MAINTENANCE_REJECTED_VIEW.name}/${data.id}") // 駁回
                }
                else -> {
                    navController.navigate(NavigationScreen.MAINTENANCE_SIGN_VIEW.name)
                }
            }
        }

        // Runs right after any coroutine is launched, so the selection is already set before the
        // asynchronous date check finishes.
        MyApplication.selectMaintenanceListRecord = data
        mViewModel.mSelectId = data!!.id

    }


}
