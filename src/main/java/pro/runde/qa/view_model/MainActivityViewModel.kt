/*
 * Pushed alarm events become a shared alarm popup with a looping sound, and on creation the view
 * model also checks the server for a newer app version. Each incoming alarm is checked against the
 * type already shown. An alarm that wins replaces the content, raises MyApplication.mSosWindows,
 * restarts the sound and resets a 30-second countdown. The current type and the countdown live in
 * MyApplication, so they are shared beyond this instance. When the countdown reaches zero, the
 * popup closes, the type becomes -1 and the sound stops.
 */
package pro.runde.qa.view_model

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.Update
import pro.runde.qa.event_bus.OpenSosVoice
import pro.runde.qa.event_bus.WsPushSos
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LogTool
import pro.runde.qa.utils.OtherUtils
import pro.runde.qa.utils.UpdateManager

class MainActivityViewModel(val context: Context) : BaseViewModel() {
    /**
     * Holds at most one player. playSosVoice stops and releases any earlier one before creating a
     * new one, and stopSosVoice sets this back to null.
     */
    var mMediaPlayer: MediaPlayer? = null
    // 当前弹窗的报警类型与关闭倒计时存在 MyApplication 中（退出登录时在那里清零）
    var mCurrentSosType: Int
        get() = MyApplication.mCurrentSosType
        set(value) {
            MyApplication.mCurrentSosType = value
        }

    fun checkUpdate() {
        // The package name picks the number sent to the server: 68 or 59, else 0.
        var type = 0
        if (MyApplication.mAppContext.packageName == "pro.runde.qa") {
            type = 68
        } else if (MyApplication.mAppContext.packageName == "pro.runde.qazx") {
            type = 59
        }
        viewModelScope.launch(Dispatchers.IO) {
            var update: Update
            try {
                // A failed request ends the coroutine quietly, without a toast.
                update = RetrofitFactory.instence.api().checkUpdate(type.toString())
            }catch (e :Exception){
                return@launch
            }
            try {
                Log.e("tag", update.toString())
                // A non-numeric version already throws here, so it ends in the outer catch and the
                // inner toast is not shown.
                Log.e("tag", update.data.version.toLong().toString())
                Log.e("tag", OtherUtils.instance.getVersionCode().toString())
                if (update.code == 0) {
                    try {
                        if (update.data.version.toLong() >OtherUtils.instance.getVersionCode()&& "production" == "production") {
                            // Switches to the main dispatcher before building UpdateManager from
                            // the held context.
                            withContext(Dispatchers.Main) {
                                var updateManager = UpdateManager(context)
                                updateManager.checkUpdateInfo(update.data.url)
                            }
                        }
                    } catch (e: Exception) {
                        ToastUtils.show("检查新版本出错")
                    }
                }
            }catch (e :Exception){

            }
        }
    }

    /**
     * Compose state, so composables that read it update when an alarm replaces the content.
     */
    var mSosContent = mutableStateOf(WsPushSos())
    /**
     * Captured once at construction as the same holder as MyApplication.mCloseWindowsTimer, so
     * writes through .value are seen there too.
     */
    var mCloseWindowsTimer = MyApplication.mCloseWindowsTimer
    var mSosDialog = mutableStateOf(false)

