/*
 * Wraps a list of floor alias entries, which is empty by default.
 */
package pro.runde.qa.bean

data class TextFloorAlias(
    val data: List<TextFloorAliasData> = emptyList()
)
