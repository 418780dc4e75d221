/*
 * Carries a result code, a message, a status flag and an updateData payload, and no field has a
 * default.
 */
package pro.runde.qa.bean

data class Update(
    val code: Int,
    val data: updateData,
    val msg: String,
    val status: Boolean
)
