/*
 * Renders a repair-confirmation detail screen for one task: a header row with a back icon, a
 * state-dependent title and a link to the process view, followed by one body composable picked
 * from model.mRepairDetailsState. The ViewModel is built by a factory that captures navController,
 * taskId and a pop-back lambda, so the model can navigate and close the screen itself. Two dialogs
 * are composed after the main layout whenever their model flags are true, and LoadingView is
 * called last on every composition. When the screen leaves composition, the shared selectPhotoUri
 * state is reset to null.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.view.MaintenanceSignFormView.selectPhotoUri

/**
 * The default model argument lets callers pass only navController and taskId; tests or other
 * callers can still inject a prebuilt RepairConfirmDetailsViewModel.
 */
@Composable
fun RepairConfirmDetailsView(navController: NavController,taskId: String?,
                             model: RepairConfirmDetailsViewModel = viewModel(
                                 RepairConfirmDetailsViewModel::class.java,
                                 factory = object :ViewModelProvider.Factory{
                                     override fun<T : ViewModel> create(modelClass: Class<T>): T {
                                         // viewModel() reuses an existing instance of this class
                                         // from the current ViewModelStoreOwner, so this factory
                                         // runs only on first creation; a later taskId or
                                         // navController passed to this composable does not reach
                                         // an already created model. A null taskId is passed
                                         // through unchanged.
                                         return RepairConfirmDetailsViewModel(  {navController.popBackStack()} ,navController,taskId) as T
                                     }
                                 }
                             )) {

    Box (
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(), contentAlignment = Alignment.TopStart
    ) {

        Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start        ) {
            // Spacer as tall as the status bar, so the header starts below it; accompanist's
            // statusBarsHeight reads its value from the window-insets provider set up higher in
            // the tree.
            Box(modifier = Modifier.statusBarsHeight())
            // Header row, dp_15 high with dp_7 padding on both sides. Each resource id goes
            // through ConvertUtils.value2dp and is then wrapped in Dp. contentAlignment Center
            // places the title in the middle, while the back icon and the link align themselves to
            // the start and end.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(Dp(ConvertUtils.value2dp(R.dimen.dp_15).toFloat()))
                .padding(
                    start = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()),
                    end = Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat())
                ), contentAlignment = Alignment.Center)
            {
                Image(
                    painter = painterResource(id = R.drawable.elevator_details_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(Dp(ConvertUtils.value2dp(R.dimen.dp_7).toFloat()))
                        .align(Alignment.CenterStart)
                        .clickable {
                            // Same effect as the pop-back lambda handed to the model, so leaving
                            // by this icon or from inside the model ends in the same back-stack
                            // state.
                            navController.popBackStack()
                        },
                    contentScale = ContentScale.Crop
                )
                // Title text depends on the current repair state
                when (model.mRepairDetailsState.value) {
                    // States 1, 3, 5 and 24 share the first title, 12 and 16 share the second, and
                    // 4, 26, 32, 34 and 36 share the third. Any other value, including 6 and 7
                    // which do have bodies below, leaves the centre of the header empty.
                    1 ->{
                        Text(
                            text = "维修方案",
                            color = Color.Black,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    3 ->{
                        Text(
                            text = "维修方案",
                            color = Color.Black,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    5 ->{
                        Text(
                            text = "维修方案",
                            color = Color.Black,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    12 ->{
                        Text(
                            text = "现场勘查",
                            color = Color.Black,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    16 ->{
                        Text(
                            text = "现场勘查",
                            color = Color.Black,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    24 -> {
                        Text(
                            text = "维修方案",
                            color = Color.Black,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    4 -> {
                        Text(
                            text = "维修",
                            color = Color.Black,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    26 -> {
                        Text(
                            text = "维修",
                            color = Color.Black,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    32 -> {
                        Text(
                            text = "维修",
                            color = Color.Black,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    34 -> {
                        Text(
                            text = "维修",
                            color = Color.Black,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    36 -> {
                        Text(
                            text = "维修",
                            color = Color.Black,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    else -> {
                    }

                }
                // Reading GlobalValue.auditType at click time means the route is chosen when
                // tapped, not when composed. For example, with auditType 1 and taskId "42", the
                // route is "MaintenanceProcessView/42"; any other auditType gives
                // "InsMaintenanceProcessView/42". A null taskId is concatenated as the text
                // "null".
                Box (modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        if (GlobalValue.auditType == 1) {
                            navController.navigate("MaintenanceProcessView/" + taskId)
                        } else {
                            navController.navigate("InsMaintenanceProcessView/" + taskId)
                        }
                    }
                    , contentAlignment = Alignment.TopStart){
                    Text(
                        text = "维修流程",
                        color = Color(0xFF409EFE),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                }

            }

            // Body dispatch on the same state value as the title. Parameter order varies: states 1
            // and 4 take (navController, model); 3, 5 and 6 take only the model; the rest take
            // (model, navController). Unlisted values show only the header.
            when (model.mRepairDetailsState.value ) {
                12 ->{
                    RepairConfirmDetailsState12(model,navController)
                }
                16 ->{
                    RepairConfirmDetailsState16(model,navController)
                }
                24 -> {
                    RepairConfirmDetailsState24(model,navController)
                }
                26 -> {
                    RepairConfirmDetailsState26(model,navController)
                }
                32 -> {
                    RepairConfirmDetailsState32(model,navController)
                }
                34 -> {
                    RepairConfirmDetailsState34(model,navController)
                }
                36 ->{
                    RepairConfirmDetailsState36(model,navController)
                }
                1 ->{
                    RepairConfirmDetailsState1(navController,model)
                }
                3 ->{
                    RepairConfirmDetailsState3(model)
                }
                4 ->{
                    RepairConfirmDetailsState4(navController,model)
                }
                5 ->{
                    RepairConfirmDetailsState5(model)
                }
                6 ->{
                    RepairConfirmDetailsState6(model)
                }
                7 ->{
                    RepairConfirmDetailsState7(model,navController)
                }
                else -> {
                }
            }

        }
    }
    // Reading .value here subscribes this composable to the flag, so setting it in the model
    // recomposes and shows or removes the dialog.
    if(model.mRejectedRepairWindows.value){
        rejectedRepairDialogWindows(model)
    }
    if(model.mNoteDialogWindows.value){
        NoteDialogWindows(model)
    }

    // Keyed on the selectPhotoUri state object from MaintenanceSignFormView, which stays the same,
    // so the effect is set up once. onDispose runs when this screen leaves composition and clears
    // the shared selection, so a photo picked here is not seen by the next screen that reads it.
    DisposableEffect(selectPhotoUri) {

        onDispose {
            selectPhotoUri.value = null
        }
    }

    if (model.mUploadedFileFailed0.value) {
    }

    // Called on every composition with the whole model, so any decision to show or hide the
    // loading indicator is made inside LoadingView from model state.
    LoadingView(model)
}
