/*
 * Carries one terminal reading as text fields, each defaulting to an empty string, so a
 * no-argument construction gives an all-empty instance.
 */
package pro.runde.qa.bean

/**
 * Values such as vbat, temp and signal are stored as strings, so callers must parse them before
 * comparing or calculating with them.
 */
data class TerminalData(
    val aq : String = "",
    val jm : String = "",
    val bz : String = "",
    val xx : String = "",
    val sx : String = "",
    val km : String = "",
    val gm : String = "",
    val ywyd : String = "",
    val sp : String = "",
    val xp : String = "",
    val xxjs : String = "",
    val rtgy : String = "",
    val vbat : String = "",
    val temp : String = "",
    val sxjs : String = "",
    val tm : String = "",
    val signal : String = "",
    val dcaq : String = "",
    val terminal_time : String = "",
    val jx : String = "",
    val st : String = "",
    val terminalVersion : String = "",
    val terminalIcd : String = "",
)
