/*
 * Holds one record as an immutable value, with identifiers, times and names as strings, type and
 * status codes as integers, and elevator info, the item and per-task details nested as child
 * objects.
 */
package pro.runde.qa.bean

/**
 * Every parameter has a default, so an instance can be built with no arguments, and elevatorInfo
 * is the only nullable field. Because taskDetail defaults to a fresh Any(), which compares by
 * identity, two instances built with no arguments are not equal under the generated equals, while
 * copy keeps the same taskDetail object.
 */
data class MaintenanceTaskDetails(
    val id: String="",
    val createUser: String="",
    val createTime: String="",
    val updateUser: String="",
    val updateTime: String="",
    val isDeleted: Int=0,
    val onlyRead: Boolean=false,
    val createUserName: String="",
    val planId: String="",
    val maintainItemId: String="",
    val maintainType: Int=0,
    val eleId: String="",
    val maintainUnitId: String="",
    val propertyUnitId: String="",
    val maintainUserIds: String="",
    val startTime: String="",
    val signTime: String="",
    val signUserId: String="",
    val latitude: String="",
    val longitude: String="",
    val finishTime: String="",
    val status: Int=0,
    val elevatorInfo: ElevatorInfo?=null,
    val taskDetail: Any=Any(),
    val taskDetails: List<TaskDetail> =listOf(),
    val maintainItem:MaintenanceTaskDetailsItem =MaintenanceTaskDetailsItem(),
    val eleName: String="",
    val eleCode: String="",
    val rescueCode: String="",
    val factoryNumber: String="",
    val deviceCode: String="",
    val maintainUnitName: String="",
    val propertyUnitName: String="",
    val maintainUserNames: String="",
    val eleAddress: String="",
    val maintainTypeName: String="",
    val maintainStatus: String="",
    val nextTaskTime: String="",
    val exceedDay: Int = 0,
    val searchStartTime: List<Any> =listOf(),
    val searchFinishTime: List<Any> =listOf(),
    val signUserName: String="",
    val useTime: String="",
)
