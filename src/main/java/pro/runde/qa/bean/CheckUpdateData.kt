/*
 * Carries the update payload, an integer status and a URL string.
 */
package pro.runde.qa.bean

data class CheckUpdateData(
    val UpdateStatus: Int,
    val url: String
)
