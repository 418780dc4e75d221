/*
 * Immutable value record; every field defaults to empty string or zero.
 */
package pro.runde.qa.bean

data class ADVGDRescue(

    val desc : String = "",
    val end : String = "",
    val start : String = "",
    val status : Int = 0,
    val time : String = "",
    val userName : String = "",
    val users : String = ""
)
