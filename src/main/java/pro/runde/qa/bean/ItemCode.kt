/*
 * Holds an immutable string value and a checked flag, with equality and copy from the data class.
 */
package pro.runde.qa.bean

data class ItemCode(val value: String, val checked: Boolean) {
}
