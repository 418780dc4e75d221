/*
 * Holds four counts as strings, each defaulting to "0" when left out.
 */
package pro.runde.qa.bean

data class MainActivityTaskCount(
    val failure: String = "0",
    val maintain: String = "0",
    val rescue: String = "0",
    val sos: String = "0"
){}
