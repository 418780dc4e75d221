/*
 * Renders a scrollable repair-confirmation form as one composable bound to a
 * RepairConfirmDetailsViewModel. The form is a free-text field, a strip of after-service photos,
 * the parts line, three numeric-keyboard fields and a submit button. Each text field reads its
 * view-model state holder's value and writes every edit straight back, so the holders, not the UI,
 * own the form contents. A photo tap puts its URL in GlobalValue.imgUrl before navigating to the
 * big-photo screen, which is how that URL reaches it. Submitting is handed to the view model's
 * state34SubmitFormInfo without passing any values.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import coil.compose.rememberAsyncImagePainter

import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Needs ExperimentalFoundationApi opted in by callers; it keeps no local state, so everything
 * shown is re-read from mViewModel on each recomposition.
 */
@ExperimentalFoundationApi
@Composable
fun RepairConfirmDetailsState34(
    mViewModel: RepairConfirmDetailsViewModel,
    mNavController: NavController
) {
    // Vertical scrolling lets the form stay reachable on short screens or with the keyboard open.
    // Sizes throughout come from dimension resources passed through ConvertUtils, then wrapped as
    // dp or sp.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), Arrangement.Top, Alignment.Start) {
        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        Column(Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
            Arrangement.Top, Alignment.Start) {
            Text(
                text = "维修方案",
                color = Color(0xFF606266),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            // The grey rounded box supplies the visible background. heightIn lets it grow with the
            // text from the dp_1 minimum up to the dp_60 cap.
            Box(Modifier.fillMaxWidth()
                .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_1).dp, max = ConvertUtils.value2dp(R.dimen.dp_60).dp)
                .background(color = Color(0xFFF5F5F5), RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp))) {
                // The text under the "维修方案" label is stored in mFaultDescription. Each keystroke
                // replaces the whole value, and the field shows whatever the holder contains.
                TextField(
                    value = mViewModel.mFaultDescription.value, onValueChange = { mText ->
                        mViewModel.mFaultDescription.value = mText
                    },
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    ),
                    placeholder = {
                        Text(
                            "请输入…",
                            color = Color(0xFFC9C9C9)
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
                )
            }
        }

        Spacer(Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
        // The photo count picks the layout. Under six photos they all go in one row; six or more
        // split into two rows.
        if (mViewModel.mAfterServiceImages.size < 6) {
            Row(Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, top = 0.dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp), Arrangement.Start, Alignment.Top) {
                // Every URL in mAfterServiceImages gets a 60 dp thumbnail loaded through Coil, in
                // list order, each followed by a 7 dp gap.
                for (mImgUrl in mViewModel.mAfterServiceImages) {
                    Image(
                        rememberAsyncImagePainter(
                        mImgUrl
                    ), contentDescription = "", Modifier.size(60.dp).clickable {
                            // The URL must be stored before navigate is called, because the route
                            // only carries the literal segment "url" and the destination has no
                            // other way to learn which image was tapped.
                            GlobalValue.imgUrl = mImgUrl
                            mNavController.navigate(route = "${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url")
                        }
                    )
                    Spacer(Modifier.width(7.dp))
                }
            }
        } else {
            Row(Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, top = 0.dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp), Arrangement.Start, Alignment.Top) {
                // The first row always holds indices 0 to 4. This branch only runs when the list
                // has at least six entries, so those indices exist.
                for (i in 0..4) {
                    Image(
                        rememberAsyncImagePainter(
                            mViewModel.mAfterServiceImages[i]
                        ), contentDescription = "", Modifier.size(60.dp).clickable {
                            // The lambda reads mAfterServiceImages[i] at tap time, not at
                            // composition time. If the list changes in between, the stored URL is
                            // whatever sits at that index then.
                            GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                            mNavController.navigate(route = "${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url")
                        }
                    )
                    Spacer(Modifier.width(7.dp))
                }
            }

            Spacer(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_5).dp))

            Row(Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, top = 0.dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                bottom = 0.dp), Arrangement.Start, Alignment.Top) {
                // The second row takes every index from 5 to size - 1. For example, 8 photos put
                // indices 0 to 4 in the first row and 5, 6 and 7 in the second.
                for (i in 5 until mViewModel.mAfterServiceImages.size) {
                    Image(
                        rememberAsyncImagePainter(
                            mViewModel.mAfterServiceImages[i]
                        ), contentDescription = "", Modifier.size(60.dp).clickable {
                            GlobalValue.imgUrl = mViewModel.mAfterServiceImages[i]
                            mNavController.navigate(route = "${NavigationScreen.CHECK_BIG_PHOTO_VIEW.name}/url")
                        }
                    )
                    Spacer(Modifier.width(7.dp))
                }
            }
        }

        // SpaceBetween pins the label to the left edge and the second Text to the right edge of a
        // fixed dp_18-high row.
        Row(
            Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_18).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), Arrangement.SpaceBetween, Alignment.CenterVertically
        ) {
            Text(
                text = "所需更换配件", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(text = "", color = Color(0xFF409EFE), fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
        }

        Row(
            Modifier.fillMaxWidth().height(ConvertUtils.value2dp(R.dimen.dp_18).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), Arrangement.SpaceBetween, Alignment.CenterVertically
        ) {
            Text(
                text = "所使用配件", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Row(Modifier, Arrangement.Start, Alignment.Top) {
                // mSelectParts holds a JSON-like list string. Removing brackets and double quotes
                // turns it into plain text, so ["A","B"] is shown as A,B. A quote or bracket
                // inside a part name is removed too.
                Text(
                    text = mViewModel.mSelectParts.value.replace("[", "").replace("]", "").replace("\"", "") ,
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
        }

        // Each of the three cost rows puts a label on the left. The Box with fillMaxSize then
        // gives the text field whatever width and height the row has left after the label.
        Row(
            Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), Arrangement.Start, Alignment.CenterVertically
        ) {
            Text(
                text = "工时费用", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Box(Modifier.fillMaxSize()) {
                // KeyboardType.Number only changes the soft keyboard. onValueChange stores the raw
                // string without filtering, so mLaborCost can still hold any text, including an
                // empty string.
                TextField(
                    value = mViewModel.mLaborCost.value,
                    onValueChange = { mPrice -> mViewModel.mLaborCost.value = mPrice },
                    textStyle = TextStyle(
                        color = Color(0xFF606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            "请输入费用…",
                            color = Color(0xFFC9C9C9)
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
        }

        Row(
            Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(
                start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
            ), Arrangement.Start, Alignment.CenterVertically
        ) {
            Text(
                text = "维修周期（天）", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Box(Modifier.fillMaxSize()) {
                // The repair-period value is kept as a string in mRepairDays, with the same
                // unfiltered binding as the labour cost field.
                TextField(
                    value = mViewModel.mRepairDays.value,
                    onValueChange = { mPeriod -> mViewModel.mRepairDays.value = mPeriod },
                    textStyle = TextStyle(
                        color = Color(0xFF606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            "请输入周期天数…",
                            color = Color(0xFFC9C9C9)
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
        }


        // The total is an editable field like the others, not computed here. Nothing in this
        // composable adds labour cost and parts into mTotalPrice, so it holds whatever was typed
        // or set elsewhere.
        Row(Modifier.height(ConvertUtils.value2dp(R.dimen.dp_20).dp).padding(
            start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
            end = ConvertUtils.value2dp(R.dimen.dp_7).dp
        ), Arrangement.Start, Alignment.CenterVertically) {
            Text(
                text = "维修费用合计", color = Color.Black, fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )

            Box(Modifier.fillMaxSize()) {
                TextField(
                    value = mViewModel.mTotalPrice.value,
                    onValueChange = { mTotal -> mViewModel.mTotalPrice.value = mTotal },
                    textStyle = TextStyle(
                        color = Color(0xFF606266),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End
                    ),
                    placeholder = {
                        Text(
                            "请输入费用合计…",
                            color = Color(0xFFC9C9C9)
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color(0x00FFFFFF),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
        }

        // With weighted children, the row shares its available width by weight. The two 0.5
        // spacers and the weight-1 button split it 1:2:1, so the button fills the middle half.
        Row(Modifier, Arrangement.Start, Alignment.Top) {
            Spacer(Modifier.weight(0.5f))
            // Submitting passes nothing from the UI. The view model has to get the form values
            // from its own state holders, which the fields above keep current on every edit.
            Button(onClick = {
                mViewModel.state34SubmitFormInfo()
            }, Modifier
                .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                .weight(1f), colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE))) {
                // The label text size is set explicitly from the dimension resource, matching the
                // rest of the form instead of the button's default text style.
                Text(text = "提交", fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            }
            Spacer(Modifier.weight(0.5f))
        }
    }
}
