/*
 * Drives an elevator floor-learning screen: it sends commands through EventBusPoster, receives
 * replies as EventBus events on the main thread, and turns them into Compose state for the UI.
 * learningStatue is the shared state that the event handlers move between values, such as 7 after
 * start_set_floor, 3 while polling obtain_floor_data every second, and 4 once the device detail
 * reports isInit 1. A reset runs in order: learningFloor("start_reset_floor"), then restartDevice
 * one second later, then a device_restart reply that starts a 60-second window, then an
 * online-list reply that starts learning again. A main-thread Handler asks for elevator details
 * every 10 seconds from construction until onCleared, which also stops the polling loops and
 * unregisters from EventBus.
 */
package pro.runde.qa.view.LearningFloorView

import android.os.Handler
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.FirstTerminateSetFloor
import pro.runde.qa.bean.FloorList
import pro.runde.qa.bean.LearningFloorBean
import pro.runde.qa.bean.LearningFloorCallbackBean
import pro.runde.qa.bean.LearningFloorDataItem
import pro.runde.qa.bean.LearningFloorIngBackData
import pro.runde.qa.bean.LearningRefresh
import pro.runde.qa.bean.TextFloorAlias
import pro.runde.qa.bean.TextFloorHeight
import pro.runde.qa.bean.TextFloorHeightMap
import pro.runde.qa.bean.WsGetEleDetail
import pro.runde.qa.bean.WsUniversalReturn
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.ShareUtil

/**
 * Registers with EventBus in its first init block, so every instance must reach onCleared to be
 * unregistered and to stop its repeating Handler callbacks.
 */
