/*
 * Holds one flat, immutable record of strings, integers, untyped lists and three nested objects as
 * a Kotlin data class, with no logic beyond the equals, hashCode, copy and toString that Kotlin
 * generates.
 */
package pro.runde.qa.bean

/**
 * Every parameter has a default, so the class can be built with no arguments. Any value not
 * supplied stays an empty string, zero, an empty list or a nested object built with no arguments,
 * so an unset field looks the same as a real blank or zero. The two List<Any> fields hold untyped
 * elements that callers must cast.
 */
data class RescueSignGetDetails(
    val audioFile: String = "",
    val audioValue: Int = 0,
    val callTime: String = "",
    val callUserId: String = "",
    val cid: String = "",
    val current: Int = 0,
    val deviceCode: String = "",
    val disposalProcess: RSGDDisposalProcess = RSGDDisposalProcess(),
    val doorOpen: Int = 0,
    val eleAddress: String = "",
    val eleCode: String = "",
    val eleId: String = "",
    val eleName: String = "",
    val end: String = "",
    val failureTask: RSGDFailureTask = RSGDFailureTask(),
    val finishTime: String = "",
    val id: String = "",
    val isError: Int = 0,
    val location: String = "",
    val lyReport: Int = 0,
    val maintainUnitName: String = "",
    val maintainUsers: String = "",
    val presentTime: String = "",
    val propertyUnitName: String = "",
    val rescueTask: RSGDRescueTask = RSGDRescueTask(),
    val rescueTaskRoute: List<Any> = listOf(),
    val size: Int = 0,
    val sosFloor: String = "",
    val sosStatus: Int = 0,
    val sosText: String = "",
    val sosTime: String = "",
    val sosType: Int = 0,
    val sosVideo: List<Any> = listOf(),
    val speed: String = "",
    val speedRecord: String = "",
    val start: String = "",
    val submitType: Int = 0,
    val updateTime: String = "",
    val updateUser: String = "",
    val useTime: String = "",
    val xpoint: Int = 0,
    val ypoint: Int = 0
)
