package pro.runde.qa.event_bus

/**
 * 发给 WsMangerService：退出设备的 webrtc 视频通话
 */
data class WsStopWebrtcCall(
    val deviceCode: String?
)
