/*
 * Shows a rejection-reason prompt driven by two view-model values: isBohui decides whether
 * anything is drawn, and isBohuiLiyou holds the text in the field. The function can be called on
 * every composition, because it emits nothing while the flag is false, so opening the dialog means
 * setting isBohui to true elsewhere. Cancel clears only the flag. Confirm hands off to the view
 * model's Bohui method, so submitting, checking and closing all happen outside this composable.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Draws the rejection-reason dialog while the view model's rejection flag is set:
 * the rejection-reason label, the text field bound to the view model,
 * and the cancel and confirm buttons.
 */
@Composable
fun clickBohuiDialog(mViewModel: ServiceTaskConfirmedDetailsViewModel) {
    // The whole layout sits inside this check, so a false flag removes the dialog and every child,
    // including the text field and its focus.
    if (mViewModel.isBohui.value) {
        // The background comes before padding in the modifier chain, so the translucent black
        // layer covers the full screen while the padding only insets the white card from the
        // screen edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF66000000))
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                ),
            contentAlignment = Alignment.Center
        ) {//布局主体
            // The card has a fixed height, so the title, input box, spacer and button row must fit
            // inside it; growing any child's dimen resource can clip the buttons at the bottom.
            Column(
                modifier = Modifier
                    .height(ConvertUtils.value2dp(R.dimen.dp_125).dp)
                    .background(Color(0xFFFFFFFF))
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_3).dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {//标题
                Box(
                    modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_20).dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The title sits in a fixed-height box that fills the card's width, which
                    // centres it horizontally and vertically.
                    Text(
                        text = "驳回理由", style = TextStyle(
                            color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        ), textAlign = TextAlign.Center
                    )
                }
                //输入框
                Box(
                    modifier = Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_75).dp)
                        .background(Color(0xFFF5F5F5)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The field is controlled: it shows whatever the view model holds, and typed
                    // text appears only after onValueChange writes it back and this value is read
                    // again. Dropping that write would make the field ignore every keystroke.
                    var s = mViewModel.isBohuiLiyou.value
                    TextField(value = s,
                        onValueChange = {
                            mViewModel.isBohuiLiyou.value = it
                        },
                        textStyle = TextStyle(
                            color = Color(0xFF606366), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        ),
                        placeholder = {
                            Text(
                                text = "请输入驳回理由", style = TextStyle(
                                    color = Color(0xff7e7e7e), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                ), textAlign = TextAlign.Start
                            )
                        },
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color(0x00FFFFFF),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent
                        )
                    )
                }
                // The spacer separates the input area from the buttons; its height counts against
                // the card's fixed height.
                Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_7).dp))
                // Both buttons use weight(1f), so they split the row's width equally. The padding
                // is mirrored on each button, wider on the outer side and narrower between them,
                // which keeps the pair symmetric.
                Row(
                    modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_16).dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Padding is applied before the border and clickable, so the outline and the
                    // tap area cover only the inset region; taps on the padding gap do nothing.
                    Box(
                        modifier = Modifier.weight(1f).fillMaxHeight().padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_20).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_3).dp
                        ).border(
                            width = ConvertUtils.value2dp(R.dimen.dp_0_5).dp, color = Color(0xff000000),
                            shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        ).clickable {
                            // Only the flag is cleared, and isBohuiLiyou is left as typed, so
                            // reopening the dialog shows the earlier text again.
                            mViewModel.isBohui.value = false
                        },
                        contentAlignment = Alignment.Center
                    ) {
                        // The cancel label is drawn in black over the outlined box, which has no
                        // fill.
                        Text(
                            text = "取消", style = TextStyle(
                                color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                        )
                    }
                    // The blue rounded background is drawn after the padding, so it matches the
                    // clickable area. Nothing here resets isBohui or the reason, so the dialog
                    // stays open until Bohui or other code clears the flag.
                    Box(
                        modifier = Modifier.weight(1f).fillMaxHeight().padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_20).dp
                        ).background(
                            Color(0xFF409EFE),
                            RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                        ).clickable {
                            //确认驳回方法
                            mViewModel.Bohui()
                        },
                        contentAlignment = Alignment.Center
                    ) {
                        // The confirm label is white so that it reads against the blue fill.
                        Text(
                            text = "确认提交", style = TextStyle(
                                color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                        )
                    }
                }
            }
        }
    }
}
