package pro.runde.qa.event_bus

/**
 * 离线电梯列表需要刷新的事件
 */
class WsElevatorOfflineUpdateList {
}
