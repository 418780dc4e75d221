/*
 * Combines a cmd string, a Data payload, a message and a status, with every field defaulted so it
 * can be built with no arguments.
 */
package pro.runde.qa.bean

data class WsGetEleDetail(
    val cmd: String = "",
    val data: Data = Data(),
    val msg: String = "",
    val status: Boolean = false
)
