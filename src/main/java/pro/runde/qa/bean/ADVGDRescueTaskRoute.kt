/*
 * Immutable record linking taskId and userId to a gpsRoute string.
 */
package pro.runde.qa.bean

data class ADVGDRescueTaskRoute(

    val gpsRoute : String = "",
    val taskId : String = "",
    val userId : String = ""
)
