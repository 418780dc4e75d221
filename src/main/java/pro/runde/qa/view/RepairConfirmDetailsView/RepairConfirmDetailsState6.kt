/*
 * Renders the screen for a repair task that has been given up, on the same dark gradient as the
 * audited state. A four-step header appears only when GlobalValue.auditType equals 1, then a pink
 * banner saying the repair task was abandoned, then an editable description of the abandonment.
 * That description is bound two-way to mNotServiceDesc, which is the only view model value this
 * screen writes.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import pro.runde.qa.utils.GlobalValue

/*
* 维修任务为放弃维修状态*/
@Composable
fun RepairConfirmDetailsState6(mViewModel: RepairConfirmDetailsViewModel){

    // The gradient is applied after verticalScroll, so it spans the scrolled content rather than
    // staying fixed. There is no navigation-bar padding here, and no NavController is taken, since
    // nothing on this screen navigates.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .background(brush = Brush.verticalGradient(listOf(
            Color(0xFF01496A),
            Color(0xFF012536),
        )))) {


        //维修方案进度
        if (GlobalValue.auditType == 1) {
            // Same marker row as the other states: three weighted 1 dp connectors split the width
            // that remains after the four dp_7 icons.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                    contentDescription = "",
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .weight(1f)
                        .background(Color(0xFF409EFE))
                )
                Image(
                    painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                    contentDescription = "",
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .weight(1f)
                        .background(Color(0xFF409EFE))
                )
                Image(
                    painter = painterResource(id = R.drawable.maintenance_scheme_blue),
                    contentDescription = "",
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .weight(1f)
                        .background(Color(0xFF409EFE))
                )
                Image(
                    painter = painterResource(id = R.drawable.maintenance_scheme_blue_white),
                    contentDescription = "",
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                )
            }

            // The labels read repair plan, property confirmation, repair and property audit, in
            // white on the dark background.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top
            ) {
                Text(
                    "维修方案",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                Text(
                    "物业确认",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )

                Text(
                    "维修",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )

                Text(
                    "物业审核",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
        }


        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))


        // The outer padding sets the margin around the pink background, and the trailing start
        // padding insets the text within it. heightIn lets the banner grow past dp_17 if the text
        // wraps.
        Box(modifier = Modifier
            .padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            )
            .fillMaxWidth()
            .background(Color(0xFFFFE5E5), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp))
            .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_17).dp)
            .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            contentAlignment = Alignment.CenterStart) {

            Text("已放弃维修任务", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }


        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

        Column(modifier = Modifier.padding(
            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            end = ConvertUtils.value2dp(R.dimen.dp_7).dp
        )) {
            Text("放弃维修描述", color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)

            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            // The box height follows the field between dp_1 and dp_60, on a light grey rounded
            // background.
            Box(modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                    max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                )
                .background(
                    Color(0xFFF5F5F5),
                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                ),contentAlignment = Alignment.TopStart) {


                // Each edit writes the full text into mNotServiceDesc. With singleLine false, the
                // Enter key adds line breaks rather than ending input. The error indicator color
                // is made transparent as well, so an error state would also show no underline.
                TextField(
                    value = mViewModel.mNotServiceDesc.value,
                    onValueChange = {
                        mViewModel.mNotServiceDesc.value = it
                    },
                    enabled = true,//可点击的
                    readOnly = false,//可编辑的（不是只能看不能修改的）
                    textStyle = TextStyle(
                        color = Color(0xFF000000), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {},
                    singleLine = false,
                    isError = false,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                    ),//键盘的形状
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = Color.Transparent,//下划线
                        unfocusedIndicatorColor = Color.Transparent,//下划线
                        disabledIndicatorColor = Color.Transparent,//下划线
                        errorIndicatorColor = Color.Transparent,//下划线
                        backgroundColor = Color(0x00FFFFFF)
                    ),
                )
            }
        }

    }

}
