/*
 * Renders the repair-confirmation step shown after the property side has rejected the repair plan.
 * It draws a four-step progress bar, a rejection notice, and an editable text box for the
 * rejection description. Everything sits in one vertically scrolling Column over a dark blue
 * gradient. Sizes come from dimension resources passed through ConvertUtils. The only state is
 * mViewModel.mFaultDescription, which the text field both reads and writes, so the typed text
 * lives in the view model rather than in this composable.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Holds no local state; every value the screen edits goes through the view model passed in.
 */
@Composable
fun RepairConfirmDetailsState3(mViewModel: RepairConfirmDetailsViewModel){
    // fillMaxSize comes before background so the gradient spans the whole screen. verticalScroll
    // lets the content run past the screen height instead of being clipped.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(brush = Brush.verticalGradient(colors = listOf(Color(0xFF01496A),Color(0xFF012536)))),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Step progress indicator
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp,end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The blue marker is the first step, the repair plan, which is already reached.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            // Each of the three connector spacers has weight(1f), so they split the width left
            // after the four icons equally. This places the icons at both ends with even gaps. The
            // blue colour marks the link from the first to the second step as passed.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color(0xFF409EFE))
            )
            // The blue-and-white marker is the second step, property confirmation, which is the
            // step this screen belongs to.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_blue_white),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            // The white connectors lead to steps not yet reached.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color.White)
            )
            // The grey markers are the last two steps, repair and property review.
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(Color.White)
            )
            Image(
                painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            )
        }
        // The labels use the same side padding and SpaceBetween as the icon row, so each label
        // lines up roughly under its marker. The labels are not centred on the icons, so the exact
        // offset depends on each label's width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp,end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ){
            // Labels in order: repair plan, property confirmation, repair, property review. This
            // order must match the icon sequence above.
            Text(text = "维修方案",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(text = "物业确认",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(text = "维修",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(text = "物业审核",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // The padding before background insets the pink banner from the screen edges. The padding
        // after background indents the text inside the banner. heightIn keeps the banner at least
        // dp_17 tall even for one short line.
        Box(
            modifier = Modifier
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                .fillMaxWidth()
                .background(color = Color(0xFFFFE5E5),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp))
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_17).dp)
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The notice says the property side has rejected the repair plan.
            Text(text = "物业已经驳回维修方案",
                color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(
            modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Heading for the rejection description input.
            Text(text = "驳回描述", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // heightIn caps the box at dp_60, so long input cannot push the layout down
            // indefinitely. The small minimum lets the box shrink to the field's own height.
            Box (modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                    max = ConvertUtils.value2dp(R.dimen.dp_60).dp)
                .background(color = Color(0xFFF5F5F5),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // The field is controlled: it shows mFaultDescription and writes each edit back to
                // it. Without that write-back, typed characters would not appear. The placeholder
                // asks for a required problem description, but nothing here checks for an empty
                // value. All indicator colours are transparent, so the field shows no underline in
                // any state.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = {
                        mViewModel.mFaultDescription.value = it
                    },
                    placeholder = {
                        Text(text = "请输入问题描述（必填）",
                            color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    textStyle = TextStyle(color = Color(0xFF000000),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xFFFFFF),
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    )
                )
            }
        }
    }
}
