/*
 * Holds one maintenance task item with audit and flag fields; every property has a default, so
 * construction needs no arguments.
 */
package pro.runde.qa.bean

data class MaintenanceTaskDetailsItem(
    val id:String = "",
    val createUser:String = "",
    val createTime:String = "",
    val updateUser:String = "",
    val updateTime:String = "",
    val isDeleted:Int = 0,
    val onlyRead:Boolean = false,
    val createUserName:String = "",
    val name:String = "",
    val type:Int = 0,
    val itemCodes:String = "",
    val isActive:Int = 0
)
