/*
 * Holds one task detail record as text fields plus an integer status, all empty or zero by
 * default.
 */
package pro.runde.qa.bean

data class TaskDetail(
    val id : String = "",
    val taskId : String = "",
    val maintainRecord : String = "",
    val signImg : String = "",
    val memo : String = "",
    val createTime : String = "",
    val status : Int = 0,
)
