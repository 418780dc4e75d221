/*
 * Renders a static instruction page that explains elevator floor learning with the AI camera
 * before the user continues. Its one composable takes a NavController, and the only navigation it
 * ever does is popBackStack, from both the back icon and the bottom button. The layout runs top to
 * bottom in one Column: a strip the height of the status bar, a fixed-height title bar, then a
 * scrolling gradient body with two headed text sections and a button. Sizes come from dimension
 * resources passed through ConvertUtils, and the numeric result is wrapped as dp or sp. The only
 * state kept is the body's scroll position.
 */
package pro.runde.qa.view.LearningFloorView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

/**
 * Stateless screen: it reads nothing except the dimension and drawable resources, so every
 * recomposition produces the same page apart from the scroll position.
 */
@Composable
fun LearningFloorViewSpecification(navController: NavController) {
    // Insets the content away from the navigation bar on the start, end and bottom edges, but not
    // the top. The top is covered by the status-bar strip below, so the header colour can extend
    // behind the status bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(start = true, end = true, bottom = true)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // Stacks the status strip, the title bar and the body in that order, so the body
            // begins directly under the header.
            Column(
            ) {
                // Uses the same colour as the title bar and the status bar's height, so the two
                // read as one continuous header.
                Box(
                    modifier = Modifier
                        .statusBarsHeight()
                        .fillMaxWidth()
                        .background(Color(0xFF014C6F))
                )
                // The centred content alignment puts the title in the middle. The back icon and
                // the empty text override this with CenterStart and CenterEnd alignment, giving
                // the bar left, centre and right slots within the horizontal padding.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF014C6F))
                        .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                        .padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_9).dp,
                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The empty content description gives accessibility services no label for this
                    // tappable icon.
                    Image(
                        painter = painterResource(R.drawable.elevator_details_back_white),
                        contentDescription = "",
                        modifier = Modifier
                            .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            .align(Alignment.CenterStart)
                            .clickable {
                                // Leaves this page by returning to whatever destination opened it;
                                // nothing is passed back.
                                navController.popBackStack()
                            },
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = "楼层学习步骤",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp,
                    )
                    // The text is empty, so it fills the right-hand slot without showing anything.
                    Text(
                        text = "",
                        modifier = Modifier.align(Alignment.CenterEnd),
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                }
                // fillMaxSize combined with verticalScroll lets the long notice scroll when it is
                // taller than the space left under the header. The gradient runs from the lighter
                // to the darker blue down the scrolled content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(state = rememberScrollState())
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color(0xFF01496A),
                                    Color(0xFF012536),
                                )
                            )
                        )
                ) {
                    // Headings are indented by dp_11, while the body boxes below use the larger
                    // dp_19 start padding, so each paragraph sits further in than its heading.
                    Box(
                        modifier = Modifier
                            .padding(start = ConvertUtils.value2dp(R.dimen.dp_11).dp)
                    ) {
                        Text(
                            text = "学习楼层须知：",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        )
                    }
                    Box(
                        modifier = Modifier
                            .padding(
                                start = ConvertUtils.value2dp(R.dimen.dp_19).dp,
                                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                            )
                    ) {
                        // The concatenated pieces form one paragraph. It covers reusing learning
                        // data from another elevator in the same position, the camera restart that
                        // relearning causes, checking the total and basement floor settings, and
                        // starting from the lowest floor. A piece with a leading space adds a
                        // space at that join.
                        Text(
                            text = "您可以使用其他同位置电梯的学习资料，不用重新学习。" +
                                    " 重新学习，将重启AI摄像头设备，会造成短暂设备" +
                                    " 不可用。请谨慎使用楼层学习功能。" +
                                    " 开始学习前，请确认电梯总楼层数、地下楼层设置是否" +
                                    " 正确？如果不正确将无法获取正确的楼层数据。" +
                                    " 学习楼层需要从电梯运行的最底层开始学习。" +
                                    " 开始学习前，请确认电梯处于最低层。继续学习时，则从" +
                                    "继续学习的楼层开始。",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    Box(
                        modifier = Modifier
                            .padding(start = ConvertUtils.value2dp(R.dimen.dp_11).dp)
                    ) {
                        Text(
                            text = "学习楼层步骤：",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        )
                    }
                    Box(
                        modifier = Modifier
                            .padding(
                                start = ConvertUtils.value2dp(R.dimen.dp_19).dp,
                                end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                            )
                    ) {
                        // Lists the steps: stop the elevator at the lowest or starting floor,
                        // start from the app and follow the voice prompts, wait for the camera to
                        // restart when relearning, then optionally edit the elevator alias.
                        Text(
                            text = "将电梯前往最底层或开始的楼层，并进行停留。" +
                                    " 手机APP操作开始，开始后，按照语音提示进行操作。" +
                                    "重新学习时，需要等待AI摄像头设备重启。" +
                                    " 学习完成后，请编辑电梯别名。也可直接跳过，" +
                                    " 下次编辑别名。",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    // Puts a square gap between the steps text and the button.
                    Spacer(
                        modifier = Modifier
                            .size(ConvertUtils.value2sp(R.dimen.dp_11).dp),
                    )
                    // Despite its label, tapping the button does the same as the back icon: it
                    // pops the back stack and starts no learning action here. It is centred
                    // horizontally within the scrolling Column.
                    Button(
                        onClick = { navController.popBackStack() },
                        modifier = Modifier
                            .width(ConvertUtils.value2dp(R.dimen.dp_67).dp)
                            .height(ConvertUtils.value2dp(R.dimen.dp_16).dp)
                            .align(Alignment.CenterHorizontally),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF409EFE),
                        ),
                    ) {
                        Text(
                            text = "重新学习",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp
                        )
                    }
                }
            }
        }
    }
}
