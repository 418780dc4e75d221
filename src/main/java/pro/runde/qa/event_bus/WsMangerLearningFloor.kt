package pro.runde.qa.event_bus

import pro.runde.qa.bean.LearningFloorBean

/**
 * 发给 WsMangerService 的学习楼层指令，带着要发给设备的请求
 */
data class WsMangerLearningFloor(
    val learningFloorBean: LearningFloorBean
)
