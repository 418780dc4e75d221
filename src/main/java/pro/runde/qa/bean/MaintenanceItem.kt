/*
 * A MaintenanceRecord built from fixed arguments, plus a mutable checked flag.
 */
package pro.runde.qa.bean

class MaintenanceItem(checked: Boolean) : MaintenanceRecord("", ArrayList(), "", 1) {
    var checked: Boolean = false

    init {
        this.checked = checked
    }

}
