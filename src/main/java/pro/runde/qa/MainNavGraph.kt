/*
 * Registers the app's navigation destinations, binding each route pattern to an entry object that
 * is built with the shared NavHostController and then called to render that screen. Routes come
 * from NavigationScreen enum names or from literal strings. Segments in braces are path arguments
 * that a navigate call must fill in order, as VideoCallNavigationAction does for the video call
 * screen. Most entries receive the back stack entry so they can read those arguments. The sign
 * form and take-photo screens also share one MaintenanceFormViewModel instance.
 */
package pro.runde.qa

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.view.MaintenanceSignFormView.MaintenanceFormViewModel

/**
 * Function1<NavGraphBuilder, Unit> is interchangeable in Kotlin with the receiver type
 * NavGraphBuilder.() -> Unit, so an instance can be used as a graph-builder lambda.
 */
class MainNavGraph(
    private val navController: NavHostController,
    private val maintenanceFormViewModel: MaintenanceFormViewModel,
    ) : Function1<NavGraphBuilder, Unit> {
    /**
     * Each composable call adds one destination; a route passed to navigate must match a pattern's
     * literal parts and segment count, or navigate throws because no destination matches.
     */
    override fun invoke(NavHost: NavGraphBuilder) {
        NavHost.composable(NavigationScreen.BOTTOM_NAVIGATION_VIEW.name) {
            // it is this destination's NavBackStackEntry, handed on so the entry can read its
            // route arguments.
            BottomNavigationEnterContent(navController)(it)
        }
        NavHost.composable(NavigationScreen.ELEVATOR_VIEW.name) {
            // This entry is constructed and called with no arguments, so it never sees the back
            // stack entry.
            ElevatorContent(navController)()
        }
        NavHost.composable(NavigationScreen.ELEVATOR_LIST_VIEW.name) {
            ElevatorListRoute(navController)(it)
        }
        // For example, ElevatorDetailsView/5/A1 gives id = "5" and deviceCode = "A1"; with no
        // typed arguments declared here, both are string arguments.
        NavHost.composable("ElevatorDetailsView/{id}/{deviceCode}") {
            MainLayoutElevatorDetailsEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.AGENDA_VIEW.name) {
            AgendaEntry(navController)(it)
        }
        NavHost.composable("AgendaListView") {
            AgendaListEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.MAINTENANCE_SIGN_VIEW.name) {
            MaintenanceSignEntry(navController)(it)
        }
        // The route is the enum name plus /{taskId}, so navigating to the bare enum name does not
        // reach this destination.
        NavHost.composable(NavigationScreen.MAINTENANCE_REJECTED_VIEW.name+"/{taskId}") {
            MaintenanceRejectedEntry(navController)(it)
        }
        // Gets the same view model instance as the take-photo screen, so data one screen stores in
        // it is visible to the other.
        NavHost.composable(NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name+"/{taskId}/{refresh}/{status}") {
            MaintenanceSignFormEntry(navController, maintenanceFormViewModel)(it)
        }
        // {itemIndex} is declared without a type, so it arrives as a string argument.
        NavHost.composable( NavigationScreen.TAKE_PHOTO_VIEW.name+"/{itemIndex}") {
            TakePhotoEnterContent(navController, maintenanceFormViewModel)(it)
        }
        // A fileName containing a slash would split into extra segments and not match, so the
        // value must be encoded before navigating.
        NavHost.composable(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name+"/{fileName}") {
            CheckBigPhotoEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.REPORT_FAULT_VIEW.name) {
            ReportFaultEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.SELECT_ELEVATOR_VIEW.name) {
            SelectElevatorEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.BDM_SIGN_IN_VIEW.name) {
            BDMSignInEntry(navController)(it)
        }
        NavHost.composable("MaintenanceSchemeView/{taskId}/{refresh}") {
            MaintenanceSchemeEntry(navController)(it)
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
            ServiceTaskConfirmedListEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.HEPL_VIEW.name) {
            HelpEntry(navController)(it)
        }
        NavHost.composable("ServiceTaskConfirmedDetailsView/{id}") {
            ServiceTaskConfirmedDetailsEntry(navController)(it)
        }
        NavHost.composable("LearningFloorView/{deviceId}/{isInit}/{id}/{eleName}") {
            LearningFloorEntry(navController)(it)
        }
        NavHost.composable("AlarmDetailsView/{id}/{sosStatus}/{sosType}") {
            AlarmDetailsEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.RESCUE_SIGN_VIEW.name) {
            RescueSignEntry(navController)(it)
        }
        NavHost.composable("RescueIngView/{elevatorName}/{id}/{refresh}") {
            RescueIngEntry(navController)(it)
        }
        // Target of VideoCallNavigationAction, which builds VideoCallView/1/<code>/<sosId>, so
        // fromSos is "1" on that path.
        NavHost.composable("VideoCallView/{fromSos}/{deviceCode}/{mSosId}") {
            VideoCallEntry(navController)(it)
        }
        NavHost.composable("MaintenanceProcessView/{taskId}") {
            MaintenanceProcessRoute(navController)(it)
        }
        NavHost.composable(NavigationScreen.REPAIRTAKEPHOTOVIEW.name) {
            RepairTakePhotoRoute(navController)(it)
        }
        NavHost.composable("RescueOverView/{elevatorName}/{id}") {
            RescueOverRoute(navController)(it)
        }
        NavHost.composable(NavigationScreen.REPAIR_CONFIRM_VIEW.name) {
            RepairConfirmRoute(navController)(it)
        }
        NavHost.composable("RepairConfirmDetailsView/{taskId}") {
            RepairConfirmDetailsRoute(navController)(it)
        }
        NavHost.composable("SelectAccountView") {
            SelectAccountRoute(navController)(it)
        }
        NavHost.composable("InsMaintenanceSchemeView/{taskId}/{refresh}") {
            InsMaintenanceSchemeRoute(navController)(it)
        }
        NavHost.composable("InsRepairTakePhotoView") {
            InsRepairTakePhotoRoute(navController)(it)
        }
        NavHost.composable("InsMaintenanceProcessView/{taskId}") {
            MainLayoutInsMaintenanceEntry(navController)(it)
        }
        NavHost.composable(NavigationScreen.STATISTICS_VIEW.name) {
            MainLayoutStatisticsEntry(navController)(it)
        }
        NavHost.composable("LearningFloorViewSpecification") {
            MainLayoutLearningFloorSpecificationEntry(navController)(it)
        }
        NavHost.composable("HistoricalRecordView/{eleId}/{elevatorName}") {
            MainLayoutHistoricalRecordEntry(navController)(it)
        }
        NavHost.composable("HistoricalRecordDetailsView/{eleId}/{elevatorName}") {
            MainLayoutHistoricalRecordDetailsEntry(navController)(it)
        }
        NavHost.composable("OtherEleListView/{recordId}") {
            MainLayoutOtherEleListEntry(navController)(it)
        }
        NavHost.composable("OtherFloorEleInfoView/{deviceId}/{elevatorId}/{elevatorName}") {
            MainLayoutOtherFloorEleInfoEntry(navController)(it)
        }
        // Like the elevator screen, this entry is called without the back stack entry.
        NavHost.composable("LogoutAccountView") {
            MainLayoutLogoutAccountContent(navController)()
        }
    }
}
