/*
 * Runs one WebSocket connection inside a started service. onCreate registers with EventBus,
 * connects and starts GPS updates. Outbound, each @Subscribe handler builds a JSON object, send()
 * adds the cmd field, and the object goes out on the current socket. Inbound, receive() parses
 * each text frame, looks up its cmd in mInbound, maps the whole object onto that class and posts
 * the result to EventBus. Frames with an unknown cmd are dropped. After a close or failure, a
 * reconnect runs on the main looper 5 s later, and only if mWebSocket still refers to the socket
 * that dropped.
 */
package pro.runde.qa.network.ws

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.orhanobut.logger.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pro.runde.qa.activity.LoginActivity
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.FirstTerminateSetFloor
import pro.runde.qa.bean.LearningFloorCallbackBean
import pro.runde.qa.bean.LearningFloorIngBackData
import pro.runde.qa.bean.WsAppLogin
import pro.runde.qa.bean.WsGetEleDetail
import pro.runde.qa.bean.WsRoomInfoUpload
import pro.runde.qa.bean.WsStartRtsp
import pro.runde.qa.bean.WsUniversalReturn
import pro.runde.qa.event_bus.WsElevatorAllUpdateList
import pro.runde.qa.event_bus.WsElevatorOfflineUpdateList
import pro.runde.qa.event_bus.WsElevatorOnlineUpdateList
import pro.runde.qa.event_bus.WsGetPlayUrl
import pro.runde.qa.event_bus.WsMangerGetEleDetails
import pro.runde.qa.event_bus.WsMangerLearningFloor
import pro.runde.qa.event_bus.WsMangerServiceCmd
import pro.runde.qa.event_bus.WsOpenC1Video
import pro.runde.qa.event_bus.WsPushSos
import pro.runde.qa.event_bus.WsStopRtsp
import pro.runde.qa.event_bus.WsStopWebrtcCall
import pro.runde.qa.event_bus.WsWebrtcCall
import pro.runde.qa.network.http.RetrofitFactory
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.ShareUtil

/**
 * 长连接服务：登录后由 MainActivity 启动。
 * 把页面经 EventBusPoster 发来的指令转成 websocket 消息（带 cmd 字段的 JSON），把服务器推来的消息按
 * cmd 转成对应的事件发回 EventBus；同时定位，把位置写入 MyApplication.mLatLng，救援中（指令 init
 * 之后）上报轨迹。
 */
class WsMangerService : Service() {

    /**
     * Shared by receive() and onLearningFloor. It has no custom adapters, so IntegerDefaultAdapter
     * does not apply here, and an empty string in an Int field makes fromJson throw.
     */
    private val gson = Gson()
    /**
     * The current socket. connect() and onOpen replace it, and onDestroy sets it to null.
     * scheduleReconnect compares against it, so this reference decides whether a drop leads to a
     * new connection.
     */
    private var mWebSocket: WebSocket? = null
    private val mWsViewModel = WsViewModel()
    /**
     * Used only for delayed reconnects. onDestroy clears its queue.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    // init 之后上报救援轨迹，close 之后停止
    private var mReportGps = false
    /**
     * The last background state sent to the server. Only startBackground and closeBackground
     * change it.
     */
    private var mBackground = false

    /** 服务器推送的 cmd → 发到 EventBus 的事件类型 */
    private val mInbound: Map<String, Class<*>> = mapOf(
        "app_login" to WsAppLogin::class.java,
        "sos_push" to WsPushSos::class.java,
        "get_ele_detail" to WsGetEleDetail::class.java,
        "start_rtsp" to WsStartRtsp::class.java,
        "room_info_upload" to WsRoomInfoUpload::class.java,
        "learning_floor" to LearningFloorCallbackBean::class.java,
        // 学习楼层指令的回复以指令（act 或 type）为 cmd
        "start_set_floor" to LearningFloorCallbackBean::class.java,
        "start_reset_floor" to LearningFloorCallbackBean::class.java,
        "set_floor" to LearningFloorCallbackBean::class.java,
        "next_floor" to LearningFloorCallbackBean::class.java,
        "device_restart" to LearningFloorCallbackBean::class.java,
        "ma_get_online_list" to LearningFloorCallbackBean::class.java,
        "learning_floor_data" to LearningFloorIngBackData::class.java,
        "first_terminate_set_floor" to FirstTerminateSetFloor::class.java,
        "universal_return" to WsUniversalReturn::class.java,
        "ele_online_update" to WsElevatorOnlineUpdateList::class.java,
        "ele_offline_update" to WsElevatorOfflineUpdateList::class.java,
        "ele_all_update" to WsElevatorAllUpdateList::class.java,
    )

