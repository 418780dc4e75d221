/*
 * Wraps a result with a code, a message, a status flag and untyped data.
 */
package pro.runde.qa.bean

data class GeneralTemplate(
    val code: Int,
    val data: Any,
    val msg: String,
    val status: Boolean
)
