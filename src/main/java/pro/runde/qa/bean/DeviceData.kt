/*
 * Immutable snapshot of one device's reported state: door, floor and lift movement, network and
 * SIM details, SD storage, and floor height and alias tables held in nested types.
 */
package pro.runde.qa.bean

/**
 * Every parameter has a default, so DeviceData() builds a blank record: numbers 0, strings empty,
 * isOnline false, liftSpeed "0.0", and nested tables from their no-argument constructors. The data
 * class compares and copies over all fields, including both the Int and the String door-status
 * fields.
 */
data class DeviceData(
    val charging: Int = 0,
    val doorOpenStatsu: Int = 0, //开关门状态
    val ethIp: String = "",
    val floor: String = "", //当前楼层
    val heads: String = "",
    val isInit: Int = 0, //hbox配置状态
    val isOnline: Boolean = false,
    val liftSpeed: String = "0.0",
    val netStrenth: String = "", //0未通电  -2未连接wifi
    val reportTime: String = "",
    val runningNum: Int = 0,  //0 停止 1上升 2下降
    val sdAvailableSize: Int = 0,
    val sdStatus: String = "",
    val sdTotalSize: Int = 0,
    val textFloorHeight: TextFloorHeight = TextFloorHeight(),
    val textHeightMap: TextFloorHeightMap = TextFloorHeightMap(),
    val textFloorAlias: TextFloorAlias = TextFloorAlias(),

    val dcaq: String = "",
    val liftDistance: String = "",
    /**当前门状态*/
    val doorOpenStatus: String = "",

    val unlockingZone: String = "",
    val statusX: String = "",
    val daySimNum: String = "",
    val DNS: String = "",
    val SIM: String = "",
    val imei4g: String = "",

    val gateway: String = "",
    )
