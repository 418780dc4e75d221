/*
 * Describes one floor entry through its identifiers, alias, height data and status flags, with
 * timestamps held as strings.
 */
package pro.runde.qa.bean

/**
 * Numeric fields default to zero and text fields to empty.
 */
data class FloorRecord(
    val createTime: String = "",
    val current: String = "",
    val deviceId: String = "",
    val elevatorId: String = "",
    val floorAlias: String = "",
    val floorHeight: String = "",
    val heightMap: String = "",
    val id: String = "",
    val isDeleted: Int = 0,
    val size: String = "",
    val source: String = "",
    val status: Int = 0,
    val learnStatus: Int = 0,
    val updateTime: String = "",
    val underFloor: Int = 0
)
