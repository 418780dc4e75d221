/*
 * Groups eight string counters, each defaulting to an empty string when absent.
 */
package pro.runde.qa.bean

data class CountInfoData(
    val bjsl: String = "",
    val dgzqr: String = "",
    val dsh: String = "",
    val dtjfa: String = "",
    val dwxqr:String = "",
    val dwxsh:String = "",
    val dxckc:String = "",
    val jysl:String = ""
)
