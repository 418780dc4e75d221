package pro.runde.qa.event_bus

/**
 * 发给 WsMangerService：获取电梯详情，id 为电梯id
 */
data class WsMangerGetEleDetails(
    val id: String?
)
