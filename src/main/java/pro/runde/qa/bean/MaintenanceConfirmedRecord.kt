/*
 * Holds one maintenance record as read-only fields, each with a default of an empty string, zero,
 * false or an empty list, so an instance can be built with no arguments. As a data class it gets
 * equality, hashing and copy based on all of these fields.
 */
package pro.runde.qa.bean

/**
 * Every property is a val, so changing a field means calling copy. The two search lists accept
 * elements of any type.
 */
data class MaintenanceConfirmedRecord(
    val checkSignImg: String = "",
    val createTime: String = "",
    val createUser: String = "",
    val createUserName: String = "",
    val deviceCode: String = "",
    val eleAddress: String = "",
    val eleCode: String = "",
    val eleId: String = "",
    val eleName: String = "",
    val exceedDay: Int = 0,
    val finishTime: String = "",
    val id: String = "",
    val isDeleted: Int = 0,
    val maintainItemId: String = "",
    val maintainStatus: String = "",
    val maintainType: Int = 0,
    val maintainTypeName: String = "",
    val maintainUnitId: String = "",
    val maintainUnitName: String = "",
    val maintainUserIds: String = "",
    val maintainUsers: String = "",
    val onlyRead: Boolean = false,
    val planId: String = "",
    val propertyUnitId: String = "",
    val propertyUnitName: String = "",
    val searchFinishTime: List<Any> = listOf(),
    val searchStartTime: List<Any> = listOf(),
    val signTime: String = "",
    val startTime: String = "",
    val status: Int = 0,
    val updateTime: String = "",
    val updateUser: String = ""
)
