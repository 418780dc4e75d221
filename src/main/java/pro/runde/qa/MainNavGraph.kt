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
        NavHost.composable(NavigationScreen.BOTTOM_NAVIGATION_VIEW.name) {
            BottomNavigationView(navController)
        }
        NavHost.composable(NavigationScreen.ELEVATOR_VIEW.name) {
            ElevatorView(navController)
        }
        NavHost.composable(NavigationScreen.ELEVATOR_LIST_VIEW.name) {
            ElevatorListView(navController)
        }
        // Route takes two path arguments; callers must supply both segments or the route will not
        // match.
        NavHost.composable("ElevatorDetailsView/{id}/{deviceCode}") {
            ElevatorDetailsView(navController)
        }
        NavHost.composable(NavigationScreen.AGENDA_VIEW.name) {
            AgendaView(navController)
        }
        NavHost.composable("AgendaListView") {
            AgendaListView(navController)
        }
        NavHost.composable(NavigationScreen.MAINTENANCE_SIGN_VIEW.name) {
            MaintenanceSignView(navController)
        }
        // Enum name plus "/{taskId}" forms the route, so renaming the enum constant changes the
        // route every caller must build.
        NavHost.composable(NavigationScreen.MAINTENANCE_REJECTED_VIEW.name+"/{taskId}") {
            MaintenanceRejectedView(navController)
        }
        // Shares the activity-level form view model with the photo screen so form state survives
        // moving between them.
        NavHost.composable(NavigationScreen.MAINTENANCE_SIGN_FORM_VIEW.name+"/{taskId}/{refresh}/{status}") {
            MaintenanceSignFormView(navController,maintenanceFormViewModel)
        }
        // itemIndex selects which form item receives the photo; same view model instance as the
        // sign form screen.
        NavHost.composable( NavigationScreen.TAKE_PHOTO_VIEW.name+"/{itemIndex}") {
            TakePhotoView(navController,maintenanceFormViewModel)
        }
        // fileName travels as a path segment, so a value containing "/" would not match this
        // route.
        NavHost.composable(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name+"/{fileName}") {
            CheckBigPhotoView(navController)
        }
        NavHost.composable(NavigationScreen.REPORT_FAULT_VIEW.name) {
            ReportFaultView(navController)
        }
        NavHost.composable(NavigationScreen.SELECT_ELEVATOR_VIEW.name) {
            SelectElevatorView(navController)
        }
        NavHost.composable(NavigationScreen.BDM_SIGN_IN_VIEW.name) {
            BdmSignInView(navController)
        }
        NavHost.composable("MaintenanceSchemeView/{taskId}/{refresh}") {
            MaintenanceSchemeView(navController)
        }
        NavHost.composable(NavigationScreen.SELECT_REPAIR_PARTS_VIEW.name) {
            SelectRepairPartsView(navController)
        }
        NavHost.composable(NavigationScreen.SETTINGS_VIEW.name) {
            SettingsView(navController)
        }
        NavHost.composable(NavigationScreen.UPDATE_PASSWORD_VIEW.name) {
            UpdatePasswordView(navController)
        }
        NavHost.composable(NavigationScreen.ABOUT_US_VIEW.name) {
            AboutUsView(navController)
        }
        NavHost.composable(NavigationScreen.SERVICE_TASK_CONFIRMED_LIST_VIEW.name) {
            ServiceTaskConfirmedListView(navController)
        }
        NavHost.composable(NavigationScreen.HEPL_VIEW.name) {
            HepleView(navController)
        }
        NavHost.composable("ServiceTaskConfirmedDetailsView/{id}") {
            ServiceTaskConfirmedDetailsView(navController)
        }
        // Four ordered path arguments; every segment must be non-empty or navigation to this route
        // fails to match.
        NavHost.composable("LearningFloorView/{deviceId}/{isInit}/{id}/{eleName}") {
            LearningFloorViewOnly(navController)
        }
        NavHost.composable("AlarmDetailsView/{id}/{sosStatus}/{sosType}") {
            AlarmDetailsView(navController)
        }
        NavHost.composable(NavigationScreen.RESCUE_SIGN_VIEW.name) {
            RescueSignView(navController)
        }
        NavHost.composable("RescueIngView/{elevatorName}/{id}/{refresh}") {
            RescueIngView(navController)
        }
        // Built by VideoCallNavigationAction as "VideoCallView/1/code/sosId", so fromSos is 1 on
        // that path.
        NavHost.composable("VideoCallView/{fromSos}/{deviceCode}/{mSosId}") {
            VideoCallView(navController)
        }
        NavHost.composable("MaintenanceProcessView/{taskId}") {
            MaintenanceProcessView(navController)
        }
        NavHost.composable("RepairTakePhotoView") {
            RepairTakePhotoView(navController)
        }
        NavHost.composable("RescueOverView/{elevatorName}/{id}") {
            RescueProcessView(navController)
        }
        NavHost.composable(NavigationScreen.REPAIR_CONFIRM_VIEW.name) {
            RepairConfirmView(navController)
        }
        NavHost.composable("RepairConfirmDetailsView/{taskId}") {
            RepairConfirmDetailsView(navController)
        }
        NavHost.composable("SelectAccountView") {
            SelectAccountView(navController)
        }
        NavHost.composable("InsMaintenanceSchemeView/{taskId}/{refresh}") {
            InsMaintenanceSchemeView(navController)
        }
        NavHost.composable("InsRepairTakePhotoView") {
            InsRepairTakePhotoView(navController)
        }
        NavHost.composable("InsMaintenanceProcessView/{taskId}") {
            InsMaintenanceProcessView(navController)
        }
        NavHost.composable(NavigationScreen.STATISTICS_VIEW.name) {
            StatisticsView(navController)
        }
        // Plain string route with no arguments, unlike the enum-based routes above.
        NavHost.composable("LearningFloorViewSpecification") {
            LearningFloorViewSpecification(navController)
        }
        NavHost.composable("HistoricalRecordView/{eleId}/{elevatorName}") {
            HistoricalRecordView(navController)
        }
        NavHost.composable("HistoricalRecordDetailsView/{eleId}/{elevatorName}") {
            HistoricalRecordDetailsView(navController)
        }
        NavHost.composable("OtherEleListView/{recordId}") {
            OtherEleListView(navController)
        }
        NavHost.composable("OtherFloorEleInfoView/{deviceId}/{elevatorId}/{elevatorName}") {
            OtherFloorEleInfoView(navController)
        }
        NavHost.composable("LogoutAccountView") {
            LogoutAccountView(navController)
        }
    }
}
