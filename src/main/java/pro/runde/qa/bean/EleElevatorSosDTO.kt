/*
 * Holds one SOS call record as an immutable value, grouping audio, timing, location, device, unit
 * and status fields with nested disposal, failure and rescue objects. It has no behaviour of its
 * own beyond what a data class generates.
 */
package pro.runde.qa.bean

/**
 * Every parameter has a default, so on the JVM Kotlin also generates a no-argument constructor,
 * and any absent field falls back to an empty string, zero, an empty list or a default-built
 * nested object. Times stay as raw strings, and the two List<Any> fields carry no element type, so
 * readers must check or cast entries themselves.
 */
data class EleElevatorSosDTO(
    val audioFile: String = "",
    val audioValue: Int = 0,
    val callTime: String = "",
    val callUserId: String = "",
    val cid: String = "",
    val current: Int = 0,
    val deviceCode: String = "",
    val disposalProcess: DisposalProcess = DisposalProcess(),
    val doorOpen: Int = 0,
    val eleAddress: String = "",
    val eleCode: String = "",
    val eleId: String = "",
    val eleName: String = "",
    val end: String = "",
    val failureTask: FailureTask = FailureTask(),
    val finishTime: String = "",
    val id: String = "",
    val isError: Int = 0,
    val location: String = "",
    val lyReport: Int = 0,
    val maintainUnitName: String = "",
    val maintainUsers: String = "",
    val presentTime: String = "",
    val propertyUnitName: String = "",
    val propertyUsers: String = "",
    val rescueTask: RescueTask = RescueTask(),
    val rescueTaskRoute: List<Any> = listOf(),
    val runningNum: Int = 0,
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
