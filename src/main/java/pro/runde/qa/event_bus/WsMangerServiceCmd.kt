package pro.runde.qa.event_bus

/**
 * 发给 WsMangerService 的指令：init / close / startBackground / closeBackground / exitLogin /
 * exitService
 */
data class WsMangerServiceCmd(
    val cmd: String = ""
)
