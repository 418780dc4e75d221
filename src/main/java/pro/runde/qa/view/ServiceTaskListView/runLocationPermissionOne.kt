/*
 * Forwards the NavController to locationPermission in the caller's coroutine context, adding
 * nothing else.
 */
package pro.runde.qa.view.ServiceTaskListView

import androidx.navigation.NavController

suspend fun runLocationPermissionOne(
    navController: NavController
) {
    locationPermission(navController)
}
