/*
 * Wraps a list of TextFloorHeightDataMap entries, which is empty when no list is given.
 */
package pro.runde.qa.bean

data class TextFloorHeightMap(
    val data: List<TextFloorHeightDataMap> = listOf()
)
