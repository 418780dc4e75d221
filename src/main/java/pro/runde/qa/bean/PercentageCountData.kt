/*
 * Holds bfb, count and total as strings, defaulting to zero-valued text.
 */
package pro.runde.qa.bean

data class PercentageCountData(
    val bfb: String = "0.00%",
    val count: String = "0",
    val total: String = "0"
)
