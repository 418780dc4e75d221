/*
 * Holds one immutable record of strings, integers and three nested objects; as a data class it
 * gets generated equals, hashCode, toString, copy and component functions.
 */
package pro.runde.qa.bean

/**
 * All 43 properties are non-null and have no defaults, so every value must be passed on
 * construction; equality compares all of them, and rescueTaskRoute elements need casting before
 * use.
 */
data class AlarmListViewGetListRecord(
    val audioFile: String,
    val audioValue: Int,
    val callTime: String,
    val callUserId: String,
    val cid: String,
    val current: Int,
    val deviceCode: String,
    val disposalProcess: DisposalProcess,
    val doorLockLoop: Int,
    val doorOpen: Int,
    val eleAddress: String,
    val eleCode: String,
    val eleId: String,
    val eleName: String,
    val failureTask: FailureTask,
    val finishTime: String,
    val id: String,
    val isError: Int,
    val location: String,
    val lyReport: Int,
    val maintainUnitName: String,
    val maintainUsers: String,
    val movingDirection: Int,
    val presentTime: String,
    val propertyUnitName: String,
    val rescueTask: RescueTask,
    val rescueTaskRoute: List<Any>,
    val runingNum: Int,
    val safetyLoop: Int,
    val size: Int,
    val sosFloor: String,
    val sosStatus: Int,
    val sosText: String,
    val sosTime: String,
    val sosType: Int,
    val speed: String,
    val speedRecord: String,
    val submitType: Int,
    val unlockZone: Int,
    val updateTime: String,
    val updateUser: String,
    val xpoint: Int,
    val ypoint: Int
)
