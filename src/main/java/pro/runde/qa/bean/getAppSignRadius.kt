/*
 * Keeps a single radius as a String rather than a number, defaulting to "0".
 */
package pro.runde.qa.bean

data class getAppSignRadius(
    val radius: String = "0"
)
