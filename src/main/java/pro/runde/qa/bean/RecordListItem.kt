/*
 * Mutable record whose four fields default to empty strings and zero.
 */
package pro.runde.qa.bean

data class RecordListItem(
    var images: String = "",
    var item: String = "",
    var memo: String = "",
    var status: Int = 0
)
