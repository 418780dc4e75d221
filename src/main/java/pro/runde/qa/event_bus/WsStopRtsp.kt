package pro.runde.qa.event_bus

/**
 * 发给 WsMangerService：停止设备的视频拉流
 */
data class WsStopRtsp(
    val deviceCode: String?
)
