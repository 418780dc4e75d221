/*
 * Shows a modal notice dialog that the user must confirm before picture selection starts. Whether
 * it is open depends only on the view model flag mNoteDialogWindows. Every way out of the dialog
 * sets that flag to false: back press or outside tap, the close icon, the cancel button and the
 * confirm button. Only confirm also calls selectPicture with the current Android context. Sizes
 * and font sizes are read from dimension resources through ConvertUtils. The composable keeps no
 * state of its own.
 */
package pro.runde.qa.view.RepairConfirmDetailsView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

@Composable
fun NoteDialogWindows(mViewModel: RepairConfirmDetailsViewModel) {
    val mDialogHeight = ConvertUtils.value2dp(R.dimen.dp_192).dp
    // LocalContext.current can only be read during composition, not inside the clickable lambda.
    // So the context is captured here and later handed to selectPicture by the confirm button.
    val mContext = LocalContext.current
    // onDismissRequest runs on back press or a tap outside the dialog. It clears the same flag the
    // buttons clear, so all dismissal paths leave the view model in the same state.
    Dialog(onDismissRequest = { mViewModel.mNoteDialogWindows.value = false }) {
        // The background is applied before the padding, so the padding falls inside the white
        // rounded card rather than around it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White,
                    shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                )
                .padding(ConvertUtils.value2dp(R.dimen.dp_7).dp)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //标题和关闭按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // With SpaceBetween and three children, this empty text takes the start slot. The
                // notice then sits between it and the close icon instead of being pushed to the
                // left edge.
                Text(
                    "",
                    modifier = Modifier,
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The notice tells the user to select all policies in one go, because adding more
                // later is not supported.
                Text(
                    "请一次性选择完所有保单，不支持二次添加",
                    modifier = Modifier,
                    color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The close icon has the same dp_7 size as the spacer below it and the card
                // padding. Tapping it only hides the dialog, just like cancel.
                Image(
                    painter = painterResource(id = R.drawable.register_close),
                    contentDescription = "", modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .clickable {
                            //关闭弹出框
                            mViewModel.mNoteDialogWindows.value = false
                        }
                )
            }
            //中间间隔
            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp))
            //提交按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The two button cells and the gap between them share the row width in a 1 : 0.3 :
                // 1 ratio. Each cell gets 1 / 2.3, about 43.5% of the row, and the gap gets about
                // 13%.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The button has a fixed dp_109 width and is centred in its weighted cell. If
                    // the cell is narrower than that, the layout constraints cap the button at the
                    // cell width.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            //取消背景
                            .background(
                                Color(0xffff9b27),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable {
                                //关闭弹出框
                                mViewModel.mNoteDialogWindows.value = false
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Cancel only closes the dialog and does not touch any other view model
                        // state.
                        Text(
                            "取消",
                            modifier = Modifier,
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
                // This empty weighted box is the horizontal gap between the two buttons. It has no
                // height modifier because it only takes up width.
                Box(
                    modifier = Modifier
                        .weight(0.3f)
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The confirm button mirrors the cancel button in size and shape and differs
                    // only in colour and in its click action.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(ConvertUtils.value2dp(R.dimen.dp_109).dp)
                            //确定背景
                            .background(
                                Color(0xff409efe),
                                shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                            )
                            .clickable {
                                //关闭弹出框
                                mViewModel.mNoteDialogWindows.value = false
                                // The flag is cleared first, so the notice is already closed while
                                // picture selection runs. selectPicture uses the context captured
                                // at composition time.
                                mViewModel.selectPicture(mContext)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "确认",
                            modifier = Modifier,
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
            }
        }
    }
}
