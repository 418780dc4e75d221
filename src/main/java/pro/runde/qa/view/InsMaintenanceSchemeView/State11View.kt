/*
 * Builds a repair form over a dark vertical gradient: a fault description field, the photo section
 * drawn by photoColumn, a repair opinion field and a submit button. Both text fields are
 * controlled inputs. Their text lives in the view model, so this view keeps no state of its own,
 * and submitting only has to call the view model. The button checks GlobalValue.appType before
 * anything is sent. All spacing and text sizes come from dimension resources through ConvertUtils.
 */
package pro.runde.qa.view.InsMaintenanceSchemeView

import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.hjq.toast.ToastUtils

import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Takes the shared view model and a NavController. This function never uses the controller itself;
 * it only passes it on to photoColumn.
 */
@ExperimentalFoundationApi
@Composable
fun state11View(mViewModel: InsMaintenanceSchemeViewModel, navController: NavController) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xff01496a),
                        Color(0xff012536)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Adds the top gap between the gradient edge and the first label. The same dp_5 resource
        // sets the gaps between later sections.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "故障问题描述",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            // The field grows with its text between the dp_1 and dp_60 heights. The light gray
            // rounded background is drawn by this Box, not by the TextField.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        color = Color(0xfff5f5f5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
            ) {
                // Shows only mFaultDescription.value. If onValueChange did not write each edit
                // back, typed characters would never appear. The Int form Color(0xffffff) has no
                // alpha byte, so the field's own background is fully transparent and the Box's
                // gray shows through.
                TextField(
                    value = mViewModel.mFaultDescription.value,
                    onValueChange = { mViewModel.mFaultDescription.value = it },
                    textStyle = TextStyle(
                        color = Color.Gray,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text(text = "") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }
        }
        // Places the photo section between the two text sections. Because it sits outside the
        // padded Columns, it sets its own horizontal insets.
        photoColumn(mViewModel, navController)
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // Uses the same padding and layout as the fault section above, so the two labels and
        // fields line up at the same left edge.
        Column(
            modifier = Modifier.padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "维修意见",
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
            )
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = ConvertUtils.value2dp(R.dimen.dp_1).dp,
                        max = ConvertUtils.value2dp(R.dimen.dp_60).dp
                    )
                    .background(
                        color = Color(0xfff5f5f5),
                        shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                    ),
            ) {
                // Mirrors the fault field, but reads and writes mRepairDescription. The two
                // descriptions are stored separately in the view model.
                TextField(
                    value = mViewModel.mRepairDescription.value,
                    onValueChange = { mViewModel.mRepairDescription.value = it },
                    textStyle = TextStyle(
                        color = Color.Gray,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = { Text(text = "") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0xffffff),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    )
                )
            }
        }
        // Uses a larger dp_10 gap to set the submit button apart from the input sections.
        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_10).dp))
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {
            // The click handler decides between submitting and refusing at click time. The check
            // reads GlobalValue.appType on each press, so it always uses the current account type
            // rather than one captured when the screen opened.
            Button(
                onClick = {
                    // Insurance and property-management accounts are not allowed to submit
                    if ((GlobalValue.appType != "INSURANCE_UNIT") and (GlobalValue.appType != "TENEMENT_UNIT")) {
                        // Any appType other than the two listed strings reaches here, including an
                        // empty or unset type. Collecting the two descriptions and photos for
                        // submission is left to state11SubmitImage.
                        mViewModel.state11SubmitImage()
                    } else {
                        // For the two blocked account types nothing is sent. A toast saying there
                        // is no permission is the only feedback.
                        ToastUtils.show("暂无权限")
                    }
                },
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                    .fillMaxWidth()
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                    ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xff409efe)
                )
            ) {
                // The button's height and vertical padding come from dp_24 and dp_3. The label
                // must fit in the height left after subtracting the padding on both sides.
                Text(text = "提交", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            }
        }
    }
}
