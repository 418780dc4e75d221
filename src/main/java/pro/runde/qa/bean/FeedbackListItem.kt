/*
 * Holds one feedback message entry as plain values, with a default for every field.
 */
package pro.runde.qa.bean

data class FeedbackListItem(
    val createTime: String = "",
    val feedbackId: Long = 0,
    val id: String = "",
    val msg: String = "",
    val msgType: Int = 0,
    val name: String = "",
    val userId: String = "",
    val userType: Int = 0
)
