package pro.runde.qa.event_bus

/**
 * 发给 WsMangerService：获取设备的视频播放地址
 */
data class WsGetPlayUrl(
    val deviceCode: String?
)
