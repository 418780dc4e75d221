/*
 * Holds SelectElevatorListItem entries as a plain ArrayList; every override only delegates to the
 * superclass, so behaviour matches ArrayList.
 */
package pro.runde.qa.bean

class SelectElevatorList : ArrayList<SelectElevatorListItem>() {
    override fun contains(`element`: SelectElevatorListItem) = super.contains(`element`)

    override val size: Int get() = super.size
    override fun indexOf(`element`: SelectElevatorListItem) = super.indexOf(`element`)

    override fun lastIndexOf(`element`: SelectElevatorListItem) = super.lastIndexOf(`element`)

    /**
     * Removes only the first item equal to the argument, and returns false when no item matches.
     */
    override fun remove(`element`: SelectElevatorListItem) = super.remove(`element`)

    override fun removeAt(index: Int) = super.removeAt(index)
}
