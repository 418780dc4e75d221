/*
 * Wraps an update-check response with a status code, a message, a success flag and the payload.
 */
package pro.runde.qa.bean

data class CheckUpdate(
    val code: Int,
    val data: CheckUpdateData,
    val msg: String,
    val success: Boolean
)
