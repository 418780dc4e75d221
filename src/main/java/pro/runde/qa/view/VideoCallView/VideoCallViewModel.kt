/*
 * Runs a group video call as a fixed chain of EventBus messages. setSurfaceViewRenderer starts it
 * by asking for a play URL. The WsStartRtsp reply then triggers a WebRTC call request. Each
 * WsRoomInfoUpload afterwards reconciles the room: it opens one push stream for this client, one
 * pull per other member kept in webrtcMap by play URL, and a single pull for the device stream.
 * All of these streams share mRootEglBase and mSurfaceViewRenderer. onCleared tears everything
 * down and unregisters from EventBus.
 */
package pro.runde.qa.view.VideoCallView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.alibaba.fastjson.JSONObject
import com.orhanobut.logger.Logger

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer

import pro.runde.qa.activity.MyApplication
import pro.runde.qa.base.BaseViewModel
import pro.runde.qa.bean.GeneralTemplate
import pro.runde.qa.bean.WsRoomInfoUpload
import pro.runde.qa.bean.WsStartRtsp
import pro.runde.qa.event_bus.EventBusPoster
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.network.http.result
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LogTool
import pro.runde.qa.webrtc.WebRtcSendUtil
import pro.runde.qa.webrtc.WebRtcUtil

class VideoCallViewModel(
    val mNavController: NavController,
    val fromSos: String?,
    val mDeviceCode: String?,
    val mSosId: String?,
) :
    BaseViewModel() {

    var mHasMeasured = false
    var mIsStartVideoCall = false //是否初始化了，防止重复赋值
    var mSurfaceViewRenderer: SurfaceViewRenderer? = null

    var mWebRtcSendUtil: WebRtcSendUtil? = null
    private var webRtcUtilByVideo: WebRtcUtil? = null //接收视频

    //初始化webrtc相关
    var mRootEglBase: EglBase = EglBase.create()
    val TAG = "VideoCallViewModel"
    var isInit: MutableState<String> = mutableStateOf("0")
    /**
     * Assigned in init. It is a ConcurrentHashMap so the room handler and release can remove
     * entries while iterating over it without a ConcurrentModificationException.
     */
    private val webrtcMap: ConcurrentHashMap<String, WebRtcUtil>

    init {
        //如果是从sos拨打的，关闭一键救援弹窗
        if (fromSos == "1") MyApplication.mSosWindows.value = false
        // Registering lets the @Subscribe methods below receive WsStartRtsp and WsRoomInfoUpload;
        // the matching unregister is in onCleared.
        EventBus.getDefault().register(this)
        //多路通话，key为拉流地址
        webrtcMap = ConcurrentHashMap<String, WebRtcUtil>()
    }

    fun setSurfaceViewRenderer(surfaceViewRenderer: SurfaceViewRenderer) {
        // Only the first renderer passed is kept, and the message chain starts only once, however
        // often this is called.
        if (mSurfaceViewRenderer == null) {
            mSurfaceViewRenderer = surfaceViewRenderer
        }
        if (!mIsStartVideoCall) {
            mIsStartVideoCall = true
            //开始
            isLoading(true)
            //第一步：发送播放指令
            EventBusPoster.postWsGetPlayUrl(mDeviceCode)
        }
    }

    /**
     * 第一步：先往球机发送 获取视频播放地址指令
     * 第二步：在这里接收WsStartRtsp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wsStartRtsp(value: WsStartRtsp) {
        //第三步：往球机发送 准备join视频通话
        EventBusPoster.postWsWebrtcCall(mDeviceCode)
    }


    /**
     * c2多人通话 房间信息推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wsRoomInfoUpload(value: WsRoomInfoUpload) {
        Logger.d("C2多人通话")
        try {
            // A null room or an empty member list leaves every existing stream untouched.
            if (value.room_info == null || value.room_info.members.isEmpty()) {
                Logger.d("C2多人通话数据为空")
                return
            }

            //判断如果通话中没这个用户，挂掉该通话
            for ((key, webRtcUtil) in webrtcMap) {
                // A pull stream whose play URL no longer appears among the members is destroyed
                // and dropped. For example, map keys {A, B} with members playing {A, C} lose B.
                if (!isInCall(value.room_info, key)) {
                    if (webRtcUtil != null) {
                        Logger.d("onReceive: 当前通话没在预期房间里面，挂掉该通话$key")
                        webRtcUtil.destroy()
                        webrtcMap.remove(key)
                    }
                }
            }

            // A member with a null or empty device_code is a person: the one whose session_id
            // equals GlobalValue.sessionId is this client and gets the push stream, and the rest
            // get pulls with closeVideo true. A non-empty device_code marks the device stream.
            for (bean in value.room_info.members) {
                if (null == bean.device_code || "" == bean.device_code) {
                    if (bean.session_id.equals(GlobalValue.sessionId)) {
                        //session_id是自己就开始推流
                        LogTool.e(TAG, "onReceive: Session_id是自己就开始推流")
                        // Repeated room updates do nothing here once a push stream exists, because
                        // startWebRtcCall returns early.
                        startWebRtcCall(bean.push)
                    } else {
                        //判断如果通话种没用这个用户，继续添加到通话房间里来
                        if (!webrtcMap.containsKey(bean.play)) {
                            //满足条件就拉流
                            LogTool.e(TAG, "onReceive: 判断如果通话种没用这个用户，继续添加到通话房间里来")
                            initPlayer(bean.play, true)
                        }
                    }
                } else {
                    //device_code不为空就是球机的流，拉取球机的流
                    LogTool.e(TAG, "onReceive device_code不为空就是球机的流，拉取球机的流")
                    // initPlayer ignores every device stream after the first, so repeated updates
                    // open no duplicates.
                    initPlayer(bean.play, false)
                }
            }
        } catch (e: Exception) {
            Logger.d("C2多人通话  webrtc群组通话  解析异常: $e")
        }
    }

    /**
     * Linear scan comparing url with each member's play address; it returns false for an empty
     * member list.
     */
    private fun isInCall(room: WsRoomInfoUpload.RoomInfoBean, url: String): Boolean {
        for (bean in room.members) {
            if (url == bean.play) return true
        }
        return false
    }

    /**
     * 开始视频通话推流
     */
    fun startWebRtcCall(url: String) {
        // At most one push stream per view model, since this field is never set back to null.
        if (mWebRtcSendUtil != null) return
        LogTool.e(TAG, "startWebRtcCall  webrtc通话 url: $url")
        mWebRtcSendUtil = WebRtcSendUtil(MyApplication.mAppContext)
        // Shares the root EGL context and the single renderer with every pull stream.
        mWebRtcSendUtil!!.create(
            mRootEglBase, mSurfaceViewRenderer, url,
            false, object : WebRtcSendUtil.WebRtcCallBack {
                override fun onSuccess() {
                    LogTool.e(TAG, "startWebRtcCall  webrtc通话成功")
                    //关闭进度条
                    isLoading(false)
                    //发起sos请求
                    if (fromSos == "1") {
                        //创建request
                        val jsonObject = JSONObject()
                        // The SOS submission body, sent as JSON, pairs mSosId with submitType 4.
                        jsonObject["id"] = mSosId
                        jsonObject["submitType"] = 4
                        val mediaType = "application/json".toMediaType()
                        val requestBody = jsonObject.toString().toRequestBody(mediaType)
                        //提交平安接口
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                val template = RetrofitFactory.instence
                                    .api()
                                    .sosSubmit(requestBody)
                                    .result() as GeneralTemplate
                            } catch (e: java.lang.Exception) {
                                isLoading(false)
                                dealWithNetWorkError(e)
                            }
                        }
                    }
                }

                override fun onFail() {
                    LogTool.e(TAG, "startWebRtcCall  webrtc通话失败")
                    isLoading(false)
                }
            })
    }

    /**
     * 开始webrtc拉流
     */
    private fun initPlayer(url: String, closeVideo: Boolean) {
        //球机的流已经拉取过就不再重复拉取
        if (!closeVideo && webRtcUtilByVideo != null) {
            LogTool.e(TAG, "initPlayer: 已经拉取过球机的流，无需继续")
            return
        }
        //初始化webrtc通道
        val webRtcUtil = WebRtcUtil(MyApplication.mAppContext)
        webRtcUtil.setIsC2(true)
        webRtcUtil.setVideoSwitch(closeVideo)
        webRtcUtil.create(
            mRootEglBase, mSurfaceViewRenderer, url,
            false, object : WebRtcUtil.WebRtcCallBack {
                override fun onSuccess() {
                    LogTool.e(TAG, "initPlayer: 开始webrtc拉流  成功")
                    isLoading(false)
                }

                override fun onFail() {
                    LogTool.e(TAG, "initPlayer: 开始webrtc拉流  失败")
                    isLoading(false)
                }
            })
        // closeVideo doubles as the member/device flag: true streams are kept in webrtcMap by URL,
        // and false becomes the single device stream checked by the guard above.
        if (closeVideo) {
            webrtcMap[url] = webRtcUtil
        } else {
            webRtcUtilByVideo = webRtcUtil
        }
    }

    /**
     * 挂断通话
     */
    fun closeCall() {
        // Only navigates back; the streams are torn down in release, which onCleared calls.
        mNavController.popBackStack()
    }

    /**
     * 摧毁通话所用的东西
     */
    fun release() {
        //销毁推送
        if (mWebRtcSendUtil != null) {
            // Destroys the push stream, then the device pull, then each member pull, and releases
            // the renderer last, after every stream drawing to it is gone.
            mWebRtcSendUtil?.destroy()
        }
        //销毁对象
        if (webRtcUtilByVideo != null) {
            webRtcUtilByVideo?.destroy()
        }
        //销毁对象
        webrtcMap?.let {
            // Removing entries during this loop is allowed by ConcurrentHashMap's weakly
            // consistent iterator.
            for (entry in webrtcMap) {
                if (entry != null) {
                    entry.value.destroy()
                    webrtcMap.remove(entry.key)
                }
            }
        }
        //释放资源
        if (mSurfaceViewRenderer != null) {
            mSurfaceViewRenderer?.release()
        }
        // These two messages mirror the postWsGetPlayUrl and postWsWebrtcCall requests sent when
        // the call started.
        EventBusPoster.postWsStopRtsp(mDeviceCode)
        EventBusPoster.postWsStopWebrtcCall(mDeviceCode)
        GlobalValue.isOpenVideoCallView = false
    }

    override fun onCleared() {
        super.onCleared()
        // Streams and the renderer are released before mRootEglBase, the EGL context they were all
        // created with.
        release()
        mRootEglBase.release()
        //通话结束时关闭  一键求救语音
        EventBusPoster.postOpenSosVoice()
        // Unregistering last keeps room and RTSP events from reaching this model after teardown.
        EventBus.getDefault().unregister(this)
    }
}
