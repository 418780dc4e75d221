package pro.runde.qa.event_bus

/**
 * 发给 WsMangerService：c1 设备的 sip 视频通话已打开
 */
data class WsOpenC1Video(
    val sipCallRoomDto: SipCallRoomDto
)
