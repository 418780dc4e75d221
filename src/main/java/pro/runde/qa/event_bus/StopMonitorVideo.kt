package pro.runde.qa.event_bus

/**
 * 停止电梯监控视频的事件
 */
class StopMonitorVideo {
}
