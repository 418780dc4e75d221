/*
 * Wraps a list of RSGDRescue entries, empty unless one is supplied.
 */
package pro.runde.qa.bean

data class RSGDDisposalProcess(
    val rescue: List<RSGDRescue> = listOf()
)
