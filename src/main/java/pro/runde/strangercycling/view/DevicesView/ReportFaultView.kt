/*
 * Builds a Compose form for reporting an elevator fault: the elevator name, the fault source, the
 * shutdown date, the report date, a description and a submit button. Every value the form shows is
 * kept in ReportFaultViewModel fields. The composable reads them to draw the form and writes them
 * back from the dropdown, the date pickers and the text field, so the model is the one shared
 * state. The elevator name is picked on a separate screen reached through navController, and the
 * submit button hands off to model.report(). The date rows work only when the composition's
 * context is an AppCompatActivity, because they need its fragment manager.
 */
package pro.runde.strangercycling.view.DevicesView

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.statusBarsHeight
import com.google.android.material.datepicker.MaterialDatePicker
import pro.runde.qa.R
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.LogTool

/**
 * The model defaults to one obtained through viewModel() with a custom factory, so a caller may
 * also pass its own instance. The layout is a single column of label-plus-box sections, and
 * LoadingView is emitted after it with the same model.
 */
@Composable
fun ReportFaultView(
    navController: NavController,
    model: ReportFaultViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // viewModel() calls this factory only when the ViewModelStoreOwner has no
        // ReportFaultViewModel yet. Later recompositions reuse that instance, so the back-stack
        // lambda and navController it holds come from the first creation. The result is cast to T
        // without a check and relies on the requested class being ReportFaultViewModel.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ReportFaultViewModel(
            {
                // This callback is handed to the model as its first argument, and calling it
                // leaves this screen. This file never calls it; only the model decides when to.
                navController.popBackStack()
            },
            navController
        ) as T
    })
) {
    // The nullable cast serves both date rows. When it yields null, their click handlers skip the
    // picker entirely and nothing happens on tap.
    val activity = LocalContext.current as AppCompatActivity?
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // The whole form sits in this column. Its padding is the navigation bar inset, which keeps
        // the submit button clear of that bar.
        Column(
            Modifier
                .composed {
                    // composed is needed because rememberInsetsPaddingValues is itself composable
                    // and remembers its result. Reading LocalWindowInsets here lets the padding
                    // follow changes in the navigation bar size.
                    padding(
                        rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.navigationBars
                        )
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This empty box is as tall as the status bar and pushes the header below it. The
            // column's own padding covers only the navigation bars.
            Box(Modifier.statusBarsHeight())

            // Top header
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                .padding(
                    ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp,
                    ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                // The back arrow is aligned CenterStart inside a Box whose content is centred. It
                // sits at the left while the title stays centred. Tapping it pops the back stack
                // directly, without going through the model's callback.
                Image(
                    painter = painterResource(id = R.drawable.elevator_details_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(Alignment.CenterStart)
                        .clickable(onClick = { navController.popBackStack() }),
                    contentScale = ContentScale.Crop
                )
                // The title reads "report fault". It is centred by the Box's contentAlignment.
                Text(
                    text = "上报故障",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF000000)
                )
            }

            // 电梯名称
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_28).dp)
                    .padding(
                        ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp, ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp
                    )
            ) {
                // Each section repeats one pattern: a fixed-height column holding a grey label
                // ("elevator name" here), a small spacer, then a bordered box of height dp_16.
                Text(
                    text = "电梯名称",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF606266)
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                // Modifier order matters here. The border is drawn before the padding, so it
                // traces the outer edge. clickable comes after the padding, so taps on the padded
                // strip do not navigate. A tap opens the route named by
                // NavigationScreen.SELECT_ELEVATOR_VIEW.
                Row(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        .fillMaxWidth()
                        .border(
                            1.dp, Color(0xFFE5E7ED),
                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .padding(
                            ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            0.dp,
                            ConvertUtils.value2dp(R.dimen.dp_3).dp,
                            0.dp
                        )
                        .clickable(
                            onClick = {
                                navController.navigate(NavigationScreen.SELECT_ELEVATOR_VIEW.name)
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The shown name comes only from model.mElevatorName, and nothing in this file
                    // writes that field. Any selection therefore has to reach it from outside this
                    // composable.
                    Text(
                        text = model.mElevatorName.value,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        color = Color(0xFFE5E5E5)
                    )
                    // SpaceBetween pushes this arrow icon to the row's right end, opposite the
                    // name.
                    Image(
                        painter = painterResource(id = R.drawable.report_fault_right),
                        contentDescription = "",
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                    )
                }
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

            // 故障来源
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_28).dp)
                    .padding(
                        ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp, ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp
                    )
            ) {
                Text(
                    text = "故障来源",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF606266)
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                // Unlike the elevator row, the border and clickable sit on an unpadded Box, so the
                // whole bordered area opens the menu. The expanded flag lives in the model rather
                // than in local remembered state.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        .border(
                            1.dp, Color(0xFFE5E7ED),
                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .clickable(
                            onClick = {
                                model.mFaultSourceDropdownMenu.value = true
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This row fills the Box, and SpaceBetween splits it into a text group on the
                    // left and an icon group on the right. The spacers inside those groups stand
                    // in for the padding modifier used by the other rows.
                    Row(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                            // An empty list shows an empty string, so the list is never indexed in
                            // that case. For example, with three entries and a select index of 1,
                            // the second entry is shown.
                            Text(
                                text = if (model.mFaultSourceDropdownMenuList.size == 0) {
                                    ""
                                } else {
                                    // Each element is cast to String, so the list must hold
                                    // strings or this throws at composition. The index is read
                                    // from the model each time this text is composed.
                                    model.mFaultSourceDropdownMenuList[model.mFaultSourceDropdownMenuSelectIndex] as String
                                },
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFFE5E5E5)
                            )
                        }
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.report_fault_right),
                                contentDescription = "",
                                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                            )
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                        }
                    }
                    // Placed inside the Box, the menu anchors to it. Its visibility is bound to
                    // mFaultSourceDropdownMenu. A dismiss request, such as a tap outside the menu,
                    // clears the flag, which is the only place in this file that closes it.
                    DropdownMenu(
                        expanded = model.mFaultSourceDropdownMenu.value,
                        onDismissRequest = {
                            model.mFaultSourceDropdownMenu.value = false
                        },
                        modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_129).dp)
                    ) {
                        // The menu builds one item per list index, so the label and the stored
                        // selection stay aligned by position: item i shows entry i and, when
                        // tapped, stores i.
                        model.mFaultSourceDropdownMenuList.indices.forEach {
                            // Tapping an item stores only the index and leaves the expanded flag
                            // untouched. The menu stays open until it is dismissed.
                            DropdownMenuItem(
                                onClick = {
                                    model.mFaultSourceDropdownMenuSelectIndex = it
                                },
                                modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_16).dp),
                                contentPadding = PaddingValues(start = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            ) {
                                // This uses the same String cast as the field text above, so both
                                // places depend on the list holding strings.
                                Text(text = model.mFaultSourceDropdownMenuList[it] as String)
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

            // 电梯停运时间
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_28).dp)
                    .padding(
                        ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp, ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp
                    )
            ) {
                // The label reads "elevator shutdown time". Its row writes the chosen date into
                // mShutdownDate.
                Text(
                    text = "电梯停运时间",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF606266)
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                // Each tap builds a fresh MaterialDatePicker and shows it through the activity's
                // support fragment manager. If activity is null, no picker appears and the stored
                // date is unchanged.
                Row(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        .fillMaxWidth()
                        .border(
                            1.dp, Color(0xFFE5E7ED),
                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .padding(
                            ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            0.dp,
                            ConvertUtils.value2dp(R.dimen.dp_4).dp,
                            0.dp
                        )
                        .clickable(
                            onClick = {
                                val datePicker =
                                    MaterialDatePicker.Builder.datePicker().build()
                                if (activity != null) {
                                    // The fragment tag is the picker's toString(), so every
                                    // instance gets its own tag.
                                    datePicker.show(
                                        activity.supportFragmentManager,
                                        datePicker.toString()
                                    )
                                    // The listener is added just after show() and before the user
                                    // can confirm. It is attached to this instance only, and it
                                    // receives the chosen day as epoch milliseconds in `it`.
                                    datePicker.addOnPositiveButtonClickListener {
                                        // This logs the header text and the epoch value through
                                        // LogTool.e, tagged "DatePicker Activity".
                                        LogTool.e(
                                            "DatePicker Activity",
                                            "Date String = ${datePicker.headerText} :: Date epoch value = $it "
                                        )
                                        // The stored value is derived from the picker's
                                        // locale-dependent headerText, not from the epoch value. 年
                                        // and 月 become dashes and 日 is dropped, so a header shaped
                                        // "Y年M月D日" is stored as "Y-M-D". A header lacking those
                                        // characters is stored unchanged.
                                        model.mShutdownDate.value = datePicker.headerText
                                            .replace("年", "-")
                                            .replace("月", "-")
                                            .replace("日", "")
                                    }
                                }
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // This text simply mirrors mShutdownDate and changes only when the picker
                    // listener above assigns it.
                    Text(
                        text = model.mShutdownDate.value,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        color = Color(0xFFE5E5E5)
                    )
                    // The calendar icon is decorative. The enclosing row's clickable already
                    // covers it.
                    Image(
                        painter = painterResource(id = R.drawable.report_fault_calendar),
                        contentDescription = "",
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                    )
                }
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

            // 故障报告时间
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_28).dp)
                    .padding(
                        ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp, ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp
                    )
            ) {
                // The label reads "fault report time". This section repeats the shutdown row step
                // for step but writes mReportDate, so any change to date handling must be made in
                // both.
                Text(
                    text = "故障报告时间",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF606266)
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                // This is the same picker flow as the shutdown row: a new picker on each tap,
                // nothing when activity is null, and the result written only on a positive click.
                Row(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                        .fillMaxWidth()
                        .border(
                            1.dp, Color(0xFFE5E7ED),
                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        )
                        .padding(
                            ConvertUtils.value2dp(R.dimen.dp_7).dp,
                            0.dp,
                            ConvertUtils.value2dp(R.dimen.dp_4).dp,
                            0.dp
                        )
                        .clickable(
                            onClick = {
                                val datePicker =
                                    MaterialDatePicker.Builder.datePicker().build()
                                if (activity != null) {
                                    datePicker.show(
                                        activity.supportFragmentManager,
                                        datePicker.toString()
                                    )
                                    // This listener is bound to the picker created in this click,
                                    // so confirming it updates only the report date.
                                    datePicker.addOnPositiveButtonClickListener {
                                        LogTool.e(
                                            "DatePicker Activity",
                                            "Date String = ${datePicker.headerText} :: Date epoch value = $it "
                                        )
                                        // The conversion matches the shutdown field, so both dates
                                        // are stored in the same "Y-M-D" form when the header uses
                                        // 年月日.
                                        model.mReportDate.value = datePicker.headerText
                                            .replace("年", "-")
                                            .replace("月", "-")
                                            .replace("日", "")
                                    }
                                }
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // This shows mReportDate as written by the listener above.
                    Text(
                        text = model.mReportDate.value,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        color = Color(0xFFE5E5E5)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.report_fault_calendar),
                        contentDescription = "",
                        modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                    )
                }
            }
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

            // 故障描述
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_26).dp)
                    .padding(
                        ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp, ConvertUtils.value2dp(R.dimen.dp_7).dp, 0.dp
                    )
            ) {
                // The label reads "fault description". Unlike the fixed-height sections, this
                // column uses heightIn with a minimum, so it can grow as the text field wraps onto
                // more lines.
                Text(
                    text = "故障描述",
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    color = Color(0xFF606266)
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                // The Box draws the only visible border, because every indicator colour on the
                // TextField is transparent. The background Color(0xFFFFFF) has a zero alpha byte,
                // so the field itself is fully transparent and the Box shows through. Each
                // keystroke is written straight into mFaultDescription, which is also the
                // displayed value.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .border(
                            1.dp, Color(0xFFE5E7ED),
                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The text keyboard type is set on the free-text description field, so the soft
                    // keyboard opens in a text layout for entering words.
                    TextField(
                        value = model.mFaultDescription.value,
                        onValueChange = {
                            model.mFaultDescription.value = it
                        },
                        textStyle = TextStyle(
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000)
                        ),
                        placeholder = {
                            Text(text = "请输入内容")
                        },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text
                        ),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color(0xFFFFFF),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent
                        )
                    )
                }
            }

            // A larger gap of dp_15 separates the last field from the submit button.
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_15).dp))

            // The button only calls model.report(); the form values are whatever the controls
            // above have written into the model's fields. The modifier goes to the button's
            // surface, so the padding after height acts as a margin: the visible button is dp_24
            // tall minus dp_3 at the top and bottom.
            Button(
                onClick = {
                    model.report()
                },
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .fillMaxWidth()
                    .padding(
                        ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        ConvertUtils.value2dp(R.dimen.dp_3).dp
                    ),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE))
            ) {
                // The label reads "submit".
                Text(text = "提交")
            }
        }
    }

    // LoadingView is emitted after the form's Box, still inside this composable, and receives the
    // same model instance the form reads and writes.
    LoadingView(model)
}
