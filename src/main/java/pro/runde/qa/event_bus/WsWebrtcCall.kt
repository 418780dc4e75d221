package pro.runde.qa.event_bus

/**
 * 发给 WsMangerService：加入设备的 webrtc 视频通话
 */
data class WsWebrtcCall(
    val deviceCode: String?
)
