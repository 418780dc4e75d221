/*
 * Shows a screen where the user picks one of several saved accounts, logs in with it, or deletes
 * it. The list, the chosen index, the long-pressed index and the dialog flag all live in
 * SelectAccountViewModel; this composable reads them to draw and writes them from tap and
 * long-press handlers. A tap marks a row as chosen, and the button then calls selectAccountLogin.
 * A long press records the row and raises a confirmation dialog whose confirm action calls
 * deleteAccount. The cancel bar pops the navigation back stack.
 */
package pro.runde.qa.view.SelectAccountView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.ui.input.pointer.pointerInput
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
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp
import pro.runde.qa.utils.LoadingNetworkImage

/**
 * The view model defaults to one built by an inline factory, so it can receive the NavController
 * that viewModel() alone could not supply; create ignores modelClass and always builds a
 * SelectAccountViewModel. Tapping a row writes mSelectAccount and long-pressing writes
 * mLongPressSelectAccount before setting mDialogWindows, so deleteAccount can read the row index.
 * Under this layout the cancel bar, list and button area get column weights 1, 10 and 1, so the
 * list takes 10/12 of the height left after the spacers.
 */
@Composable
fun SelectAccountView(
    navController: NavController,
    model: SelectAccountViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SelectAccountViewModel(navController) as T
            }
        }
    )
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .navigationBarsPadding(), contentAlignment = Alignment.TopStart){
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            Box(modifier = Modifier.statusBarsHeight())
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxSize()
            ) {
                // This second status-bar-height spacer adds to the outer one, so the content
                // starts two status-bar heights below the top edge.
                Box(modifier = Modifier.statusBarsHeight())

                Box(
                    modifier = Modifier
                        .clickable {
                            // Cancelling only leaves the screen. It writes nothing to the model,
                            // so the chosen index is not saved.
                            navController.popBackStack()
                        }
                        .fillMaxWidth()
                        .padding(
                            start = value2dp(R.dimen.dp_7).dp,
                            bottom = value2dp(R.dimen.dp_7).dp
                        )
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ){
                    Text(text = "取消", style = TextStyle(color = Color(0xFF898989),
                        fontSize = value2sp(R.dimen.sp_5).sp
                    ))
                }

                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(10f)
                ){
                    // The item count is read from the list state, so the rows recompose whenever
                    // the model replaces mAccountList. Each index below indexes that same list.
                    items(model.mAccountList.value.size) { index ->
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .height(value2dp(R.dimen.dp_24).dp)
                            .pointerInput(Unit){
                                // The detector is keyed to Unit, so it is not restarted when the
                                // row recomposes. Each handler uses the index this item slot was
                                // composed with.
                                detectTapGestures(
                                    onDoubleTap = {},
                                    onLongPress = {
                                        model.mLongPressSelectAccount = index
                                        model.mDialogWindows.value = true
                                    },
                                    onPress = {},
                                    onTap = {
                                        model.mSelectAccount.value = index
                                    })
                            },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically){

                            // The row splits its width 1:4:1 between the picture, the two text
                            // lines and the check mark, so the text column gets 4/6 of the width.
                            Box(modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f),
                                contentAlignment = Alignment.Center
                            ){
                                Box(modifier = Modifier
                                    .size(value2dp(R.dimen.dp_13).dp)
                                    .background(Color.White),
                                    contentAlignment = Alignment.TopStart
                                ){
                                    // Every row loads the same fixed picture address, whatever its
                                    // account entry holds.
                                    LoadingNetworkImage.LoadPicture("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fhbimg.huabanimg.com%2F52e1ff2201a875412371a5e03a17da25c7f801ef66b-APLliT_fw236&refer=http%3A%2F%2Fhbimg.huabanimg.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1669167498&t=65511248f42be77f54ee8d2eea179558")
                                }

                            }
                            Column(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(4f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ){
                                // Entries are stored as "account&&name"; the name part is optional
                                var displayName = ""
                                // Without the separator the name stays empty and only the account
                                // line shows text.
                                if (model.mAccountList.value[index].contains("&&")){
                                    // Index 1 is the text after the first separator. For example,
                                    // "abc&&Tom" gives "Tom", and "abc&&" gives an empty name.
                                    displayName = model.mAccountList.value[index].split("&&")[1]
                                }

                                Text(text = displayName,
                                    style = TextStyle(color = Color(0xFF273945),
                                        fontSize = value2sp(R.dimen.sp_5).sp
                                    )
                                )
                                // Index 0 is everything before the first separator, or the whole
                                // entry when there is none. For example, "abc&&Tom" and "abc" both
                                // show account "abc".
                                Text(text = "账号:" + model.mAccountList.value[index].split("&&")[0],
                                    style = TextStyle(color = Color(0xFF898989),
                                        fontSize = value2sp(R.dimen.sp_5).sp
                                    )
                                )
                            }
                            // Only the row whose index equals mSelectAccount shows the selected
                            // icon. Reading the state here makes a tap recompose rows so the icon
                            // moves.
                            if (index == model.mSelectAccount.value){
                                Box(modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f)
                                    , contentAlignment = Alignment.Center
                                ){
                                    Image(painter = painterResource(R.drawable.check_code_login_select),
                                        contentDescription = "",
                                        modifier = Modifier.size(value2dp(R.dimen.dp_7).dp)
                                    )

                                }
                            }else{
                                Box(modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f),
                                    contentAlignment = Alignment.Center
                                ){
                                    Image(painter = painterResource(R.drawable.check_code_login_unselected),
                                        contentDescription = "",
                                        modifier = Modifier.size(value2dp(R.dimen.dp_7).dp)
                                    )

                                }
                            }
                        }

                        // A thin divider follows each row, including the last one.
                        Spacer(modifier = Modifier
                            .height(value2dp(R.dimen.dp_1).dp)
                            .fillMaxWidth()
                            .background(Color(0xFFEDEDED)))
                    }

                }

                Box(modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = value2dp(R.dimen.dp_7).dp,
                        end = value2dp(R.dimen.dp_7).dp
                    )
                    , contentAlignment = Alignment.TopStart
                ) {
                    // The button only calls selectAccountLogin. Any check that a row has been
                    // chosen happens inside the model.
                    Button(modifier = Modifier
                        .fillMaxWidth()
                        .height(value2dp(R.dimen.dp_19).dp),
                        onClick = {
                            model.selectAccountLogin()
                        },
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE))) {
                        Text(text = "登录", style = TextStyle(color = Color.White, fontSize = 20.sp))
                    }
                }
            }
        }
    }

    // The dialog is composed only while the flag is true. The second argument clears the flag, and
    // the trailing lambda calls deleteAccount, which uses the index stored by the long press.
    if (model.mDialogWindows.value){
        GeneralDialogWindows("确认删除？", { model.mDialogWindows.value = false }) { model.deleteAccount() }
    }

    // The loading overlay receives the same model and is composed last in this function.
    LoadingView(model)
}
