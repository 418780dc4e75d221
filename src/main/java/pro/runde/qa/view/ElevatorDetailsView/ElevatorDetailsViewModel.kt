/*
 * Backs an elevator details screen that keeps its data fresh by polling and plays the elevator's
 * live video. On creation it registers with EventBus and starts a main-thread Handler loop that
 * requests the details every second. Each WsGetEleDetail reply is stored and sets the monitor
 * version to "c1" or "c2". getPlayUrl stores the renderer and asks for a play URL, and the
 * WsStartRtsp reply starts WebRTC playback on that renderer. The version decides whether a video
 * call opens a new screen or places a SIP voice call, and onCleared stops the polling, playback
 * and stream.
 */
package pro.runde.qa.view.ElevatorDetailsView

import android.os.Handler
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.linphone.core.Core
import org.linphone.core.PayloadType
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.WsGetEleDetail
import pro.runde.qa.bean.WsStartRtsp
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.event_bus.StopMonitorVideo
import pro.runde.qa.sip.LinphoneMiniManager
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LogTool
import pro.runde.qa.webrtc.WebRtcSendUtil
import pro.runde.qa.webrtc.WebRtcUtil

class ElevatorDetailsViewModel(val mNavController: NavController, val mId: String?, val mDeviceCode: String?) :
    BaseViewModel() {
    /**
     * The renderer saved here is the one wsStartRtsp later hands to WebRtcUtil.create, so this
     * must run before the WsStartRtsp reply arrives; loading stays true until that playback
     * succeeds or fails.
     */
    fun getPlayUrl(surfaceViewRenderer: SurfaceViewRenderer) {
        mLoading.value = true
        mSurfaceViewRenderer = surfaceViewRenderer
        EventBusPoster.postWsGetPlayUrl(mDeviceCode)
    }

    var mExit = false

    var mSurfaceViewRenderer: SurfaceViewRenderer? = null
    var mRootEglBase: EglBase = EglBase.create()
    val mWebRtcUtil = WebRtcUtil(MyApplication.mAppContext)
    /**
     * Stays empty until the first details reply; while empty, openVideoCall only stops playback
     * and wsStartRtsp plays with an empty path.
     */
    var mMonitorVersion = ""

    /**
     * 播放状态
     */
    var mIsPlayIng = mutableStateOf(false)

    /**
     * 控件隐藏
     */
    var mHide = mutableStateOf(false)

    /**
     * 点击Window
     */
    fun clickVideoWindow() {

        // Acts only when the controls are hidden: it shows them, waits two seconds on an IO
        // thread, then hides them again if video is still playing.
        if (mHide.value) {
            viewModelScope.launch(Dispatchers.IO) {
                mHide.value = false
                Thread.sleep(2000)
                if (mIsPlayIng.value) {
                    mHide.value = true
                }
            }
        }
    }


    /**
     * 结束推流
     */
    fun stopPlay() {
        mWebRtcUtil.destroy()
        mIsPlayIng.value = false
    }

    val TAG = "ElevatorDetailsViewModel"


    fun openVideoCall() {
        // Playback is stopped first, and the global flag also makes wsStartRtsp ignore play URLs
        // that arrive later.
        if(mIsPlayIng.value){
            stopPlay()
        }
        GlobalValue.isOpenVideoCallView = true
        Log.e("tag",mMonitorVersion)
        if (mMonitorVersion == "c2") {
            // The route carries 0, the device code and the id, in that order.
            mNavController.navigate("VideoCallView/0/${mDeviceCode}/$mId")
        }else{
            if(mMonitorVersion == "c1"){
                // Uses the sip_id from the latest stored details, so it depends on at least one
                // details reply.
                doSipCallNoJump(mlevatorDetails.value.data.sip_id)
            }
        }

    }


    /**
     * 呼叫Sip
     */
    private fun callSip(capSipId: String?, isVideoCall: Boolean) {
        // Returns without a call or a toast when no SIP info is set; the host always comes from
        // that info, not from the device.
        var mSipInfo = GlobalValue.currentSipInfo ?: return
        var capHost: String = mSipInfo.sip_host
        if (capSipId != null) {
            val lilinLinphone = LinphoneMiniManager.getInstance()!!

            // The only caller in this class passes false, so calls from here skip this video
            // setup.
            if (isVideoCall) {
                lilinLinphone.setPreferredVideoSize("qvga")
                if (lilinLinphone.getLC() != null) {
                    lilinLinphone.getLC().setPreferredFramerate(15.0f);
                    lilinLinphone.getLC().setVideoPreset("custom");
                }
                Log.d("视频分辨率", "标清")
                setVp8Enable(lilinLinphone.getLC(), false)
            }
            // A null SIP id skips the call and shows a device error toast instead.
            lilinLinphone.lilin_call(capSipId, capHost, isVideoCall)
        } else {
            ToastUtils.show("设备错误")
        }
    }

    /**
     * 发起Sip语音呼叫，不跳转页面
     */
    fun doSipCallNoJump(capSipId: String) {
        callSip(capSipId, false)
    }

    /**
     * Toggles every video payload type whose MIME type is VP8, ignoring case; a null core does
     * nothing.
     */
    private fun setVp8Enable(mLinphoneCore: Core?, isVp8Enable: Boolean) {
        if (mLinphoneCore == null) {
            return
        }
        val mVideoPayloadTypes: Array<PayloadType> = mLinphoneCore.getVideoPayloadTypes()
        for (type in mVideoPayloadTypes) {
            if (type.getMimeType().equals("VP8", ignoreCase = true)) {
                type.enable(isVp8Enable)
            }
        }
    }

    val mWebRtcSendUtil = WebRtcSendUtil(MyApplication.mAppContext)

    override fun onCleared() {
        super.onCleared()
        // Polling and the EventBus subscription end first, so no new requests or replies reach the
        // player after it is torn down below.
        mHandler.removeCallbacks(detailsRun)
        EventBus.getDefault().unregister(this)
        mWebRtcUtil.destroy()
        if(mSurfaceViewRenderer!=null){
            if (mSurfaceViewRenderer != null) {
                mSurfaceViewRenderer!!.release()
            }
        }
        // The EGL context goes only after the player and renderer that were created with it have
        // been released.
        mRootEglBase.release()
        mExit = true
        // A null device code also differs from "0", so the stop request is still posted in that
        // case.
        if(mDeviceCode !="0"){
            EventBusPoster.postWsStopRtsp(mDeviceCode)
        }
    }

    var isInit = mutableStateOf("0")

    val mPagerState = mutableStateOf(PagerState()) //手势目录

    var mTopNavigationTitle = listOf("电梯数据", "数字终端", "AI终端", "电梯参数") //顶部标题

    var mPageIndex = mutableStateOf(0) //当前页面Index


    fun slidingPage(page: Int) {
        mPageIndex.value = page
    }

    /**
     * 电梯详情
     */
    var mlevatorDetails = mutableStateOf(WsGetEleDetail())

    /**
     * 楼层别名
     */
    fun getAliaByFloor(floor: String): String {
        // Example: an alias list with floor "3" named "Lobby" maps "3" to "Lobby". "4" with no
        // entry, or one with an empty name, comes back as "4", and "" gives "-".
        if(floor.isEmpty()){
            return "-"
        }
        if(mlevatorDetails.value!=null){
            if ((mlevatorDetails.value.data.deviceData.textFloorAlias != null)&&(!mlevatorDetails.value.data.deviceData.textFloorAlias.data.isEmpty())) {
                for (data in mlevatorDetails.value.data.deviceData.textFloorAlias.data) {
                    if (data.floor == floor && data.name.isNotEmpty()) {
                        return data.name
                    }
                }
            }
        }
        return floor
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wsGetEleDetail(value: WsGetEleDetail) {
        // A "c2" anywhere in caVer selects c2. Anything else, including an empty string, selects
        // c1.
        var caVer = value.data.caVer
        Log.e(TAG, "caver=" + caVer)
        mlevatorDetails.value = value
        if (caVer.contains("c2")) {
            mMonitorVersion = "c2"
        } else {
            mMonitorVersion = "c1"
        }
        Logger.d(mMonitorVersion)
        // Stored as a string, so the UI compares against text such as the initial "0".
        isInit.value = value.data.deviceData.isInit.toString()
        isLoading(false)
    }

    /**
     * 电梯详情请求
     */
    var mHandler = Handler()
    /**
     * Sends a request at once and then reschedules itself every 1000 ms on the Handler's thread
     * until onCleared removes it.
     */
    var detailsRun = object : Runnable {
        override fun run() {
            EventBusPoster.postWsMangerGetEleDetails(mId)
            mHandler.postDelayed(this, 1000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wsStartRtsp(value: WsStartRtsp) {
        // The c1 stream comes from play_url index 2 and c2 from index 1. Any other version leaves
        // the path empty.
        if (!GlobalValue.isOpenVideoCallView) {
            var path = ""
            if (mMonitorVersion == "c1") {
                path = value.data.play_url[2]
            } else {
                if (mMonitorVersion == "c2") {
                    path = value.data.play_url[1]
                }
            }
            mWebRtcUtil.setIsC2(mMonitorVersion == "c2")
            mWebRtcUtil.setVideoSwitch(false)
            mWebRtcUtil.create(mRootEglBase, mSurfaceViewRenderer, path, false,
                object : WebRtcUtil.WebRtcCallBack {
                    override fun onSuccess() {
                        LogTool.e("ElevatorDetailsView", "webRtcUtil-onSuccess")
                        mLoading.value = false
                        mIsPlayIng.value = true
                        // Once playback starts, the controls hide after two seconds unless
                        // playback has stopped by then.
                        viewModelScope.launch(Dispatchers.IO) {
                            Thread.sleep(2000)
                            if (mIsPlayIng.value) {
                                mHide.value = true
                            }
                        }
                    }

                    override fun onFail() {
                        LogTool.e("ElevatorDetailsView", "webRtcUtil-onFail")
                        mLoading.value = false
                    }
                })
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopMonitorVideo(value: StopMonitorVideo) {
        // Unlike stopPlay, this also shows the controls again.
        mWebRtcUtil.destroy()
        mIsPlayIng.value = false
        mHide.value = false
    }


    var mLoading = mutableStateOf(false)

    /**
     * 帮助窗口
     */
    var mHelpDialogWindows = mutableStateOf(false)

    /**
     * Runs after all the property initializers above it. mHandler, detailsRun and mLoading must
     * stay declared before this block, or they are still null when it runs.
     */
    init {
        isLoading(true)
        EventBus.getDefault().register(this)
        mHandler.post(detailsRun)
    }
}
