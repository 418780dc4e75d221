/*
 * Every field must be supplied, and although images cannot be reassigned, the list it points to
 * can still change.
 */
package pro.runde.qa.bean

data class RejectItemCode(
    val images: ArrayList<String>,
    val item: String,
    val memo: String,
    val status: Int
)
