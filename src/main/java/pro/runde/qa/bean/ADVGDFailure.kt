/*
 * One failure record; all fields default to an empty string or zero.
 */
package pro.runde.qa.bean

data class ADVGDFailure(
    val end: String = "",
    val start: String = "",
    val status: Int = 0,
    val time: String = "",
    val userName: String = "",
    val users: String = ""
)
