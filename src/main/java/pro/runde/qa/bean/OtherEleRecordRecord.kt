/*
 * Immutable value holder for one elevator record; no field has a default, so every field must be
 * passed when constructing it.
 */
package pro.runde.qa.bean

/**
 * Several measurement-like fields, such as floorHeight and current, are typed as strings.
 */
data class OtherEleRecordRecord(
    val createTime: String,
    val current: String,
    val deviceId: String,
    val eleName: String,
    val elevatorId: String,
    val floor: Int,
    val floorAlias: String,
    val floorHeight: String,
    val floorHeights: Int,
    val heightMap: String,
    val id: String,
    val isDeleted: Int,
    val lastestLearnTime: String,
    val learnStatus: Int,
    val learnTimes: Int,
    val size: String,
    val source: String,
    val status: Int,
    val underFloor: Int,
    val updateTime: String
)