    /**
     * Created once so the same instance can be passed to removeUpdates in onDestroy. A new lambda
     * there would not unregister this one.
     */
    private val mLocationListener = LocationListener { location: Location -> onLocation(location) }

    /**
     * Started, not bound: onBind returns null, so other components reach it only through EventBus.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        connect()
        startLocation()
    }

    override fun onDestroy() {
        // Unregistering stops further commands reaching this instance after it is destroyed.
        EventBus.getDefault().unregister(this)
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(mLocationListener)
        // Removes any reconnect already queued on the handler.
        mHandler.removeCallbacksAndMessages(null)
        mWebSocket?.close(1000, "service destroyed")
        // After this, a late onFailure for the old socket still queues a check, but the check sees
        // null rather than that socket and does not reconnect.
        mWebSocket = null
        super.onDestroy()
    }

    private fun connect() {
        // The socket URL is derived from the HTTP base: trailing slashes are dropped, the first
        // "http" becomes "ws" (so https gives wss), and /ws is appended.
        val url = RetrofitFactory.BASE_URL.trimEnd('/').replaceFirst("http", "ws") + "/ws"
        // The stored token goes into Authorization as is. When none is stored, an empty header
        // value is sent.
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", ShareUtil.getString("token", MyApplication.mAppContext) ?: "")
            .build()
        // The listener callbacks run on OkHttp threads, not the main thread. Only the reconnect is
        // moved to the main looper.
        mWebSocket = OkHttpClient().newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // OkHttp 可能在 newWebSocket 返回、mWebSocket 赋值之前就已连上：登录消息经这里交来的连接发出
                mWebSocket = webSocket
                // app_login carries the user id. Its reply, mapped to WsAppLogin, sets
                // GlobalValue.sessionId, which webrtc_call later sends.
                send("app_login", JsonObject().apply { addProperty("userId", GlobalValue.userId) })
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                receive(text)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the server's close with a normal close, then queues a reconnect keyed on
                // this socket.
                webSocket.close(1000, null)
                scheduleReconnect(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // Closing and failure can both fire for one socket, and each queues a reconnect.
                // The first connect() replaces mWebSocket straight away, so the second check fails
                // and only one new connection starts.
                Logger.d("websocket failure: ${t.message}")
                scheduleReconnect(webSocket)
            }
        })
    }

    // 连接断开后在主线程重连；服务已销毁（mWebSocket 已置空）或已换了新连接时不再重连
    private fun scheduleReconnect(webSocket: WebSocket) {
        mHandler.postDelayed({
            // === compares references, so only the socket that dropped, while it is still current,
            // can trigger a reconnect.
            if (mWebSocket === webSocket) connect()
        }, RECONNECT_DELAY_MS)
    }

    private companion object {
        /**
         * The delay is fixed: each failed attempt schedules the next one 5 s later.
         */
        const val RECONNECT_DELAY_MS = 5000L
    }

    private fun send(cmd: String, body: JsonObject = JsonObject()) {
        // Overwrites any cmd already in the object. For onLearningFloor that object is the
        // serialised bean, so a bean field named cmd would be replaced.
        body.addProperty("cmd", cmd)
        // While mWebSocket is null, as after onDestroy, the message is dropped without notice.
        mWebSocket?.send(body.toString())
    }

    private fun receive(text: String) {
        // A frame that is not a JSON object makes this line throw. A frame with no cmd field gives
        // a null key, which mInbound lacks, so the frame is dropped.
        val json = JsonParser.parseString(text).asJsonObject
        val type = mInbound[json.get("cmd")?.asString] ?: return
        // The whole frame, cmd included, is mapped onto the class, and Gson ignores keys the class
        // lacks. The three ele_*_update classes have no fields, so those events act only as
        // signals.
        val event = gson.fromJson(json, type)
        // Session and SIP info are stored before the event is posted, so WsAppLogin subscribers
        // already see GlobalValue updated.
        if (event is WsAppLogin) {
            event.data?.let {
                // A missing sessionId becomes an empty string. sip_info is stored as given.
                GlobalValue.sessionId = it.sessionId ?: ""
                GlobalValue.currentSipInfo = it.sip_info
            }
        }
        // Posted from the OkHttp thread. Subscribers with ThreadMode.MAIN get the event on the
        // main thread, and others run on this thread.
        EventBus.getDefault().post(event)
    }

    /**
     * Passes the last known GPS fix on at once, so mLatLng can have a value before the first
     * update. It then requests GPS updates every 5000 ms with no minimum distance, delivered on
     * the main looper.
     */
    @SuppressLint("MissingPermission")
    private fun startLocation() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { onLocation(it) }
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 5000L, 0f, mLocationListener, Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            // Without location permission both calls throw SecurityException. It is caught and
            // logged, so the service keeps running and mLatLng keeps its previous value.
            Logger.d("no location permission")
        }
    }

    private fun onLocation(location: Location) {
        val latLng = LatLng(location.latitude, location.longitude)
        MyApplication.mLatLng = latLng
        // Positions are forwarded only between init and close and only while a rescue id is set.
        // Otherwise they just update mLatLng.
        if (mReportGps && GlobalValue.rescueId.isNotEmpty()) {
            mWsViewModel.update(latLng)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCmd(event: WsMangerServiceCmd) {
        // Values other than the six below match no branch and do nothing.
        when (event.cmd) {
            "init" -> mReportGps = true
            "close" -> mReportGps = false
            "startBackground", "closeBackground" -> {
                // One branch serves both commands: the flag is true only for startBackground, and
                // the server is told the state each time, even when it has not changed.
                mBackground = event.cmd == "startBackground"
                send("app_background", JsonObject().apply { addProperty("background", mBackground) })
            }
            "exitLogin" -> {
                // The logout message is queued on the socket before stopSelf leads to onDestroy,
                // which closes the socket with code 1000. OkHttp sends queued messages before the
                // close frame.
                send("app_logout")
                ShareUtil.putString("exitStatus", "1", MyApplication.mAppContext)
                // 下次登录时主页重新加载字典和维保规则：BottomNavigationViewModel 只在 SOS 类型为空时加载
                // （切换账号时 SelectAccountViewModel.clearTempVariable 也这样清空）
                MyApplication.mSosTypeList.value.clear()
                // clear() empties each list in place. Each MutableState keeps the same ArrayList
                // object, so nothing is written to .value and readers of the state get no change
                // notification from this.
                MyApplication.mServiceTypeList.value.clear()
                MyApplication.mRepairListType.value.clear()
                MyApplication.mRepairRules = null
                val intent = Intent(MyApplication.mAppContext, LoginActivity::class.java)
                intent.putExtra("loginOut", true)
                // CLEAR_TASK together with NEW_TASK removes every activity in the task and makes
                // the login screen its only one. NEW_TASK is needed because a Service has no task
                // of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                // Stopping the service runs onDestroy, which unregisters from EventBus, stops
                // location updates, cancels reconnects and closes the socket.
                stopSelf()
            }
            "exitService" -> stopSelf()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEleDetails(event: WsMangerGetEleDetails) {
        send("get_ele_detail", JsonObject().apply { addProperty("id", event.id) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPlayUrl(event: WsGetPlayUrl) {
        // The reply comes back as a frame with cmd start_rtsp, and mInbound maps it to
        // WsStartRtsp.
        send("start_rtsp", JsonObject().apply { addProperty("device_code", event.deviceCode) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopRtsp(event: WsStopRtsp) {
        send("stop_rtsp", JsonObject().apply { addProperty("device_code", event.deviceCode) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebrtcCall(event: WsWebrtcCall) {
        // session_id is read at send time. Until an app_login reply has arrived, it is whatever
        // GlobalValue.sessionId held before.
        send("webrtc_call", JsonObject().apply {
            addProperty("device_code", event.deviceCode)
            addProperty("session_id", GlobalValue.sessionId)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopWebrtcCall(event: WsStopWebrtcCall) {
        send("stop_webrtc_call", JsonObject().apply { addProperty("device_code", event.deviceCode) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenC1Video(event: WsOpenC1Video) {
        send("open_c1_video", JsonObject().apply {
            addProperty("sipId", event.sipCallRoomDto.sipId)
            addProperty("userId", event.sipCallRoomDto.userId)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLearningFloor(event: WsMangerLearningFloor) {
        // The bean is serialised with the shared Gson and sent as the message body. Replies return
        // under the command names that mInbound maps to LearningFloorCallbackBean.
        send("learning_floor", gson.toJsonTree(event.learningFloorBean).asJsonObject)
    }
}
