/*
 * Shows a modal confirmation step before floor learning starts. It prints the elevator name, total
 * floor count and underground floor count from LearningFloorViewModel, and warns the user to check
 * those settings and that the car is on the lowest floor. The view model is the only state it
 * touches: it reads eleName and mWsGetEleDetail, and writes mConfirmLearningFloorDialog to hide
 * itself. Each 修改 button clears that flag and then runs FillFloorDataAction, while 确认开始 hands the
 * click straight to ConfirmFloorChangeAction. Every size comes from a dimension resource passed
 * through ConvertUtils, except the literal 1.dp cancel border.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Visibility is driven by mViewModel.mConfirmLearningFloorDialog. Every exit path here (outside
 * tap, close icon, both "修改" buttons, cancel, confirm on an online device) sets it to false. The
 * caller must stop composing this dialog when the flag is false.
 */
@Composable
fun ConfirmLearningFloorDialog(
    mViewModel: LearningFloorViewModel,
    activity: AppCompatActivity
) {
    // With Dialog's default properties, onDismissRequest fires on a back press as well as an
    // outside tap. It only clears the flag, because Dialog does not remove itself from
    // composition.
    Dialog(onDismissRequest = { mViewModel.mConfirmLearningFloorDialog.value = false }) {
        // Only the width is fixed, from dp_110. The height follows the children, and the rounded
        // background colour shows wherever the image below does not cover the box.
        Box(
            modifier = Modifier
                .width(ConvertUtils.value2dp(R.dimen.dp_110).dp)
                .background(
                    Color(0xFF055F88),
                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws its children in order, so this cropped, centred image sits underneath the
            // Column declared after it. Its empty contentDescription gives it no accessibility
            // label.
            Image(
                painter = painterResource(id = R.drawable.confirm_learning_floor_dialog_background),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth().align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
            // The content column fills the dialog width and stacks from the top. It holds a header
            // row, a divider, the indented info block and the button row.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp))
                // The header has three children under SpaceBetween. The first sits at the start,
                // the "请确认" ("please confirm") title sits between, and the close icon sits at the
                // end, all inset by dp_4 on each side.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_4).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_4).dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top

                ) {
                    Text(
                        text = "",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                    Text(
                        text = "请确认",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The close icon's click does nothing but clear the flag, so it has the same
                    // effect as the cancel button and an outside tap.
                    Image(
                        painter = painterResource(id = R.drawable.register_close_white),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_5).dp)
                            .clickable {
                                mViewModel.mConfirmLearningFloorDialog.value = false
                            }
                    )
                }
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                // This Spacer has a dp_1 height and a cyan background, so it draws as a full-width
                // divider line under the header rather than as empty space.
                Spacer(
                    modifier = Modifier
                        .height(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                        .fillMaxWidth()
                        .background(Color(0xFF00FFFF))
                )
                // The info block is indented by dp_10 on each side. That is wider than the dp_7
                // inset of the button row below, so the text sits inside the buttons' outer edges.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_10).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_10).dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                    // The elevator name is inserted as it is, after the "电梯名称：" ("elevator name:")
                    // label.
                    Text(
                        text = "电梯名称：${mViewModel.eleName}",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                    )
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The total floor count is read from
                        // mWsGetEleDetail.value.data.floorHeight during composition and suffixed
                        // with 层 (floors). For example, floorHeight 20 renders as "电梯总楼层数：20层".
                        Text(
                            text = "电梯总楼层数：${mViewModel.mWsGetEleDetail.value.data.floorHeight}层",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                        )
                        // The "修改" button hides the dialog and opens the floor settings dialog
                        // so the user can change them before starting. Its width goes through value2sp while its
                        // height uses value2dp.
                        Box(
                            modifier = Modifier
                                .width(ConvertUtils.value2sp(R.dimen.dp_14).dp)
                                .height(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                .background(
                                    Color(0xFFFF9B27),
                                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                                )
                                .clickable {
                                    mViewModel.mConfirmLearningFloorDialog.value = false
                                    // The flag is cleared first. A new FillFloorDataAction is then
                                    // built and invoked at once, inside the same click.
                                    FillFloorDataAction(mViewModel)()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "修改", style = TextStyle(
                                    color = Color.White,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                                )
                            )
                        }
                    }
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_4).dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The underground floor count comes from the same detail object,
                        // underFloor instead of floorHeight. For example, 2 renders as
                        // "电梯地下楼层：2层".
                        Text(
                            text = "电梯地下楼层：${mViewModel.mWsGetEleDetail.value.data.underFloor}层",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                        )
                        // This button behaves the same as the "修改" button for the total floor
                        // count.
                        Box(
                            modifier = Modifier
                                .width(ConvertUtils.value2sp(R.dimen.dp_14).dp)
                                .height(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                .background(
                                    Color(0xFFFF9B27),
                                    RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_1).dp)
                                )
                                .clickable {
                                    mViewModel.mConfirmLearningFloorDialog.value = false
                                    FillFloorDataAction(mViewModel)()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "修改", style = TextStyle(
                                    color = Color.White,
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                                )
                            )
                        }
                    }
                    // The dp_15 gap is the largest in the block and sets the warning apart from
                    // the editable values above it.
                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_15).dp))

                        // The warning, in yellow (ARGB 0xFFFFFF61), asks the user to verify the
                        // values above and that the car is on the lowest floor, and to change the
                        // settings and go there if not. It wraps within the dp_10 padding.
                        Text(
                            text = "学习开始前，请确认以上信息是否正确，并检查当前电梯是否处于最底层？若果设置不对请进行修改并前往最底层",
                            color = Color(0xFFFFFF61),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                        )

                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))
                }
                // The button row has a fixed dp_18 height, and its padding includes the dialog's
                // bottom margin. The weights 1, 0.02 and 1 sum to 2.02, so each button cell gets
                // about 49.5% of the free width and the gap about 1%.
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
                    // Each outer cell fills the row height and centres a smaller fixed-size button
                    // (dp_41 by dp_11), so both buttons stay the same size whatever the cell
                    // width.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f), contentAlignment = Alignment.Center
                    ) {
                        // Cancel is drawn as an outline only, a 1.dp blue border on the same
                        // rounded shape that the confirm button fills. That gives the two a
                        // matching outline but a different weight.
                        Box(
                            modifier = Modifier
                                .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                                .width(ConvertUtils.value2dp(R.dimen.dp_41).dp)
                                .border(
                                    1.dp, Color(0xFF409EFE), RoundedCornerShape(
                                        ConvertUtils
                                            .value2dp(
                                                R
                                                    .dimen
                                                    .dp_2
                                            )
                                            .dp
                                    )
                                )

                                .clickable {
                                    // Cancel only hides the dialog. It does not reset or touch any
                                    // floor data in the view model.
                                    mViewModel.mConfirmLearningFloorDialog.value = false
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "取消",
                                color = Color(0xFFFFFFFF),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                        }
                    }
                    // This weight-only Box has no content and no height. It just takes its 0.02
                    // share of the width as the gap between the two buttons.
                    Box(modifier = Modifier.weight(0.02f))
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f), contentAlignment = Alignment.Center
                    ) {
                        // The onClick here is the ConfirmFloorChangeAction instance built during
                        // composition, not a lambda. Unlike the other buttons, it does not clear
                        // mConfirmLearningFloorDialog at this call site, so any hiding on confirm
                        // happens inside that action.
                        Box(
                            modifier = Modifier
                                .height(ConvertUtils.value2dp(R.dimen.dp_11).dp)
                                .width(ConvertUtils.value2dp(R.dimen.dp_41).dp)
                                .background(
                                    Color(0xFF409EFE), RoundedCornerShape(
                                        ConvertUtils
                                            .value2dp(
                                                R
                                                    .dimen
                                                    .dp_2
                                            )
                                            .dp
                                    )
                                )
                                .clickable(onClick = ConfirmFloorChangeAction(mViewModel)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The button labels use sp_5, one step larger than the sp_4 body text,
                            // matching the size of the title.
                            Text(
                                text = "确认开始",
                                color = Color(0xFFFFFFFF),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                        }
                    }
                }
            }
        }
    }
}