    init {
        // Registers before the update check starts. Both subscribers below receive events on the
        // main thread.
        EventBus.getDefault().register(this)
        checkUpdate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wsPushSos(wsPushSos: WsPushSos) {
        // Each branch shows the new alarm only if the current type is not one that ranks above it.
        // From highest: 5, 0, 3, 11, 12, 9, 10, 13, 15, then any other type. A repeat of the
        // current type replaces it. Example: if 11 is shown, an incoming 12 is dropped but an
        // incoming 3 replaces it. A current type of -1 (popup closed) blocks nothing. Within a
        // branch the flag is set before playSosVoice, because that method plays nothing while the
        // window flag is false.
        viewModelScope.launch {
            when (wsPushSos.type) {
                0         //医疗急救
                -> {
                    if (mCurrentSosType != 5) {
                        mSosContent.value = wsPushSos
                        MyApplication.mSosWindows.value = true
                        mCurrentSosType = 0
                        playSosVoice()
                        closeSosWindows()
                    }
                }

                3         //远程帮助
                -> {
                    // 除了急救外
                    if (mCurrentSosType != 0 && mCurrentSosType != 5) {
                        mSosContent.value = wsPushSos
                        MyApplication.mSosWindows.value = true
                        mCurrentSosType = 3
                        playSosVoice()
                        closeSosWindows()
                    }

                }
                5         //一键全呼
                -> {
                    // No check here, so type 5 always takes over, even from another 5.
                    mSosContent.value = wsPushSos
                    MyApplication.mSosWindows.value = true
                    mCurrentSosType = 5
                    playSosVoice()
                    closeSosWindows()
                }
                11      //水浸
                -> {
                    if (mCurrentSosType != 0 && mCurrentSosType != 3 && mCurrentSosType != 5) {
                        mSosContent.value = wsPushSos
                        MyApplication.mSosWindows.value = true
                        mCurrentSosType = 11
                        playSosVoice()
                        closeSosWindows()
                    }

                }
                12      //烟感
                -> {
                    if (mCurrentSosType != 0 && mCurrentSosType != 3 && mCurrentSosType != 5 && mCurrentSosType != 11) {
                        mSosContent.value = wsPushSos
                        MyApplication.mSosWindows.value = true
                        mCurrentSosType = 12
                        playSosVoice()
                        closeSosWindows()
                    }

                }
                9         //燃气传感器异常
                -> {

                    if (mCurrentSosType != 0 && mCurrentSosType != 3 && mCurrentSosType != 5 && mCurrentSosType != 11 && mCurrentSosType != 12) {
                        mSosContent.value = wsPushSos
                        MyApplication.mSosWindows.value = true
                        mCurrentSosType = 9
                        playSosVoice()
                        closeSosWindows()
                    }

                }
                10      //主机故障
                -> {
                    if (mCurrentSosType != 0 && mCurrentSosType != 3 && mCurrentSosType != 5 && mCurrentSosType != 9 && mCurrentSosType != 11 && mCurrentSosType != 12) {
                        mSosContent.value = wsPushSos
                        MyApplication.mSosWindows.value = true
                        mCurrentSosType = 10
                        playSosVoice()
                        closeSosWindows()
                    }

                }
                13      //燃气泄漏
                -> {
                    if (mCurrentSosType != 0 && mCurrentSosType != 3 && mCurrentSosType != 5 &&
                        mCurrentSosType != 9 && mCurrentSosType != 10 && mCurrentSosType != 11
                        && mCurrentSosType != 12
                    ) {
                        mSosContent.value = wsPushSos
                        MyApplication.mSosWindows.value = true
                        mCurrentSosType = 13
                        playSosVoice()
                        closeSosWindows()
                    }

                }
                15      //二级消控报警
                -> {
                    if (mCurrentSosType != 0 && mCurrentSosType != 3 && mCurrentSosType != 5 &&
                        mCurrentSosType != 9 && mCurrentSosType != 10 && mCurrentSosType != 11
                        && mCurrentSosType != 12 && mCurrentSosType != 13
                    ) {
                        mSosContent.value = wsPushSos
                        MyApplication.mSosWindows.value = true
                        mCurrentSosType = 15
                        playSosVoice()
                        closeSosWindows()
                    }

                }
                else -> {
                    // An unlisted type loses to every listed type, but it replaces -1 or another
                    // unlisted type. It stores its own number as the current type.
                    if (mCurrentSosType != 0 && mCurrentSosType != 3 && mCurrentSosType != 5 &&
                        mCurrentSosType != 9 && mCurrentSosType != 10 && mCurrentSosType != 11
                        && mCurrentSosType != 12 && mCurrentSosType != 13 && mCurrentSosType != 15
                    ) {
                        mSosContent.value = wsPushSos
                        MyApplication.mSosWindows.value = true
                        mCurrentSosType = wsPushSos.type
                        playSosVoice()
                        closeSosWindows()
                    }
                }
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openSosVoice(openSosVoice: OpenSosVoice) {
        // Only restarts the sound. It still needs the window open and no video call view.
        playSosVoice()
    }


    /**
     * Finds the label whose dictKey equals the current type as a string. The last match wins.
     * Returns "" when the list is null, empty or has no match.
     */
    fun getSosTYpe(): String {
        var sosType = ""
        if (MyApplication.mSosTypeList.value?.size != 0) {
            MyApplication.mSosTypeList.value?.forEach() {
                if (it.dictKey == mCurrentSosType.toString()) {
                    sosType = it.dictValue
                }
            }
        }
        return sosType
    }


    fun closeSosWindows() {
        // A running countdown is non-zero, so it is only pushed back to 30 and the loop already
        // running continues. Example: an alarm at 0 s and another at 10 s move the timer from 20
        // back to 30, so the popup closes at 40 s.
        if (mCloseWindowsTimer.value != 0) {
            mCloseWindowsTimer.value = 30
            return
        } else {
            mCloseWindowsTimer.value = 30
            viewModelScope.launch(Dispatchers.IO) {
                // Ticks once per second on an IO thread. After the loop, the popup closes, the
                // type resets to -1 so any alarm may show next, and the sound stops.
                while (mCloseWindowsTimer.value > 0) {
                    Thread.sleep(1000)
                    mCloseWindowsTimer.value--
                    LogTool.e("TAG", mCloseWindowsTimer.toString())
                    Logger.d(mCloseWindowsTimer)
                }
                MyApplication.mSosWindows.value = false
                mCurrentSosType = -1
                stopSosVoice()
            }

        }
    }

    fun playSosVoice() {
        // Plays nothing while a video call view is open or the popup is closed.
        if (!GlobalValue.isOpenVideoCallView && MyApplication.mSosWindows.value) {
            if (mMediaPlayer != null) { // 如果已经在播放，则先停止
                stopSosVoice()
            }
            // 创建一个新的 MediaPlayer 并加载资源文件
            mMediaPlayer = MediaPlayer.create(MyApplication.mAppContext, R.raw.sos)
            // Loops until stopSosVoice is called, either from the countdown end or from a later
            // replacement.
            mMediaPlayer!!.isLooping = true
            mMediaPlayer!!.start()
        }
    }

    fun stopSosVoice() {
        // Does nothing when no player exists. Afterwards the field is null, so the next play
        // builds a fresh player.
        mMediaPlayer?.let {
            it.stop()   // 停止播放
            it.release()    // 释放资源
            mMediaPlayer = null  // 重置引用
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Matches the register in init, so a cleared view model no longer receives alarm events.
        EventBus.getDefault().unregister(this)
    }

}
