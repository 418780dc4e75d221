/*
 * Shows a list of repair parts from SelectRepairPartsViewModel as tappable rows, each with a
 * selected or unselected square image, plus a bottom button that calls model.select(). The view
 * model is built by an inline factory that passes it a lambda popping the back stack, along with
 * the NavController. A tap never edits the displayed list in place. The click handler copies every
 * item into a new list, flips one flag and assigns the new list to mRepairPartsItem.value, and
 * every row reads its state from that value. LoadingView is composed after the main Box with the
 * same model.
 */
package pro.runde.qa.view.SelectRepairPartsView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight

import pro.runde.qa.R
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils

@Composable
fun SelectRepairPartsView(navController: NavController,
                          model: SelectRepairPartsViewModel = viewModel(
                              factory = object: ViewModelProvider.Factory{
                                  // create ignores modelClass and always returns a
                                  // SelectRepairPartsViewModel with an unchecked cast to T.
                                  // Because viewModel() keeps the instance per owner, the lambda
                                  // and navController captured here come from the first
                                  // composition.
                                  override fun <T : ViewModel> create(modelClass: Class<T>): T {
                                      return SelectRepairPartsViewModel({ navController.popBackStack() },navController) as T }
                              }
                          )
){
    // The Column and the Button are stacked in this Box. The Column's bottom padding of dp_24
    // equals the button height, so the last rows are not covered by the button aligned to
    // BottomCenter.
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ){
        Column(
            modifier = Modifier.padding(bottom = ConvertUtils.value2dp(R.dimen.dp_24).dp)
        ) {
            // Takes up the status bar height so the header starts below it.
            Box(Modifier.statusBarsHeight())
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The back icon pops the back stack directly instead of going through the view
                // model.
                Image(
                    painter = painterResource(id = R.drawable.elevator_details_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(Alignment.CenterStart)
                        .clickable { navController.popBackStack() },
                    contentScale = ContentScale.Crop
                )
                Text("选择配件", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            }

            // Together with the next spacer, this leaves a gap of two dp_1 units between the
            // header and the list.
            Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_1).dp))

            Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_1).dp))
            LazyColumn(modifier = Modifier.fillMaxSize() ){
                // The row count comes from the current list, so an empty list renders no rows and
                // no dividers.
                items(model.mRepairPartsItem.value.size){
                    // The index is saved here because the for loop in the click handler declares
                    // its own it, which hides this one.
                    var index = it;
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                            .clickable {
                                // Build a fresh list so the state change is observed
                                var list = arrayListOf<RepairPartsItemItem>()
                                // Each item is copied with the same name and show, so flipping a
                                // flag leaves the old list's objects untouched. For example, with
                                // [A:false, B:true], tapping row 0 assigns [A:true, B:true].
                                for (it in model.mRepairPartsItem.value) {
                                    list.add(RepairPartsItemItem(it.name,it.show))
                                }
                                list[index].show = !list[index].show
                                model.mRepairPartsItem.value = list
                            },
                        Arrangement.Start,
                        Alignment.Top
                    ){
                        // With weights 1 and 5.5, the image box takes 1/6.5 of the row width,
                        // about 15%, and the name column takes the rest.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            contentAlignment = Alignment.Center
                        ){
                            // Reads show from the current list, so the new image appears as soon
                            // as the click handler assigns the copied list.
                            if (model.mRepairPartsItem.value.get(index).show){
                                Image(
                                    painter = painterResource(R.drawable.select_repair_parts_square_select),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(ConvertUtils.value2dp(R.dimen.dp_6).dp)
                                )
                            }else{
                                Image(
                                    painter = painterResource(R.drawable.select_repair_parts_square_no_select),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(ConvertUtils.value2dp(R.dimen.dp_6).dp)
                                )
                            }
                        }
                        Column(
                            modifier = Modifier
                                .weight(5.5f)
                                .fillMaxHeight()
                                .padding(
                                    top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                    bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                                ),

                            Arrangement.Center,
                            Alignment.Start
                        ){
                            Text(
                                text = model.mRepairPartsItem.value[index].name,
                                style = TextStyle(
                                    color = Color(0xFF606266),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            )
                        }
                    }

                    // A 1dp divider follows every row, including the last one.
                    Spacer(modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(
                            Color(0xFFEDEDED)
                        ))

                }
            }
        }
        // Confirming only calls model.select(). What is done with the rows whose show is true is
        // left to the view model.
        Button(
            onClick = {
                model.select()
            },
            modifier = Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                .fillMaxWidth()
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_3).dp
                )
                .align(Alignment.BottomCenter),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFF409EFE)
            ),

            ){
            Text("选择完成")
        }
    }

    // Emitted after the Box and bound to the same model, so whatever it draws depends on the view
    // model's state.
    LoadingView(model)
}
