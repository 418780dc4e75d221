/*
 * Data holder that pairs a device id, a floor id and a session id.
 */
package pro.runde.qa.view.LearningFloorView

data class StartSetFloor(
    val device_id: String,
    val floor_id: String,
    val sessionId: String
)
