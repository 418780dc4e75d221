/*
 * Holds one maintenance task record as an immutable value: every property is a non-null val set
 * through the constructor, and the class has no behavior of its own beyond what Kotlin generates
 * for data classes.
 */
package pro.runde.qa.bean

/**
 * Equality, hashCode, toString and copy cover all constructor properties, so the untyped Any and
 * List<Any> fields take part in comparisons through their own equals.
 */
data class MaintenanceListRecord(
    val id: String,
    val createUser: String,
    val createTime: String,
    val updateUser: String,
    val updateTime: String,
    val isDeleted: Int,
    val onlyRead: Boolean,
    val createUserName: String,
    val planId: String,
    val maintainItemId: String,
    val maintainType: Int,
    val eleId: String,
    val maintainUnitId: String,
    val propertyUnitId: String,
    val maintainUserIds: String,
    val startTime: String,
    val signTime: String,
    val signUserId: String,
    val latitude: String,
    val longitude: String,
    val finishTime: String,
    val status: Int,
    val elevatorInfo: Any,
    val taskDetail: Any,
    val taskDetails: List<Any>,
    val maintainItem: Any,
    val eleName: String,
    val eleCode: String,
    val rescueCode: String,
    val factoryNumber: String,
    val deviceCode: String,
    val maintainUnitName: String,
    val propertyUnitName: String,
    val maintainUserNames: String,
    val eleAddress: String,
    val maintainTypeName: String,
    val maintainStatus: String,
    val nextTaskTime: String,
    val exceedDay: Int,
    val searchStartTime: List<String>,
    val searchFinishTime: List<String>,
    val signUserName: String,
    val useTime: String
)
