/*
 * Bundles the plain and nested fields of one details record in a Kotlin data class, so equals,
 * hashCode, toString and copy are all generated from the constructor properties listed here.
 */
package pro.runde.qa.bean

/**
 * Every parameter has a default, so on the JVM Kotlin also emits a no-argument constructor. An
 * unset value reads as an empty string, a zero, a fresh nested object or an empty list, and can't
 * be told apart from a real empty or zero value. The generated copy is shallow, so copies share
 * nested objects and the mutable sosVideo list.
 */
data class AlarmDetailsViewGetDetails(
    val audioFile: String = "",
    val audioValue: Int = 0,
    val callTime: String = "",
    val callUserId: String = "",
    val cid: String = "",
    val current: Int = 0,
    val deviceCode: String = "",
    val disposalProcess: ADVGDDisposalProcess = ADVGDDisposalProcess(),
    val doorOpen: Int = 0,
    val eleAddress: String = "",
    val eleCode: String = "",
    val eleId: String = "",
    val eleName: String = "",
    val end: String = "",
    val failureTask: ADVGDFailureTask = ADVGDFailureTask(),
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
    val rescueTask: ADVGDRescueTask = ADVGDRescueTask(),
    val rescueTaskRoute: List<ADVGDRescueTaskRoute> = listOf(),
    val size: Int = 0,
    val sosFloor: String = "",
    val sosStatus: Int = 0,
    val sosText: String = "",
    val sosTime: String = "",
    val sosType: Int = 0,
    val sosVideo: ArrayList<ADVGDSosVideo> = arrayListOf(),
    val speed: String = "",
    val speedRecord: String = "",
    val start: String = "",
    val submitType: Int = 0,
    val updateTime: String = "",
    val updateUser: String = "",
    val useTime: String = "",
    val xpoint: Double = 0.0,
    val ypoint: Double = 0.0,
    val runningNum: Int = 0
)
