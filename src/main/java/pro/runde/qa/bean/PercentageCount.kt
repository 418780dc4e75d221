/*
 * Bundles a code, message, success flag and PercentageCountData; everything is defaulted.
 */
package pro.runde.qa.bean

data class PercentageCount(
    val code: Int = 0,
    val `data`: PercentageCountData = PercentageCountData(),
    val msg: String = "",
    val success: Boolean = false
)
