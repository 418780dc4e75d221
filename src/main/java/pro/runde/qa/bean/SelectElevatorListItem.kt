package pro.runde.qa.bean

/**
 * One entry of the elevatorList reply; the id defaults to an empty string.
 */
data class SelectElevatorListItem(
    val id: String = ""
)
