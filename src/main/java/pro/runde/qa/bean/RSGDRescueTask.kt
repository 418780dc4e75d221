/*
 * Holds one rescue task as a read-only value, and data class equality, hashing and copy use all
 * twenty-five properties.
 */
package pro.runde.qa.bean

/**
 * Every parameter defaults to an empty string or zero, so an instance can be built with no
 * arguments and any omitted field keeps that default.
 */
data class RSGDRescueTask(
    val callTime: String = "",
    val checkName: String = "",
    val createTime: String = "",
    val createUser: String = "",
    val current: Int = 0,
    val eleAddress: String = "",
    val eleCode: String = "",
    val eleId: String = "",
    val eleName: String = "",
    val end: String = "",
    val finishTime: String = "",
    val id: String = "",
    val maintainUnitName: String = "",
    val maintainUsers: String = "",
    val presentTime: String = "",
    val propertyUnitName: String = "",
    val rescueDesc: String = "",
    val rescueType: Int = 0,
    val rescueVideo: String = "",
    val size: Int = 0,
    val sosId: String = "",
    val sourceType: Int = 0,
    val start: String = "",
    val status: Int = 0,
    val sosType: Int = 0
)
