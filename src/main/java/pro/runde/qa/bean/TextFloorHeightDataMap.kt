/*
 * Has the same two string fields as TextFloorHeightData, both empty by default, and forms the
 * entries of TextFloorHeightMap.
 */
package pro.runde.qa.bean

data class TextFloorHeightDataMap(
    val floor: String= "",
    val height: String= ""
)
