/*
 * Groups three strings with an integer type and a Long user id, and every field must be supplied.
 */
package pro.runde.qa.bean

data class Token(
    val secretKey: String,
    val sessionInfo: String,
    val token: String,
    val type: Int,
    val userId: Long
)
