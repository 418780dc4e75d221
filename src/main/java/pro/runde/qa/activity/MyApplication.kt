/*
 * Initialises app-wide tools at start and keeps process-wide state in a companion object. onCreate
 * stores the application context, sets up toasts and logging, and counts started activities
 * through lifecycle callbacks to keep isBackground current. The companion holds Compose
 * MutableState values for the alarm dialog and the dictionary lists, the location that
 * WsMangerService writes, and selections handed between screens. These live as long as the process
 * and any code can replace them. mAppContext and mMainActivity are lateinit, so reading either
 * before it is assigned throws.
 */
package pro.runde.qa.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.amap.api.maps.model.LatLng
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import androidx.fragment.app.FragmentActivity
import pro.runde.qa.bean.BDMListViewGetDataRecord
import pro.runde.qa.bean.DictionarySosTypeItem
import pro.runde.qa.bean.FloorRecord
import pro.runde.qa.bean.MaintenanceListRecord
import pro.runde.qa.bean.RepairRules
import pro.runde.qa.view.InsMaintenanceSchemeView.InsMaintenanceSchemeViewModel
import pro.runde.qa.view.MaintenanceSchemeView.MaintenanceSchemeViewModel

class MyApplication : Application() {

    /**
     * 没有可见的 Activity 时为 true（已切到后台）
     */
    var isBackground = false

    /**
     * Counts activities between onStart and onStop: plus one on each start, minus one on each
     * stop.
     */
    private var mStartedActivities = 0

    override fun onCreate() {
        super.onCreate()
        // Assigned first. Other code passes this context to ShareUtil and to the Intent built on
        // logout.
        mAppContext = applicationContext
        ToastUtils.init(this)
        Logger.addLogAdapter(AndroidLogAdapter())
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                mStartedActivities++
                isBackground = false
            }

            // When one activity opens another, the new one starts before the old one stops, so the
            // count goes 1, 2, 1 and never reaches 0. isBackground turns true only when the last
            // visible activity stops.
            override fun onActivityStopped(activity: Activity) {
                mStartedActivities--
                isBackground = mStartedActivities <= 0
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        lateinit var mAppContext: Context
        lateinit var mMainActivity: FragmentActivity

        // 报警弹窗
        var mSosWindows: MutableState<Boolean> = mutableStateOf(false)
        /**
         * Starts at -1, before any alarm type is recorded.
         */
        var mCurrentSosType = -1
        var mCloseWindowsTimer: MutableState<Int> = mutableStateOf(0)

        // 字典：报警类型、维保类型、故障状态
        var mSosTypeList: MutableState<ArrayList<DictionarySosTypeItem>> = mutableStateOf(ArrayList())
        var mServiceTypeList: MutableState<ArrayList<DictionarySosTypeItem>> = mutableStateOf(ArrayList())
        var mRepairListType: MutableState<ArrayList<DictionarySosTypeItem>> = mutableStateOf(ArrayList())
        /**
         * Set to null on logout, along with clearing the three dictionary lists.
         */
        var mRepairRules: RepairRules? = null

        // 定位服务写入的当前位置；维保签到在后台线程上循环读取它，所以是 volatile
        @Volatile
        var mLatLng: LatLng? = null

        /**
         * These nullable fields hand a selection from one screen to the next and stay set until
         * something overwrites them.
         */
        var mFloorRecord: FloorRecord? = null
        var BDMListViewGetDataRecord: BDMListViewGetDataRecord? = null
        var selectMaintenanceListRecord: MaintenanceListRecord? = null
        var selectImgUri: Uri? = null
        var maintenanceSchemeViewModel: MaintenanceSchemeViewModel? = null
        var mInsMaintenanceSchemeViewModel: InsMaintenanceSchemeViewModel? = null

        var selectIndex = 0
        /**
         * They start at -1, which is never a valid list index, until a screen sets them.
         */
        var selectTabIndex: MutableState<Int> = mutableStateOf(-1)
        var selectIndexByStatistics: MutableState<Int> = mutableStateOf(-1)
        var elevatorPageSelectIndex = 0
        var count = 0

        /**
         * Writes false into mSosWindows, and composables that read that state recompose.
         */
        fun setSosWindowsFalse() {
            mSosWindows.value = false
        }

        /**
         * Resets the countdown state to 0.
         */
        fun setCloseWindowsTimer() {
            mCloseWindowsTimer.value = 0
        }
    }
}
