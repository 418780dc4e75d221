/*
 * Pairs a floor string with a name, both empty by default.
 */
package pro.runde.qa.bean

data class TextFloorAliasData(
    val floor: String = "",
    val name: String = ""
)
