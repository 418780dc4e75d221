package pro.runde.qa.event_bus

/**
 * 全部电梯列表需要刷新的事件
 */
class WsElevatorAllUpdateList {
}
