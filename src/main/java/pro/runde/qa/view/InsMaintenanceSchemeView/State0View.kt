/*
 * Builds an editable repair-plan form as one vertical column on a dark blue gradient. Each text
 * field reads its value from a string holder on InsMaintenanceSchemeViewModel (fault description,
 * labor cost, repair days, total price) and writes every edit straight back, so the view model
 * owns all entered data and the screen only reflects it. The photo section is handed to
 * photoColumn, part selection to the view model's selectParts, and submission to
 * state18SubmitImage behind a role check on GlobalValue.appType. Nothing here validates, parses or
 * computes any of the values.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp
import pro.runde.qa.utils.GlobalValue

/**
 * Composes the whole form; mViewModel must expose the four text holders, mSelectParts, selectParts
 * and state18SubmitImage. Because the function carries the ExperimentalFoundationApi opt-in
 * marker, every caller must opt in as well. navController is not used directly here, only passed
 * on to photoColumn.
 */
@ExperimentalFoundationApi
@Composable
fun state0(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {

    // The outer column fills the screen and paints a top-to-bottom gradient. Children stack from
    // the top and align to the start edge, so rows without fillMaxWidth hug the left side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF01496A),
                        Color(0xFF012536)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A square spacer of dp_5 per side; inside a column only its height counts, giving the top
        // gap.
        Spacer(Modifier.size(value2dp(R.dimen.dp_5).dp))
        // This column sets the dp_7 start and end inset that every later row repeats, which keeps
        // all left edges lined up.
        Column(
            modifier = Modifier
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "维修方案",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
            Spacer(Modifier.size(value2dp(R.dimen.dp_5).dp))
            // The light grey rounded box is the visible background of the description field,
            // because the TextField inside draws a transparent fill. heightIn lets it grow with
            // the text from dp_1 up to dp_60 and gives it no more room past that.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = value2dp(R.dimen.dp_1).dp,
                        max = value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        color = Color(0xFFF5F5F5),
                        shape = RoundedCornerShape(value2dp(R.dimen.dp_1).dp)
                    )
            ) {
                // Controlled field: the value comes from mFaultDescription and each keystroke is
                // written back to it. Color(0xFFFFFF) is an ARGB int whose alpha byte is 0, so the
                // fill is fully transparent and the grey box shows through. All indicator colors
                // are transparent too, which hides the underline when the field is focused,
                // unfocused, disabled or in error.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = {
                        mViewModel.mFaultDescription.value = it
                    },
                    textStyle = TextStyle(
                        color = Color.Gray,
                        fontSize = value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            text = "请输入故障描述",
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Text
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    modifier = Modifier
                )
            }
        }
        // The photo area sits between the description and the parts section and receives the same
        // view model plus the navController.
        photoColumn(mViewModel, navController)

        // Header row for the parts section, fixed at dp_18 tall. SpaceBetween pushes the second,
        // blue text to the far end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "所需更换配件",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "",
                color = Color(0xFF409EFE),
                fontSize = value2sp(R.dimen.sp_5).sp
            )
        }

        // clickable comes after padding, so a tap inside the padded area calls selectParts, but
        // the dp_7 side insets do not. heightIn sets only a minimum, so the row can grow when the
        // selected-parts text wraps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = value2dp(R.dimen.dp_18).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                )
                .clickable {
                    mViewModel.selectParts()
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "请选择配件",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )

            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top
            ) {
                // Shows mSelectParts as it stands; when it is empty only the arrow icon is
                // visible. The dp_7 start padding keeps a gap between this text and the label on
                // the left.
                Text(
                    text = mViewModel.mSelectParts.value,
                    modifier = Modifier
                        .padding(
                            start = value2dp(R.dimen.dp_7).dp
                        ),
                    color = Color.White,
                    fontSize = value2sp(R.dimen.sp_5).sp
                )
                // Decorative arrow with an empty contentDescription.
                Image(
                    painter = painterResource(id = R.drawable.report_fault_right),
                    contentDescription = "",
                    modifier = Modifier
                        .size(value2dp(R.dimen.dp_7).dp)
                )
            }
        }

        // The label takes its natural width and the Box after it fills the rest of the row, so the
        // right-aligned field ends at the inset edge. The repair-days and total-price rows below
        // use the same layout.
        Row(
            modifier = Modifier
                .height(value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "工时费用",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                val laborCost: String = mViewModel.mLaborCost.value
                // KeyboardType.Number only picks the soft keyboard, and onValueChange stores any
                // string it receives. mLaborCost can therefore be empty or hold pasted non-digits,
                // and code that reads it has to parse it. The "0" placeholder shows only while the
                // value is empty and is never stored. White text on a transparent fill lets the
                // gradient show behind it.
                TextField(
                    value = laborCost,
                    onValueChange = {
                        mViewModel.mLaborCost.value = it
                    },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "0",
                            textAlign = TextAlign.End,
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    modifier = Modifier
                )
            }
        }

        Row(
            modifier = Modifier
                .height(value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "维修周期（天）",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                val repairDays: String = mViewModel.mRepairDays.value
                // Same pattern as labor cost: mRepairDays stays a raw string, and an empty value
                // shows the "0" placeholder without storing it.
                TextField(
                    value = repairDays,
                    onValueChange = {
                        mViewModel.mRepairDays.value = it
                    },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "0",
                            textAlign = TextAlign.End,
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    modifier = Modifier
                )
            }
        }

        Row(
            modifier = Modifier
                .height(value2dp(R.dimen.dp_20).dp)
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "维修费用合计",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                val totalPrice: String = mViewModel.mTotalPrice.value
                // The total is typed by hand like the other fields. Nothing on this screen derives
                // it from the labor cost or the chosen parts, so it can differ from them.
                TextField(
                    value = totalPrice,
                    onValueChange = {
                        mViewModel.mTotalPrice.value = it
                    },
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            text = "0",
                            textAlign = TextAlign.End,
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                    },

                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    modifier = Modifier
                )
            }
        }
        // The Box has no size modifier and wraps the button; the button's own fillMaxWidth makes
        // it span the width of the outer column.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            // height comes before padding in the modifier, so the button surface is dp_24 minus
            // twice dp_3 tall and is inset dp_7 on each side.
            Button(
                onClick = {
                    // Insurance and property-management units are not allowed to submit
                    if(GlobalValue.appType != "INSURANCE_UNIT" && GlobalValue.appType != "TENEMENT_UNIT"){
                        // Any appType other than the two blocked values reaches the submit call,
                        // including a null value if the field allows one, because Kotlin's !=
                        // comparison handles null.
                        mViewModel.state18SubmitImage()
                    }else{
                        // Blocked roles only get a toast, and no view model state changes.
                        ToastUtils.show("暂无权限")
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(value2dp(R.dimen.dp_24).dp)
                    .padding(
                        start = value2dp(R.dimen.dp_7).dp,
                        top = value2dp(R.dimen.dp_3).dp,
                        end = value2dp(R.dimen.dp_7).dp,
                        bottom = value2dp(R.dimen.dp_3).dp
                    ),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE)),

                ) {
                // Places the icon and the label side by side inside the button.
                Row {
                    Image(
                        painter = painterResource(id = R.drawable.insmaintenance_finish),
                        contentDescription = "",
                        modifier = Modifier
                            .height(value2dp(R.dimen.dp_12).dp)
                            .width(value2dp(R.dimen.dp_12).dp)
                    )
                    // The dp_2 start padding separates the label from the dp_12 icon.
                    Text(
                        text = "提交维修方案",
                        modifier = Modifier.padding(
                            start = value2dp(R.dimen.dp_2).dp
                        ),
                        fontSize = value2sp(R.dimen.sp_4).sp,
                        color = Color.White
                    )
                }
            }
        }
    }
}
