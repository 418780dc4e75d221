/*
 * Wraps a count response; every property has a default, so the class can be built with no
 * arguments.
 */
package pro.runde.qa.bean

data class CountInfo(
    val code: Int = 0,
    val data: CountInfoData = CountInfoData(),
    val msg: String = "",
    val success: Boolean = false
)
