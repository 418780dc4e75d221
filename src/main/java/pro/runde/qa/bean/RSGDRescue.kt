/*
 * Holds one rescue entry; all fields have defaults, so no arguments are needed.
 */
package pro.runde.qa.bean

data class RSGDRescue(
    val status: Int = 0,
    val time: String = "",
    val userName: String = "",
    val start: String = "",
    val end: String = "",
    val desc: String = ""
)