class LearningFloorViewModel(
    var closeAction: () -> Unit,//关闭页面方法
    var deviceId: String?,//设备号
    var isInit: String?,//是否初始化过
    var id: String?,//电梯ID
    var eleName: String?,//电梯名称
    var navController: NavController
) : BaseViewModel() {

    val TAG = "LearningFloorViewModel"

    var btnText = mutableStateOf("重置楼层")
    /**
     * Set by a start_reset_floor reply; while it is set, a device_restart reply moves the state to
     * 1. The first matching online-list reply clears it, so one reset triggers one restart of
     * learning.
     */
    var mStartResetFloorRecord = false //开始记录重置楼层，到心跳超过1分钟进行切换继续学习状态
    /**
     * The literal is larger than Int.MAX_VALUE, so this state holds a Long ARGB value with full
     * alpha.
     */
    var btnTextBg = mutableStateOf(0xFF273945)
    var tipsImg = mutableStateOf(R.mipmap.ic_learning_floor)
    var tips = mutableStateOf("可以开始学习楼层")
    /**
     * Cleared on every device_restart reply and set again by runnable 60 seconds later;
     * online-list replies are ignored while it is false.
     */
    var mIs60S = false
    /**
     * Values set in this class: 1 after a restart during a reset, 3 while waiting for device
     * initialisation, 4 once the device reports isInit 1, 5 or 6 from isInit at construction, 7
     * after start_set_floor, and 8 after a forced first exit.
     */
    var learningStatue = mutableStateOf(0) //学习楼层状态
    /**
     * Stop flag for the polling loop started in continueLearningBack. It is set by wsGetEleDetail
     * on completion, by firstLearnExit and by onCleared.
     */
    var mContinueLearningQueryFloorDateExit = false //继续学习时查询楼层数据的循环是否退出
    /**
     * Holds the last type passed to learningFloor.
     */
    var type: String = ""
    /**
     * The no-argument constructor binds to the constructing thread's Looper, so runnables posted
     * here run on that thread.
     */
    var handler = Handler()

    /**
     * Its data size sets how many entries changeFloorOtherName sends, and getTextFloorHeight reads
     * heights by index from it.
     */
    var floorHeight = mutableStateOf(TextFloorHeight())
    var heightMap = mutableStateOf(TextFloorHeightMap())
    /**
     * Replaced on every detail event; changeFloor takes deviceCode from it.
     */
    var mWsGetEleDetail = mutableStateOf(WsGetEleDetail())

    /**
     * One row per floor. wsGetEleDetail fills it only while it is empty, so clearing it makes the
     * next detail event rebuild the rows.
     */
    var mLearningData //学习楼层数据
            : MutableState<ArrayList<LearningFloorDataItem>> = mutableStateOf(arrayListOf())
    /**
     * changeFloorOtherName uses the id of records[0] as the id of the alias record, so it needs at
     * least one record.
     */
    var mFloorList: MutableState<FloorList> = mutableStateOf(FloorList())//从接口获取的楼层列表数据
    var mFloorListSource: MutableState<String> =
        mutableStateOf("")//从接口获取的楼层列表数据转换为String类型
    var mFloorListCreateTime: MutableState<String> =
        mutableStateOf("")//从接口获取的楼层列表数据创建时间
    var mFloorAlias: MutableState<TextFloorAlias> =
        mutableStateOf(TextFloorAlias())//从接口获取的楼层列表名称数据
    var mConfirmLearningFloorDialog = mutableStateOf(false)//确认学习楼层弹窗
    var mChangeFloorDialog = mutableStateOf(false)//修改楼层弹窗
    var mChangeFloorHelpDialog = mutableStateOf(false)//修改楼层帮助弹窗
    var mFloorData = mutableStateOf("")
    var mUndergroundFloorData = mutableStateOf("")
    var mFirstInit = false
    var mContinueLearningDialog = mutableStateOf(false)//继续按钮弹窗
    var mBottomEnable = mutableStateOf(false)//底部按钮是否可用
    var mContinueLearningConfirmationDialog =
        mutableStateOf(false)//重置楼层，电机故障中返回提示框
    var mOtherName = mutableStateOf("") //其他楼层名称
    /**
     * Zero-based row index whose name is replaced by mOtherName. The default of -1 matches no row
     * in either rename method.
     */
    var mLearningFloorNum = -1 //新增时的楼层数
    /**
     * Holds the last learning payload, padded so that it has at least one alias per row.
     * changeFloorOtherNameLearning requires it to be non-null.
     */
    var mLearningFloorIngBackData: LearningFloorIngBackData? =
        null //获取正在学习中返回的数据
    /**
     * Stop flag for the polling loop started by a start_set_floor reply. It is cleared only before
     * the restart in the online-list branch.
     */
    var mLearningQueryFloorDateExit = false //学习时查询楼层数据的循环是否退出

    var mAliasInputDialog = mutableStateOf(false)//新增楼层别名弹窗
    var mSelectEleName: String = "" //选择的楼层
    var mStation12Floor: MutableState<String> = mutableStateOf("") //中间站楼层
    var mDeviceOfflineDialog = mutableStateOf(false) //设备离线弹窗
    var mDevicePreparationDialog = mutableStateOf(false) //点击重置楼层未准备好弹窗
    /**
     * Makes sure only the first detail event calls getFloor with judgeState true.
     */
    var mInitGetFloor = false //第一次初始化数据时要请求接口获取楼层别名

    init {
        Log.e(TAG, mLearningData.value.toString())
        EventBus.getDefault().register(this)
        LogTool.e(
            TAG,
            "电梯ID：" + id + " 设备号: " + deviceId + " 是否初始化过楼层: " + isInit
        )
        // Any other value, including null, gives state 6.
        if ("0" == isInit) {
            learningStatue.value = 5
        } else {
            learningStatue.value = 6
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun learningRefresh(value: LearningRefresh) {
        Log.e(TAG, "learningRefresh刷新页面")
        getFloor(false, 1, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun learningFloorCallback(callback: LearningFloorCallbackBean) {
        LogTool.e(TAG, "learningFloorCallback  cmd: " + callback.msg)
        LogTool.e(TAG, "learningFloorCallback  cmd: " + callback.data)
        LogTool.e(TAG, "learningFloorCallback  cmd: " + callback.cmd)
        LogTool.e(TAG, "learningFloorCallback  cmd: " + callback.status)
        LogTool.e(TAG, "learningFloorCallback  cmd: " + callback.status)
        // A failed reply shows the device message and returns before any command branch runs.
        if (!callback.status) {
            ToastUtils.show("指令发送失败" + callback.msg)
            return
        }
        if ("set_floor" == callback.cmd) {
            return
        }
        when (callback.cmd) {
            "start_set_floor" -> {
                val gson = Gson()
                // Saves device_id and floor_id so that firstLearnExit,
                // firstLearnExitContinueLearning, changeFloorOtherNameLearning and deleteFloor can
                // address this learning session later.
                val startSetFloor = gson.fromJson(callback.data, StartSetFloor::class.java)
                ShareUtil.putString(
                    "learning_device_id",
                    startSetFloor.device_id,
                    MyApplication.mAppContext
                )
                ShareUtil.putString(
                    "learning_floor_id",
                    startSetFloor.floor_id,
                    MyApplication.mAppContext
                )
                learningStatue.value = 7
                // Clearing the rows makes the next detail event rebuild them from the current
                // floor counts.
                mLearningData.value.clear()
                // Waits 3 seconds, then sets state 3 and asks for obtain_floor_data once a second
                // until mLearningQueryFloorDateExit becomes true. The flag is checked once per
                // pass, so the loop ends up to a second after it is set.
                viewModelScope.launch(Dispatchers.IO) {
                    Thread.sleep(3000)
                    learningStatue.value = 3//下发指令后已下发参数，等待设备初始化完成
                    while (!mLearningQueryFloorDateExit) {
                        EventBusPoster.postWsMangerLearningFloor(
                            LearningFloorBean(
                                "obtain_floor_data",
                                deviceId
                            )
                        )
                        Thread.sleep(1000)
                    }
                }
            }
            "start_reset_floor" -> {
                // Arms the reset flow; the device_restart reply that follows is the one that moves
                // the state to 1.
                mStartResetFloorRecord = true
            }
            "ma_get_online_list" -> {
                if (mIs60S) {
                    val onlineList = callback.data
                    // contains is a substring test on the raw data text, matched against the
                    // elevator id as text.
                    if (onlineList.contains(id.toString())) {//是否包含当前电梯
                        if (learningStatue.value == 1 && mStartResetFloorRecord) {
                            mStartResetFloorRecord = false
                            // Waits 4 seconds, shows state 7 for 3 seconds, then clears both stop
                            // flags before sending start_set_floor. Without clearing them, the
                            // polling loop started by the new start_set_floor reply would end at
                            // once.
                            viewModelScope.launch(Dispatchers.IO) {
                                Thread.sleep(4000)
                                learningStatue.value = 7
                                Thread.sleep(3000)
                                mLearningQueryFloorDateExit = false
                                mContinueLearningQueryFloorDateExit = false
                                learningFloor("start_set_floor")
                            }
                        }
                    }
                }
            }

            "set_floor" -> {
                ToastUtils.show(callback.msg)
            }
            "next_floor" -> {
                ToastUtils.show(callback.msg)
            }
            "device_restart" -> {
                if (mStartResetFloorRecord) {
                    learningStatue.value = 1
                }
                mIs60S = false
                // Removing the pending runnable first means repeated restart replies restart the
                // full minute instead of stacking timers.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 60000)
            }
        }
    }


    //获取单独数据的网络请求
    fun getFloor(noStatus: Boolean, learnTimes: Int, judgeState: Boolean) {
        val jsonObject = JSONObject()
        jsonObject["current"] = 1
        jsonObject["size"] = 1000
        jsonObject["elevatorId"] = id

        val mediaType: MediaType? = "application/json".toMediaType()
        val body: RequestBody =
            jsonObject.toString().toRequestBody(mediaType)

        viewModelScope.launch(Dispatchers.IO) {
            loadFloor(body, judgeState, noStatus, learnTimes)
        }
    }

    private val runnable = Runnable {
        mIs60S = true
    } //一分钟计时结束后标记


    /**
     * Reposts itself every 10 seconds; only onCleared removes it.
     */
    private val detailRunnable = object : Runnable {
        override fun run() {
            Log.e(TAG, "run 定时刷新电梯详情: " + learningStatue.value)
            EventBusPoster.postWsMangerGetEleDetails(id)
            handler.postDelayed(this, 10000) // 每隔10秒执行
        }

    }

    /**
     * Init blocks and property initialisers run in the order they are written, so this block must
     * stay below handler and detailRunnable; placed in the first init block, it would find them
     * still uninitialised.
     */
    init {
        // 进入页面先查询一次电梯详情（是否在线、楼层数），之后每 10 秒一次
        handler.post(detailRunnable)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wsGetEleDetail(value: WsGetEleDetail) {
        mWsGetEleDetail.value = value
        if (mLearningData.value.size == 0) {
            Log.e(TAG, mLearningData.toString())
            Log.e(TAG, "value.data.underFloor=" + value.data.underFloor)
            for (i in value.data.underFloor downTo 1) {
                Log.e("Tag", "to this 1111111111111")
                Log.e(TAG, "value.data.underFloor i =" + i)
                mLearningData.value.add(
                    value.data.underFloor - i, LearningFloorDataItem(
                        "-$i", "设置", "待学习", "待学习"
                    )
                )
            }
            for (i in 1..(value.data.floorHeight - value.data.underFloor)) {
                Log.e("Tag", "to this 22222222222")
                mLearningData.value.add(
                    LearningFloorDataItem(
                        "$i", "设置", "待学习", "待学习"
                    )
                )
            }
            Log.e(TAG, mLearningData.value.toString())
        }

        // Learning is complete only when the device reports isInit 1 while waiting in state 3.
        // This stops both polling loops.
        if (value.data.deviceData.isInit == 1 && learningStatue.value == 3) {
            mLearningQueryFloorDateExit = true
            mContinueLearningQueryFloorDateExit = true
            learningStatue.value = 4
        }
        if (!mInitGetFloor) {
            mInitGetFloor = true
            getFloor(value.data.noStatus, value.data.learnTimes, true)
            Log.e(TAG, "value.data.noStatus="+value.data.noStatus)
            Log.e(TAG, "value.data.noStatus="+value.data.learnTimes)
        }
    }

    //获取学习楼层中返回的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun learningFloorIngBackData(value: LearningFloorIngBackData) {
        Log.e(TAG, "获取学习楼层中返回的参数数据111" + value)
        for ((i, learningFloorDataItem) in mLearningData.value.withIndex()) {
            if ((i + 1) > (value.floor_alias.data.size)) {
                val item = LearningFloorIngBackData.FloorAliasBean.DataBean()
                item.name = ""
                item.floor = learningFloorDataItem.learnName.toInt()
                value.floor_alias.data.add(item)
            }
        }

        mLearningFloorIngBackData = value
        val tempLearningData: ArrayList<LearningFloorDataItem> = arrayListOf()
        for ((i, learningFloorDataItem) in mLearningData.value.withIndex()) {
            tempLearningData.add(
                LearningFloorDataItem(
                    learningFloorDataItem.learnName,
                    value.floor_alias.data[i].name,
                    learningFloorDataItem.elevation,
                    learningFloorDataItem.foolHeight
                )
            )
        }
        // A nonzero height fills elevation from floor_height and the floor height from height_map
        // at the same index. This needs height_map to be at least as long as floor_height, and
        // neither can be longer than the rows.
        if (value.floor_height.data.size > 0) {
            for ((i, floorHeightBean) in value.floor_height.data.withIndex()) {
                if (floorHeightBean.height != 0.0) {
                    tempLearningData[i].elevation = value.floor_height.data[i].height.toString()
                    tempLearningData[i].foolHeight = value.height_map.data[i].height.toString()
                } else {
                    tempLearningData[i].elevation = "待学习"
                    tempLearningData[i].foolHeight = "待学习"
                }
            }
        }

        // Marks the first unlearned row as in progress. Example: five rows with heights [3.0, 3.2,
        // 0.0] mark row 2, and rows 3 and 4 keep their copied values. With no heights yet, row 0
        // is marked, so at least one row must exist.
        if (value.floor_height.data.size == 0) {
            tempLearningData[0].elevation = "学习中"
            tempLearningData[0].foolHeight = "学习中"
        } else {
            for ((i, floorHeightBean) in value.floor_height.data.withIndex()) {
                if (floorHeightBean.height == 0.0) {
                    tempLearningData[i].elevation = "学习中"
                    tempLearningData[i].foolHeight = "学习中"
                    break
                }
            }
        }
        Log.e(TAG, "tempLearningData=" + tempLearningData)
        mLearningData.value = tempLearningData
    }

    //first_terminate_set_floor首次学习过程中强制退出
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firstTerminateSetFloor(value: FirstTerminateSetFloor) {
        isLoading(false)
        learningStatue.value = 8
        viewModelScope.launch(Dispatchers.IO) {
            mBottomEnable.value = false//三秒内禁用底部按钮
            Thread.sleep(3000)
            mBottomEnable.value = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun continueLearningBack(value: WsUniversalReturn) {
        isLoading(false)
        if (!value.isStatus) {
            ToastUtils.show("发送失败")
            return
        }

        ToastUtils.show("发送成功")
        mContinueLearningQueryFloorDateExit = false
        viewModelScope.launch(Dispatchers.IO) {
            while (!mContinueLearningQueryFloorDateExit) {
                Log.e(TAG, "发送长连接查询obtain_floor_data")
                EventBusPoster.postWsMangerLearningFloor(
                    LearningFloorBean(
                        "obtain_floor_data",
                        deviceId
                    )
                )
                Thread.sleep(1000)
            }
        }
        learningStatue.value = 3//continue_set_floor后已发送参数，等待设备初始化完成
    }


    //重置楼层的操作
    fun learningFloor(type: String) {
        this.type = type
        val learningFloorBean = LearningFloorBean("set_floor", deviceId)
        learningFloorBean.type = type
        EventBusPoster.postWsMangerLearningFloor(learningFloorBean)
        if ("start_reset_floor" == type) {
            handler.postDelayed({ restartDevice() }, 1000)
        }
    }


    //第一次学习楼层时退出页面强制退出
    fun firstLearnExit() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading(true)
            Thread.sleep(2000)
            isLoading(false)
            mLearningQueryFloorDateExit = true
            mContinueLearningQueryFloorDateExit = true
            val learningFloorBean = LearningFloorBean(
                "set_floor",
                ShareUtil.getString("learning_device_id", MyApplication.mAppContext),
                ShareUtil.getString("learning_floor_id", MyApplication.mAppContext)
            )
            learningFloorBean.type = "first_terminate_set_floor"
            EventBusPoster.postWsMangerLearningFloor(learningFloorBean)
            isLoading(true)
        }

    }

    //继续学习的操作
    fun firstLearnExitContinueLearning() {
        isLoading(true, 5)
        val learningFloorBean = LearningFloorBean(
            "set_floor",
            ShareUtil.getString("learning_device_id", MyApplication.mAppContext),
            ShareUtil.getString("learning_floor_id", MyApplication.mAppContext)
        )
        learningFloorBean.type = "continue_set_floor"
        EventBusPoster.postWsMangerLearningFloor(learningFloorBean)
    }


    //重启设备操作
    fun restartDevice() {
        EventBusPoster.postWsMangerLearningFloor(LearningFloorBean("device_restart", deviceId))
    }

    //跳转下一层操作
    fun nextFloor() {
        EventBusPoster.postWsMangerLearningFloor(LearningFloorBean("next_floor", deviceId))
    }

    //修改楼层的操作
    fun updateFloor(floor: String) {
        // Without a type, this set_floor carries only the target floor.
        val learningFloorBean = LearningFloorBean("set_floor", deviceId)
        learningFloorBean.floor = floor
        EventBusPoster.postWsMangerLearningFloor(learningFloorBean)
    }


    //查在线设备
    fun onLineDevices() {
        // Sends no device id; the reply is handled by the ma_get_online_list branch of
        // learningFloorCallback.
        val learningFloorBean = LearningFloorBean("ma_get_online_list", null)
        learningFloorBean.type = "app"
        EventBusPoster.postWsMangerLearningFloor(learningFloorBean)
    }

    //获取某一楼层的高度
    fun getTextFloorHeight(index: Int): String {
        // Returns "" when there is no data or the index is past the end. Example: with 3 entries,
        // index 3 gives "".
        return if (floorHeight.value != null && floorHeight.value.data != null && floorHeight.value.data.isNotEmpty() && floorHeight.value.data.size > index) {
            floorHeight.value.data[index].height
        } else {
            ""
        }
    }

    fun changeFloor() {
        // If both fields are empty, nothing is sent. If only one is empty, it becomes "0", so from
        // here on both keys are always set.
        if (mFloorData.value == "" && mUndergroundFloorData.value == "") {
            ToastUtils.show("缺少参数")
            return
        } else if (mFloorData.value == "") {
            mFloorData.value = "0"
        } else if (mUndergroundFloorData.value == "") {
            mUndergroundFloorData.value = "0"
        }
        // The total floor count must exceed the underground count. Example: 10 and 2 pass, 2 and 2
        // are rejected, and an empty total with "3" underground becomes 0 and is rejected.
        if (mFloorData.value.toInt() <= mUndergroundFloorData.value.toInt()) {
            ToastUtils.show("需学楼层数必须大于地下楼层数")
            return
        }
        val jsonObject = JSONObject()
        jsonObject["deviceCode"] = mWsGetEleDetail.value.data.deviceCode
        if (mFloorData.value != "") {
            jsonObject["floorHeight"] = mFloorData.value
        }
        if (mUndergroundFloorData.value != "") {
            jsonObject["underFloor"] = mUndergroundFloorData.value
        }
        val mediaType: MediaType? = "application/json".toMediaType()
        val body: RequestBody =
            jsonObject.toString().toRequestBody(mediaType)

        viewModelScope.launch(Dispatchers.IO) {
            // The label picks the view model's overload that takes the request body, so this does
            // not call back into this function.
            this@LearningFloorViewModel.changeFloor(body)
        }
    }

    /**
     * Sends one entry per floorHeight row, pairing a name with the row's learnName. The row at
     * mLearningFloorNum gets mOtherName, and the others get "" or their stored alias. floorAlias
     * is sent as a JSON string nested inside the body. Example: 3 rows and mLearningFloorNum 1 put
     * the new name on i=2.
     */
    fun changeFloorOtherName() {
        //修改其他楼层名称时传递所有楼层的名称，传楼层列表id，名称，楼层数
        if (mOtherName.value == "") {
            return
        }
        // With no stored aliases, every other row is sent with an empty name.
        if (mFloorAlias.value.data.isEmpty()) {
            val floorList = mutableListOf<Map<String, Any>>()
            val floorHeightTemp: Int = floorHeight.value.data.size
            for (i in 1..floorHeightTemp) {
                if (i == mLearningFloorNum + 1) {
                    floorList.add(
                        mapOf(
                            "name" to mOtherName.value,
                            "floor" to mLearningData.value[i - 1].learnName
                        )
                    )
                } else {
                    floorList.add(
                        mapOf(
                            "name" to "", "floor" to mLearningData.value[i - 1].learnName
                        )
                    )
                }
            }
            val floorAlias = mapOf("data" to floorList)
            val jsonObject = JSONObject()
            jsonObject["id"] = mFloorList.value.records[0].id
            jsonObject["floorAlias"] = JSONObject.toJSON(floorAlias).toString()
            Log.e(TAG, "to this 111111111111")
            Log.e(TAG, JSONObject.toJSON(jsonObject).toString())
            val mediaType: MediaType? = "application/json".toMediaType()
            val body: RequestBody =
                JSONObject.toJSON(jsonObject).toString().toRequestBody(mediaType)

            viewModelScope.launch(Dispatchers.IO) {
                this@LearningFloorViewModel.changeFloorOtherName(body)
            }
        } else {
            //构建列表名称集合
            val floorList = mutableListOf<Map<String, Any>>()
            val floorHeightTemp: Int = floorHeight.value.data.size
            // This loop is one-based, hence the +1 and the [i - 1] lookups. mFloorAlias and
            // mLearningData must have at least as many entries as floorHeight.
            for (i in 1..floorHeightTemp) {
                if (i == mLearningFloorNum + 1) {
                    //当前是新增的楼层
                    floorList.add(
                        mapOf(
                            "name" to mOtherName.value,
                            "floor" to mLearningData.value[i - 1].learnName
                        )
                    )
                } else {
                    floorList.add(
                        mapOf(
                            "name" to mFloorAlias.value.data[i - 1].name,
                            "floor" to mLearningData.value[i - 1].learnName
                        )
                    )
                }
            }
            val floorAlias = mapOf("data" to floorList)
            val jsonObject = JSONObject()
            jsonObject["id"] = mFloorList.value.records[0].id
            jsonObject["floorAlias"] = JSONObject.toJSON(floorAlias).toString()
            Log.e(TAG, "to this 111111111111")
            Log.e(TAG, JSONObject.toJSON(jsonObject).toString())
            val mediaType: MediaType? = "application/json".toMediaType()
            val body: RequestBody =
                JSONObject.toJSON(jsonObject).toString().toRequestBody(mediaType)

            viewModelScope.launch(Dispatchers.IO) {
                this@LearningFloorViewModel.changeFloorOtherName(body)
            }
        }

    }

    /**
     * Builds the alias list from the latest learning payload, which learningFloorIngBackData
     * padded to cover every row. It compares a zero-based index and sends the saved learning floor
     * id, so a payload must have arrived first.
     */
    fun changeFloorOtherNameLearning() {
        if (mOtherName.value == "") {
            return
        }
        val floorList = mutableListOf<Map<String, Any?>>()
        val floorHeightTemp: Int = mLearningFloorIngBackData?.floor_alias?.data?.size!!
        for (i in 0 until floorHeightTemp) {
            if (i == mLearningFloorNum) {
                floorList.add(
                    mapOf(
                        "name" to mOtherName.value,
                        "floor" to mLearningFloorIngBackData?.floor_alias?.data?.get(i)?.floor
                    )
                )
            } else {
                floorList.add(
                    mapOf(
                        "name" to mLearningFloorIngBackData?.floor_alias?.data?.get(i)?.name,
                        "floor" to mLearningFloorIngBackData?.floor_alias?.data?.get(i)?.floor
                    )
                )
            }
        }
        val floorAlias = mapOf("data" to floorList)
        val jsonObject = JSONObject()
        jsonObject["id"] = ShareUtil.getString("learning_floor_id", MyApplication.mAppContext)
        jsonObject["floorAlias"] = JSONObject.toJSON(floorAlias).toString()
        Log.e(TAG, "to this 111111111111")
        Log.e(TAG, JSONObject.toJSON(jsonObject).toString())
        val mediaType: MediaType? = "application/json".toMediaType()
        val body: RequestBody =
            JSONObject.toJSON(jsonObject).toString().toRequestBody(mediaType)

        viewModelScope.launch(Dispatchers.IO) {
            this@LearningFloorViewModel.changeFloorOtherNameLearning(body)
        }
    }

    /**
     * Addresses the saved learning floor id rather than a record from mFloorList.
     */
    fun deleteFloor(floor: String) {
        val jsonObject = JSONObject()
        jsonObject["id"] = ShareUtil.getString("learning_floor_id", MyApplication.mAppContext)
        jsonObject["floor"] = floor
        Log.e(TAG, "to this 111111111111")
        Log.e(TAG, JSONObject.toJSON(jsonObject).toString())
        val mediaType: MediaType? = "application/json".toMediaType()
        val body: RequestBody =
            JSONObject.toJSON(jsonObject).toString().toRequestBody(mediaType)

        viewModelScope.launch(Dispatchers.IO) {
            this@LearningFloorViewModel.deleteFloor(body)
        }
    }

    /**
     * Stops the detail and 60-second timers, then sets both stop flags; each polling loop exits on
     * its next check, up to a second later.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacks(detailRunnable)
        handler.removeCallbacks(runnable)
        this.mLearningQueryFloorDateExit = true
        this.mContinueLearningQueryFloorDateExit = true
        //注销eventBus
        EventBus.getDefault().unregister(this)
    }
}
