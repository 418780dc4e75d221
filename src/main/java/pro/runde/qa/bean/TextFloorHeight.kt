/*
 * Holds a list of floor-and-height entries, which is empty unless a list is passed in.
 */
package pro.runde.qa.bean

data class TextFloorHeight(
    val data: List<TextFloorHeightData> = listOf()
)
