/*
 * Sends every cross-component event through the default EventBus, so callers make one call instead
 * of building event objects. Each method wraps its argument in its own event class and posts it.
 * EventBus picks subscribers by that class alone. WsMangerService subscribes to the command
 * classes with ThreadMode.MAIN, so its handling runs on the main thread whichever thread posted.
 * The @JvmStatic methods let Java code call them as static methods.
 */
package pro.runde.qa.event_bus

import org.greenrobot.eventbus.EventBus
import pro.runde.qa.bean.LearningFloorBean
import pro.runde.qa.bean.LearningRefresh
import pro.runde.qa.bean.SignNameServiceTaskConfirmed

/**
 * 统一发送 EventBus 事件。发给 WsMangerService 的指令各有一个事件类，由该服务订阅；
 * 其余事件由页面的 ViewModel 订阅。
 */
object EventBusPoster {

    /**
     * 发给 WsMangerService 的指令：init / close / startBackground / closeBackground / exitLogin /
     * exitService
     */
    @JvmStatic
    fun postWsMangerServiceCmd(cmd: String) {
        // cmd is free text. WsMangerService acts only on the six strings it matches, and any other
        // value is posted but does nothing there.
        EventBus.getDefault().post(WsMangerServiceCmd(cmd))
    }

    //学习楼层的指令，经 WsMangerService 发给设备
    @JvmStatic
    fun postWsMangerLearningFloor(learningFloorBean: LearningFloorBean) {
        EventBus.getDefault().post(WsMangerLearningFloor(learningFloorBean))
    }

    //获取电梯详情，回复为 WsGetEleDetail
    @JvmStatic
    fun postWsMangerGetEleDetails(id: String?) {
        // The reply arrives later as its own get_ele_detail frame, posted as WsGetEleDetail.
        // Nothing here waits for it.
        EventBus.getDefault().post(WsMangerGetEleDetails(id))
    }

    //获取视频播放地址，回复为 WsStartRtsp
    @JvmStatic
    fun postWsGetPlayUrl(deviceCode: String?) {
        // A null deviceCode is passed through, and the service then sends device_code as JSON
        // null.
        EventBus.getDefault().post(WsGetPlayUrl(deviceCode))
    }

    //停止拉流
    @JvmStatic
    fun postWsStopRtsp(deviceCode: String?) {
        EventBus.getDefault().post(WsStopRtsp(deviceCode))
    }

    //加入 c2 视频通话，房间信息推送为 WsRoomInfoUpload
    @JvmStatic
    fun postWsWebrtcCall(deviceCode: String?) {
        EventBus.getDefault().post(WsWebrtcCall(deviceCode))
    }

    //退出 c2 视频通话
    @JvmStatic
    fun postWsStopWebrtcCall(deviceCode: String?) {
        EventBus.getDefault().post(WsStopWebrtcCall(deviceCode))
    }

    //c1 sip 视频通话已接通
    @JvmStatic
    fun postWsOpenC1Video(sipCallRoomDto: SipCallRoomDto) {
        EventBus.getDefault().post(WsOpenC1Video(sipCallRoomDto))
    }

    //停止电梯详情页的监控视频
    @JvmStatic
    fun postStopMonitorVideo() {
        // StopMonitorVideo, OpenSosVoice and RepairPageUpdateSignImage carry no data. A new
        // instance is posted each time, and subscribers react to its type alone.
        EventBus.getDefault().post(StopMonitorVideo())
    }

    //重新播放报警提示音
    @JvmStatic
    fun postOpenSosVoice() {
        EventBus.getDefault().post(OpenSosVoice())
    }

    //签名后刷新页面上的签名图片
    @JvmStatic
    fun postRepairPageUpdateSignImage() {
        EventBus.getDefault().post(RepairPageUpdateSignImage())
    }

    //签名图片保存的路径
    @JvmStatic
    fun postSignNameServiceTaskConfirmedPath(path: String) {
        EventBus.getDefault().post(SignNameServiceTaskConfirmed(path))
    }

    //学习后刷新学习楼层页面
    @JvmStatic
    fun postLearningRefresh() {
        EventBus.getDefault().post(LearningRefresh())
    }
}
