package pro.runde.qa.event_bus

/**
 * sip 通话的房间信息：设备的 sip id 和报警人的用户id
 */
data class SipCallRoomDto(
    val sipId: String?,
    val userId: String?
)
