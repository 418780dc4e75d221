/*
 * Open, mutable record of one item with its image list, memo and integer status; toString prints
 * all four fields.
 */
package pro.runde.qa.bean

open class MaintenanceRecord(
    var item: String,
    var images: MutableList<String>,
    var memo: String,
    var status: Int
) {
    override fun toString(): String {
        return """MaintenanceRecord(item='$item', images=$images, memo='$memo', status=$status)"""
    }
}
