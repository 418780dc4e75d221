/*
 * Bottom navigation destinations, each pairing a navigation route string with the string resource
 * used for its label.
 */
package pro.runde.strangercycling.view.BottomNavigationView

import pro.runde.qa.R

sealed class Screen(val route: String, val resourceId: Int) {

    object Statistics : Screen("statistics", R.string.statistics)
    object Agenda : Screen("agenda", R.string.agenda)
    object Elevator : Screen("elevator", R.string.elevator)
    object My : Screen("my", R.string.my)
}
