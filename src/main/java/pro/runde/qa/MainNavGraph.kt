package pro.runde.qa

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel

/**
 * Registers every screen of the main navigation graph; passed to NavHost as its builder lambda, so
 * one instance defines all destinations.
 */
class MainNavGraph(
    private val navController: NavHostController,
    private val maintenanceFormViewModel: MaintenanceFormViewModel,
    ) : Function1<NavGraphBuilder, Unit> {
    /**
     * Called once per graph build; route strings here must match the strings passed to navigate()
     * exactly, including argument order.
     */
    override fun invoke(NavHost: NavGraphBuilder) {
        NavHost.composable(NavigationScreen.AGENDA_VIEW.name) {
            MainActivityMainLayout2_5(navController)(it)
        }
        NavHost.composable(NavigationScreen.MAINTENANCE_SIGN_VIEW.name) {
            MainActivityMainLayout2_7(navController)(it)
        }
        // Enum name plus "/{taskId}" forms the route, so renaming the enum constant changes the
        // route every caller must build.
        NavHost.composable(NavigationScreen.MAINTENANCE_REJECTED_VIEW.name+"/{taskId}") {
            MainActivityMainLayout2_8(navController)(it)
        }
        // Shares the activity-level form view model with the photo screen so form state survives
        // moving between them.
        NavHost.composable(NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name+"/{taskId}/{refresh}/{status}") {
            MainActivityMainLayout2_9(navController, maintenanceFormViewModel)(it)
        }
        // itemIndex selects which form item receives the photo; same view model instance as the
        // sign form screen.
        NavHost.composable( NavigationScreen.TAKE_PHOTO_VIEW.name+"/{itemIndex}") {
            TakePhotoEnterContent(navController, maintenanceFormViewModel)(it)
        }
        NavHost.composable(NavigationScreen.REPORT_FAULT_VIEW.name) {
            ReportFaultEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.BDM_SIGN_IN_VIEW.name) {
            BDMSignInEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.SELECT_REPAIR_PARTS_VIEW.name) {
            SelectRepairPartsEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.SETTINGS_VIEW.name) {
            SettingsEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.UPDATE_PASSWORD_VIEW.name) {
            UpdatePasswordEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.ABOUT_US_VIEW.name) {
            AboutUsEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.SERVICE_TASK_CONFIRMED_LIST_VIEW.name) {
            MainActivityMainLayout2_20(navController)(it)
        }
        NavHost.composable(NavigationScreen.HEPL_VIEW.name) {
            MainActivityMainLayout2_21(navController)(it)
        }
        NavHost.composable("ServiceTaskConfirmedDetailsView/{id}") {
            MainActivityMainLayout2_22(navController)(it)
        }
        NavHost.composable("RescueOverView/{elevatorName}/{id}") {
            RescueOverRoute(navController)(it)
        }
        NavHost.composable("SelectAccountView") {
            SelectAccountRoute(navController)(it)
        }
        NavHost.composable(NavigationScreen.STATISTICS_VIEW.name) {
            MainLayoutStatisticsEntry(navController)(it)
        }
        NavHost.composable("LogoutAccountView") {
            MainLayoutLogoutAccountContent(navController)()
        }
    }
}
