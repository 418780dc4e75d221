/*
 * Draws the screen for the third state of a maintenance scheme, where the property side has
 * rejected the repair plan, and lets the user either cancel or resubmit. A single scrolling column
 * stacks a four-step progress indicator with its labels, a pink notice saying the scheme was
 * rejected, a text field for the description, and a pair of action buttons. The only shared state
 * is the view model: the text field reads and writes mFaultDescription, and the buttons call
 * state3Cancel or state3Resubmit. Both buttons first check GlobalValue.appType and show a "no
 * permission" toast instead of calling the view model for insurance and property units.
 */
package pro.runde.qa.view.MaintenanceSchemeView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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

import com.hjq.toast.ToastUtils

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils.Companion.value2dp
import pro.runde.qa.utils.ConvertUtils.Companion.value2sp
import pro.runde.qa.utils.GlobalValue

/**
 * Stateless apart from the scroll position; everything it edits or triggers lives in mViewModel,
 * so the caller decides when this state is shown.
 */
@Composable
fun state3(
    mViewModel: MaintenanceSchemeViewModel
) {
    // The background comes after verticalScroll in the chain, so the dark blue gradient is drawn
    // on the scrolled content and moves with it rather than staying fixed to the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                brush = Brush.verticalGradient(colors =
                listOf(
                    Color(0xFF01496A),
                    Color(0xFF012536)))
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Step indicator: four fixed-size icons joined by three weighted lines, which share the
        // width left over after the icons equally, one third each.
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
            // Each step gets its own drawable, the first two distinct and the last two the same,
            // which is what tells the steps apart visually.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(size = value2dp(R.dimen.dp_7).dp)
            )
            // The first connector is blue while the other two are white, tying its colour to the
            // first two icons rather than the later ones.
            Spacer(
                modifier = Modifier
                    .height(1f.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue_white),
                contentDescription = "",
                modifier = Modifier.size(size = value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                modifier = Modifier
                    .height(1f.dp)
                    .weight(1f)
                    .background(Color.White)
            )
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                contentDescription = "",
                modifier = Modifier.size(size = value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                modifier = Modifier
                    .height(1f.dp)
                    .weight(1f)
                    .background(Color.White)
            )
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                contentDescription = "",
                modifier = Modifier.size(size = value2dp(R.dimen.dp_7).dp)
            )
        }
        // Labels for the four steps (maintenance scheme, property confirmation, repair, property
        // review); SpaceBetween with the same side padding as the icon row is what lines each
        // label up roughly under its icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "维修方案",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "物业确认",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "维修",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = "物业审核",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(modifier = Modifier
            .size(value2dp(R.dimen.dp_5).dp))
        // The first padding sits before the background and acts as an outer margin; the second
        // comes after it and insets the text inside the pink box, so the text starts dp_7 from the
        // box edge and twice that from the screen edge.
        Box(
            modifier = Modifier
                .padding(
                    start = value2dp(R.dimen.dp_7).dp,
                    end = value2dp(R.dimen.dp_7).dp
                )
                .fillMaxWidth()
                .background(
                    Color(0xFFFFE5E5),
                    RoundedCornerShape(value2dp(R.dimen.dp_1).dp)
                )
                .heightIn(min = value2dp(R.dimen.dp_17).dp)
                .padding(start = value2dp(R.dimen.dp_7).dp),
            contentAlignment = Alignment.CenterStart
        ){
            // Fixed message that the property side has rejected the maintenance scheme; nothing in
            // this composable varies it.
            Text(
                text = "物业已经驳回维修方案",
                color = Color.Black,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(modifier = Modifier
            .size(value2dp(R.dimen.dp_5).dp))
        // Groups the heading "rejection description" with its input so both share one start and
        // end inset.
        Column(
            modifier = Modifier.padding(
                start = value2dp(R.dimen.dp_7).dp,
                end = value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "驳回描述",
                color = Color.White,
                fontSize = value2sp(R.dimen.sp_5).sp
            )
            Spacer(modifier = Modifier.size(value2dp(R.dimen.dp_5).dp))
            // The max height caps how far a long description can grow this box, keeping the
            // buttons below from being pushed further down; the min only ensures the box is never
            // collapsed to nothing.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = value2dp(R.dimen.dp_1).dp,
                        max = value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        Color(0xFFF5F5F5),
                        RoundedCornerShape(value2dp(R.dimen.dp_1).dp)
                    ),
                contentAlignment = Alignment.TopStart
            ){
                // A controlled field: it always shows mViewModel.mFaultDescription.value, and each
                // edit is stored back there by onValueChange, so dropping that write would make
                // typed characters vanish.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = {
                        mViewModel.mFaultDescription.value = it
                    },
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text(text = "请输入您的故障描述", color = Color(0xFF808080)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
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
        Spacer(modifier = Modifier
            .size(value2dp(R.dimen.dp_20).dp))
        // Two equal-weight boxes with a 0.2 weight spacer between them; with total weight 2.2,
        // each button slot gets 1/2.2 (about 45 percent) of the width and the gap about 9 percent.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The Button draws its surface inside the modifier chain, so the padding after the
                // fixed height shrinks the visible button to dp_24 minus twice dp_3 in height and
                // insets it dp_7 on each side.
                Button(
                    onClick = {
                        // Insurance and property units may not act on the scheme
                        if (GlobalValue.appType == "INSURANCE_UNIT" ||
                            GlobalValue.appType == "TENEMENT_UNIT"
                        ) {
                            ToastUtils.show("暂无权限")
                        } else {
                            // The actual cancel logic lives in state3Cancel; this composable only
                            // gates and forwards the tap.
                            mViewModel.state3Cancel()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF898989)
                    ),
                    modifier = Modifier
                        .height(value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            top = value2dp(R.dimen.dp_3).dp,
                            bottom = value2dp(R.dimen.dp_3).dp,
                            start = value2dp(R.dimen.dp_7).dp,
                            end = value2dp(R.dimen.dp_7).dp
                        )
                ) {
                    Text(
                        text = "取消",
                        color = Color.White,
                        fontSize = value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Weight here only takes part in splitting the row width with the two weighted boxes;
            // it has no fixed size of its own.
            Spacer(modifier = Modifier.weight(0.2f))
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // Mirrors the cancel button apart from colour, label and the view model method it
                // calls, so a change to the permission rule has to be made in both places.
                Button(
                    onClick = {
                        if (GlobalValue.appType == "INSURANCE_UNIT" ||
                            GlobalValue.appType == "TENEMENT_UNIT"
                        ) {
                            ToastUtils.show("暂无权限")
                        } else {
                            // Resubmission is forwarded without checking the description here; any
                            // use of mFaultDescription happens inside state3Resubmit.
                            mViewModel.state3Resubmit()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF409EFE)
                    ),
                    modifier = Modifier
                        .height(value2dp(R.dimen.dp_24).dp)
                        .fillMaxWidth()
                        .padding(
                            top = value2dp(R.dimen.dp_3).dp,
                            bottom = value2dp(R.dimen.dp_3).dp,
                            start = value2dp(R.dimen.dp_7).dp,
                            end = value2dp(R.dimen.dp_7).dp
                        )
                ) {
                    // Label "resubmit", centred; the white text relies on the blue button colour
                    // for contrast.
                    Text(
                        text = "重新提交",
                        color = Color.White,
                        fontSize = value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
