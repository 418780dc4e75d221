/*
 * Describes one record that nests DeviceData and TerminalData alongside flat text, numeric and
 * flag fields.
 */
package pro.runde.qa.bean

/**
 * Every parameter has a default, so Data() yields empty strings, zero numbers, false flags and
 * nested objects from their no-argument constructors.
 */
data class Data(
    val deviceData: DeviceData = DeviceData(),
    val terminalData: TerminalData = TerminalData(),
    val address: String="",
    val caVer: String="",
    val code: String="",
    val deviceCode: String="",
    val notSupportVer: Boolean = false,
    val name: String="",
    val status: Int=0,
    val terminalId: String="",
    val brandName: String="",
    val maintainUnitName: String="",
    val manufacturingUnitName: String="",
    val propertyUnitName: String="",
    val noStatus: Boolean = false,
    val lastLogoutTime: Long = 0,
    val sip_id: String="",
    val floorHeight: Int=0,
    val underFloor: Int=0,
    val id: Long=0,
    val learnTimes: Int=0
)
