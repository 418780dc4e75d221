/*
 * Pairs a floor string with a height string, and both are empty strings by default.
 */
package pro.runde.qa.bean

data class TextFloorHeightData(
    val floor: String = "",
    val height: String = ""
)
