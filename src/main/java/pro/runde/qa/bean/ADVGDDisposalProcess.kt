/*
 * Groups failure, rescue and sos record lists, each empty by default.
 */
package pro.runde.qa.bean

data class ADVGDDisposalProcess(
    val failure: ArrayList<ADVGDFailure> = arrayListOf(),

    val rescue: ArrayList<ADVGDRescue> = arrayListOf(),

    val sos: ArrayList<ADVGDSos> = arrayListOf(),
)
