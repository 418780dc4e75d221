/*
 * Renders a read-style summary for a repair that property staff have already audited, on a dark
 * blue vertical gradient. A four-step header appears only when GlobalValue.auditType equals 1.
 * Below it, a pink banner states that property has audited the repair task, followed by a
 * rejection description field bound two-way to mDismissDesc on the view model.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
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
import pro.runde.qa.utils.GlobalValue

/**
 * Takes only the view model: no navigation happens here, and the only value written back is
 * mDismissDesc.
 */
@Composable
fun RepairConfirmDetailsState5(mViewModel: RepairConfirmDetailsViewModel) {
    // The background comes after verticalScroll, so the gradient from 0xFF01496A to 0xFF012536 is
    // stretched over the whole scrolled content and moves with it. Unlike State4, this screen
    // applies no navigation-bar padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(brush = Brush.verticalGradient(colors = listOf(Color(0xFF01496A), Color(0xFF012536))))
    ) {
        // The header reuses the State4 marker row: three blue markers and one blue_white marker,
        // joined by three equally weighted 1 dp lines.
        if (GlobalValue.auditType == 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.maintenance_scheme_blue), contentDescription = "", modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                Spacer(modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(color = Color(0xFF409EFE)))
                Image(painter = painterResource(id = R.drawable.maintenance_scheme_blue), contentDescription = "", modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                Spacer(modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(color = Color(0xFF409EFE)))
                Image(painter = painterResource(id = R.drawable.maintenance_scheme_blue), contentDescription = "", modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                Spacer(modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .background(color = Color(0xFF409EFE)))
                Image(painter = painterResource(id = R.drawable.maintenance_scheme_blue_white), contentDescription = "", modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The labels are white to stand out on the dark gradient; they read repair plan,
                // property confirmation, repair and property audit.
                Text(text = "维修方案", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Text(text = "物业确认", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Text(text = "维修", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                Text(text = "物业审核", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // The first padding is the outer margin outside the pink background; the last padding
        // insets the text inside it. heightIn keeps the banner at least dp_17 tall while letting
        // it grow if the text wraps.
        Box(modifier = Modifier
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
            .fillMaxWidth()
            .background(
                color = Color(0xFFFFE5E5),
                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
            )
            .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_17).dp)
            .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                contentAlignment = Alignment.CenterStart) {
            Text(text = "物业已审核了维修任务", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(modifier = Modifier.padding(
            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            end = ConvertUtils.value2dp(R.dimen.dp_7).dp
        )) {
            Text(text = "驳回描述", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // The grey box takes the field's height, kept between dp_1 and dp_60.
            Box(modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                    max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                )
                .background(
                    color = Color(0xFFF5F5F5),
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                ), contentAlignment = Alignment.TopStart) {
                // Each edit writes the full text into mDismissDesc. The grey placeholder, asking
                // for a problem description, shows while the value is empty. The background is the
                // explicit transparent 0x00FFFFFF, so the grey box shows through.
                TextField(
                    value = mViewModel.mDismissDesc.value,
                    onValueChange = { str ->
                        mViewModel.mDismissDesc.value = str
                    },
                    readOnly = false,
                    textStyle = TextStyle(color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp),
                    colors = TextFieldDefaults.textFieldColors(backgroundColor = Color(0x00FFFFFF), focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent, disabledIndicatorColor = Color.Transparent, errorIndicatorColor = Color.Transparent),
                    placeholder = { Text(text = "请填写问题描述", color = Color(0xFFa9a9a9), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
                )
            }
        }
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_20).dp))
    }
}
