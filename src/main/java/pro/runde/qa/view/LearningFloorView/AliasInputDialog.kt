/*
 * Shows a modal card where the user types an alias for the floor named by mSelectEleName. The
 * typed text lives in mViewModel.mOtherName and the dialog's open flag in
 * mViewModel.mAliasInputDialog, so nothing is kept locally. Every way out (dismiss, cancel, or a
 * valid confirm) sets that flag to false. Confirm rejects names longer than four characters with a
 * toast. Otherwise it picks one of two view-model save methods according to learningStatue. All
 * sizes come from dimen resources passed through ConvertUtils.value2dp or value2sp.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Takes all of its state from mViewModel. Opening the dialog again shows whatever mOtherName
 * already holds.
 */
@Composable
fun aliasInputDialog(mViewModel: LearningFloorViewModel, activity: AppCompatActivity) {
    // Compose calls onDismissRequest for a back press or a tap outside the card. Clearing the flag
    // is the only thing here that closes the dialog.
    Dialog(
        onDismissRequest = {
            mViewModel.mAliasInputDialog.value = false
        }
    ) {
        // The outer column paints the white rounded card. The text section and the button row are
        // stacked inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White,
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
            ) {
                // The title is built by joining the selected element name between two fixed text
                // fragments.
                Text(
                    text = "输入" + mViewModel.mSelectEleName + "楼别名",
                    color = Color(0xff000000),
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )

                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                // Two boxes are layered in this 20-unit slot. The first, empty box draws only the
                // 16-unit border, centred vertically. The second fills the whole slot and holds
                // the TextField. The field's background is transparent, so the border underneath
                // shows through.
                Box(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                            .border(
                                width = 1.dp,
                                color = Color(0xffE5E7ED),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {

                    }
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Each keystroke is written straight back to mOtherName, and no length
                        // limit is applied while typing. The limit is checked only on confirm. All
                        // indicator colours are transparent, which removes the default underline
                        // so only the drawn border frames the input.
                        TextField(
                            value = mViewModel.mOtherName.value,
                            onValueChange = {
                                mViewModel.mOtherName.value = it
                            },
                            textStyle = TextStyle(
                                color = Color(0xff000000),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            ),
                            placeholder = {
                            },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                            colors = TextFieldDefaults.textFieldColors(
                                backgroundColor = Color(0x00ffffff),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent
                            )
                        )
                    }
                }
            }

            // Fixed gap between the input area and the buttons.
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))

            // The row splits its width by weights 1, 0.3 and 1. For a width W, each button cell
            // gets W/2.3 and the gap gets 0.3W/2.3. Each coloured button has a fixed width and is
            // centred in its cell.
            Row(
                modifier = Modifier
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    )
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f), contentAlignment = Alignment.Center,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                Color(0xffFF9B27),
                                shape = RoundedCornerShape(
                                    ConvertUtils.value2dp(R.dimen.dp_2).dp
                                )
                            )
                            .clickable {
                                // Cancel only closes the dialog. mOtherName keeps the typed text.
                                mViewModel.mAliasInputDialog.value = false
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "取消",
                            color = Color(0xffffffff),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
                // Empty weighted box that spaces the two buttons apart.
                Box(modifier = Modifier.weight(0.3f))
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f), contentAlignment = Alignment.Center,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            .background(
                                Color(0xff409EFE),
                                shape = RoundedCornerShape(
                                    ConvertUtils.value2dp(R.dimen.dp_2).dp
                                )
                            )
                            .clickable {
                                // length counts UTF-16 characters. A five-character name is
                                // refused and a four-character name passes. On refusal the dialog
                                // stays open so the text can be edited.
                                if (mViewModel.mOtherName.value.length > 4) {
                                    ToastUtils.show("名字超过最大长度，请重新输入")
                                    return@clickable
                                }
                                // The dialog is closed before the save call is dispatched. It
                                // closes even when the status matches neither branch below.
                                mViewModel.mAliasInputDialog.value = false
                                // Statuses 3, 4 and 8 save through changeFloorOtherNameLearning,
                                // and status 6 saves through changeFloorOtherName. Any other
                                // status closes the dialog without saving.
                                when (mViewModel.learningStatue.value) {
                                    3, 4, 8 -> {
                                        mViewModel.changeFloorOtherNameLearning()
                                    }

                                    6 -> {
                                        mViewModel.changeFloorOtherName()
                                    }
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Label of the confirm button, the only path that can save the alias.
                        Text(
                            text = "确定",
                            color = Color(0xffffffff),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
            }
        }
    }
}
