/*
 * A named ArrayList type, used to seed the list of repair-part choices.
 */
package pro.runde.qa.view.SelectRepairPartsView

class RepairPartsItem : ArrayList<RepairPartsItemItem>()
