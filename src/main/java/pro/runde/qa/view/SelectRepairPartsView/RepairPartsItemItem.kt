/*
 * One selectable part: its display name and its checked flag.
 */
package pro.runde.qa.view.SelectRepairPartsView

data class RepairPartsItemItem (var name: String, var show: Boolean)
