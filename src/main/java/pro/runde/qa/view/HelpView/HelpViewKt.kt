/*
 * Renders a feedback chat screen with three parts: a header with back and refresh buttons, a
 * scrolling list of messages from HelpViewModel, and a bottom bar for typing, sending and
 * attaching pictures. The screen's state lives in the view model. feedbackList, mRefresh, sendText
 * and isShowPictureView are read as observable values during composition, so changes made by the
 * model's methods redraw the screen. The buttons here only call model methods or navigate. Each
 * message is placed by userType and msgType as a right- or left-aligned text bubble or a tappable
 * image. Tapping an image stores its address in GlobalValue.imgUrl and then opens the photo viewer
 * route.
 */
package pro.runde.qa.view.HelpView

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.statusBarsHeight
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue
import pro.runde.qa.utils.LoadingNetworkImage

/**
 * Entry composable for the screen. navController handles going back and opening the photo viewer.
 * model defaults to a HelpViewModel obtained through the lifecycle provider, so the same instance
 * is reused across recompositions under the same store owner.
 */
@Composable
fun HeplView(navController: NavController, model: HelpViewModel = viewModel(factory = object : ViewModelProvider.Factory {
    // The factory ignores modelClass and builds a HelpViewModel with no arguments. It runs only
    // when the owner's store holds no instance yet; after that the stored one is returned.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked because T is erased at runtime. It holds here because the default
        // argument asks for HelpViewModel.
        @Suppress("UNCHECKED_CAST")
        return HelpViewModel() as T
    }
})) {
    //刷新滑动到最下边
    val scrollState = rememberScrollState()
    // Runs once when the screen first enters composition. The list scrolls in reverse, so scroll
    // value 0 is its end. The target -1 is clamped to the valid range 0..max and lands on 0.
    LaunchedEffect(Unit) {
        scrollState.animateScrollTo(-1)
    }
    // With a Unit key, the inner effect fires each time this branch enters composition. That
    // happens when mRefresh turns true after being false, not on every recomposition while it
    // stays true.
    if (model.mRefresh.value) {
        LaunchedEffect(Unit) {
            // Like -1 above, any negative target is clamped to 0, which under reverse scrolling
            // shows the last messages.
            scrollState.animateScrollTo(-100000) //滑动到底部
        }
    }

    // Read here because LocalContext.current is only available in composable scope. The picture
    // handlers below run inside plain click lambdas, so they use this captured value.
    val context = LocalContext.current
    // The outer and inner full-size boxes add no arrangement of their own; the Column inside does
    // all the stacking.
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()) {
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()) {
            // Stacks, top to bottom, the status bar spacer, the header, the weighted message list
            // and the send bar. composed defers reading GlobalValue.mComposeColor until the
            // modifier is materialized for this element.
            Column(
                Modifier
                    .composed { background(Color(GlobalValue.mComposeColor)) }) {
                // Reserves the status bar inset height so the header is not drawn underneath the
                // status bar.
                Box(Modifier.statusBarsHeight())
                // Header row. contentAlignment centers the title, while the two icons override it
                // with CenterStart and CenterEnd. This keeps the title centered whatever the icon
                // sizes.
                Box(Modifier
                    .fillMaxWidth()
                    .height((ConvertUtils.value2dp(R.dimen.dp_15)).dp)
                    .padding(start = (ConvertUtils.value2dp(R.dimen.dp_9)).dp, end = (ConvertUtils.value2dp(R.dimen.dp_7)).dp),
                    contentAlignment = Alignment.Center)
                {
                    Image(painter = painterResource(id = R.drawable.elevator_details_back), contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .size((ConvertUtils.value2dp(R.dimen.dp_7)).dp)
                            .clickable {
                                // Removes the current destination from the navigation stack,
                                // returning to the previous screen.
                                navController.popBackStack()
                            },
                        contentScale = ContentScale.Crop
                    )

                    Text(
                        text = "留言反馈",
                        color = Color(0xFF000000),
                        fontSize = (ConvertUtils.value2sp(R.dimen.sp_5)).sp
                    )

                    Image(painter = painterResource(id = R.mipmap.ic_refresh), contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size((ConvertUtils.value2dp(R.dimen.dp_7)).dp)
                            .clickable {
                                // Reloads the list through the model. The rows below redraw once
                                // feedbackList holds the new value.
                                model.getFeedbackList()
                            },
                        contentScale = ContentScale.Crop
                    )
                }


                // weight(1f) gives the list all the height left after the header and the send bar,
                // so the bar stays at the bottom. With reverseScrolling, offset 0 shows the end of
                // the content when it is taller than the viewport.
                Column(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(
                            start = (ConvertUtils.value2dp(R.dimen.dp_7)).dp,
                            top = (ConvertUtils.value2dp(R.dimen.dp_7)).dp,
                            end = (ConvertUtils.value2dp(R.dimen.dp_7)).dp)
                        .verticalScroll(scrollState, reverseScrolling = true)) {
                    // Rows are rebuilt in list order on each recomposition. An empty list leaves
                    // only the blank scroll area.
                    for (i in model.feedbackList.value) {
                        // userType 2 takes the right-aligned branch with the help_view_my_img
                        // avatar; every other value falls to the left-aligned branch. Each such
                        // item also overwrites model.feedbackId during composition. After the loop
                        // it therefore holds the id of the last userType 2 message in list order,
                        // or keeps its previous value if there is none.
                        if (i.userType == 2) {
                            //用户
                            model.feedbackId = i.feedbackId
                            // Arrangement.End pushes the row's content right: message first, then
                            // the spacer and the avatar at the far edge.
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.End) {
                                // msgType 1 is drawn as text; any other value treats msg as an
                                // image address.
                                if (i.msgType == 1) {
                                    // In a Row this first child is measured against the full row
                                    // width, so 0.7f caps the bubble at 70% of it. For example, a
                                    // 300 dp row gives a 210 dp box, leaving 90 dp for the spacer
                                    // and avatar. CenterEnd keeps short text against the avatar
                                    // side.
                                    Box(Modifier.fillMaxWidth(0.7f),
                                        contentAlignment = Alignment.CenterEnd) {
                                        // The top-end corner is square and the other three are
                                        // rounded, so the bubble's sharp corner sits beside the
                                        // avatar on the right.
                                        Box(Modifier
                                            .padding(top = (ConvertUtils.value2dp(R.dimen.dp_1)).dp)
                                            .background(
                                                color = Color(0xFF00BF95),
                                                shape = RoundedCornerShape(
                                                    topStart = (ConvertUtils.value2dp(R.dimen.dp_2)).dp,
                                                    topEnd = 0.dp,
                                                    bottomEnd = (ConvertUtils.value2dp(R.dimen.dp_2)).dp,
                                                    bottomStart = (ConvertUtils.value2dp(R.dimen.dp_2)).dp)
                                            )) {
                                            // Long text wraps within the 70% box rather than
                                            // pushing the avatar off the row.
                                            Text(
                                                text = i.msg,
                                                modifier = Modifier.padding((ConvertUtils.value2dp(R.dimen.dp_3))
                                                    .dp),
                                                color = Color(0xFF000000),
                                                fontSize = (ConvertUtils.value2sp(R.dimen.sp_5)).sp
                                            )
                                        }
                                    }
                                } else {
                                    //图片
                                    Box(Modifier
                                        .size((ConvertUtils.value2dp(R.dimen.dp_32)).dp)
                                        .clickable {
                                            // The route only appends the fixed text url, not the
                                            // address. The picture address travels in
                                            // GlobalValue.imgUrl, which is assigned before
                                            // navigate is called.
                                            GlobalValue.imgUrl = i.msg
                                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                        }) {
                                        // Loads msg as a network image with rounded corners inside
                                        // the fixed square.
                                        LoadingNetworkImage.LoadPictureFilletedCorner(url = i.msg)
                                    }
                                }

                                // Fixed gap between the message and the avatar.
                                Spacer(Modifier.width((ConvertUtils.value2dp(R.dimen.dp_5)).dp))
                                // The avatar is a local drawable of fixed size, the same for every
                                // message in this branch.
                                Box(Modifier
                                    .size((ConvertUtils.value2dp(R.dimen.dp_14)).dp)
                                    .clickable { }) {
                                    Image(
                                        painter = painterResource(id = R.drawable.help_view_my_img),
                                        contentDescription = ""
                                    )
                                }


                            }
                            // fillMaxWidth together with TextAlign.End right-aligns the timestamp.
                            // The dp_20 end padding insets it from the row's right edge.
                            Text(
                                text = i.createTime,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = (ConvertUtils.value2dp(R.dimen.dp_20))
                                        .dp),
                                color = Color(0xFFC0C4C8),
                                fontSize = (ConvertUtils.value2sp(R.dimen.sp_3)).sp,
                                textAlign = TextAlign.End
                            )
                            // Vertical gap that separates this message from the next one.
                            Spacer(Modifier.height((ConvertUtils.value2dp(R.dimen.dp_7)).dp))
                        } else {
                            // Mirror layout for other senders: avatar at the start, then the
                            // message.
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start) {
                                Box(Modifier
                                    .size((ConvertUtils.value2dp(R.dimen.dp_14)).dp)
                                    .clickable { }) {
                                    Image(painter = painterResource(id = R.drawable.help_view_service_img),
                                        contentDescription = "")
                                }
                                Spacer(Modifier.width((ConvertUtils.value2dp(R.dimen.dp_5)).dp))
                                // Same text-or-image split as in the user branch.
                                if (i.msgType == 1) {
                                    // Here the avatar and spacer are measured first, so 0.7f
                                    // applies to the width they leave. For example, 300 dp minus
                                    // their widths, then 70% of the remainder.
                                    Box(Modifier.fillMaxWidth(0.7f),
                                        contentAlignment = Alignment.CenterStart) {
                                        // The top-start corner is square, so the bubble's sharp
                                        // corner faces the avatar on the left. The fill colour
                                        // differs from the user bubbles.
                                        Box(Modifier
                                            .padding(top = (ConvertUtils.value2dp(R.dimen.dp_1)).dp)
                                            .background(
                                                color = Color(0xFFF6F8F9),
                                                shape = RoundedCornerShape(
                                                    topStart = 0.dp,
                                                    topEnd = (ConvertUtils.value2dp(R.dimen.dp_2)).dp,
                                                    bottomEnd = (ConvertUtils.value2dp(R.dimen.dp_2)).dp,
                                                    bottomStart = (ConvertUtils.value2dp(R.dimen.dp_2)).dp)
                                            )) {
                                            Text(
                                                text = i.msg,
                                                modifier = Modifier.padding((ConvertUtils.value2dp(R.dimen.dp_3))
                                                    .dp),
                                                color = Color(0xFF000000),
                                                fontSize = (ConvertUtils.value2sp(R.dimen.sp_5)).sp
                                            )
                                        }
                                    }
                                } else {
                                    //图片
                                    Box(Modifier
                                        .size((ConvertUtils.value2dp(R.dimen.dp_32)).dp)
                                        .clickable {
                                            // As in the user branch, the address is passed through
                                            // GlobalValue.imgUrl because the route carries only
                                            // the fixed text url.
                                            GlobalValue.imgUrl = i.msg
                                            navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                        }) {
                                        // Same rounded network image as in the user branch, shown
                                        // in the fixed square.
                                        LoadingNetworkImage.LoadPictureFilletedCorner(url = i.msg)
                                    }
                                }

                            }

                            // This timestamp is not full width, so it stays at the start, indented
                            // by the dp_20 start padding.
                            Text(
                                text = i.createTime,
                                modifier = Modifier.padding(start = (ConvertUtils.value2dp(R.dimen.dp_20))
                                    .dp),
                                color = Color(0xFFC0C4C8),
                                fontSize = (ConvertUtils.value2sp(R.dimen.sp_3)).sp
                            )
                            // Same gap after the message as in the user branch.
                            Spacer(Modifier.height((ConvertUtils.value2dp(R.dimen.dp_7)).dp))
                        }
                    }
                }
                //发送框
                Column(Modifier.background(Color(0xFFFFFFFF))) {
                    // Thin divider line drawn between the message list and the send bar.
                    Box(Modifier
                        .fillMaxWidth()
                        .height((ConvertUtils.value2dp(R.dimen.dp_0_5)).dp)
                        .background(Color(0xFFEEF1F3)))

                    Column(Modifier.padding(
                        start = (ConvertUtils.value2dp(R.dimen.dp_7)).dp,
                        top = (ConvertUtils.value2dp(R.dimen.dp_3)).dp,
                        end = (ConvertUtils.value2dp(R.dimen.dp_7)).dp,
                        bottom = (ConvertUtils.value2dp(R.dimen.dp_7)).dp)) {
                        // Holds the attach button, the input and the send button in one line.
                        Row(
                            horizontalArrangement = Arrangement.Start) {
                            // Each tap flips isShowPictureView, which shows or hides the
                            // attachment panel below this row.
                            Box(Modifier
                                .height((ConvertUtils.value2dp(R.dimen.dp_18)).dp)
                                .clickable {
                                    model.isShowPictureView.value = !model.isShowPictureView.value
                                },
                                contentAlignment = Alignment.Center) {
                                Image(
                                    painter = painterResource(id = R.mipmap.ic_add),
                                    contentDescription = "",
                                    modifier = Modifier.size(
                                        (ConvertUtils.value2dp(R.dimen.dp_10)).dp))
                            }
                            Spacer(
                                modifier = Modifier.width((ConvertUtils.value2dp(R.dimen.dp_7)).dp))
                            // weight(1f) gives the input all the width left after the two fixed
                            // buttons and their spacers.
                            Box(Modifier
                                .weight(1f)
                                .height((ConvertUtils.value2dp(R.dimen.dp_20)).dp),
                                contentAlignment = Alignment.Center) {
                                // As the first child of the Box, this is drawn underneath: a
                                // bordered, rounded rectangle shorter than its parent that acts as
                                // the visible input frame.
                                Box(Modifier
                                    .fillMaxWidth()
                                    .height((ConvertUtils.value2dp(R.dimen.dp_15)).dp)
                                    .border(1.dp,
                                        color = Color(0xFFF5F5F5),
                                        shape = RoundedCornerShape((ConvertUtils.value2dp(R.dimen.dp_2)).dp))
                                    .background(
                                        color = Color(0xFFF2F4F6),
                                        shape = RoundedCornerShape(
                                            ConvertUtils.value2dp(R.dimen.dp_2)
                                                .dp))
                                )
                                // Drawn after the frame, so the TextField sits on top of it and
                                // fills the whole parent box.
                                Box(Modifier.fillMaxSize()) {
                                    // Bound to sendText: each edit writes back to the model, and
                                    // the field shows whatever the model holds, so model code can
                                    // clear or prefill it. Color(0xFFFFFF) has no alpha byte, so
                                    // the field's background is fully transparent and the frame
                                    // beneath shows through. Indicator lines are hidden in every
                                    // state.
                                    TextField(
                                        value = model.sendText.value,
                                        onValueChange = { model.sendText.value = it },
                                        textStyle = TextStyle(
                                            color = Color(0xFF000000),
                                            fontSize = (ConvertUtils.value2sp(R.dimen.sp_5)).sp),
                                        placeholder = {},
                                        colors = TextFieldDefaults.textFieldColors(
                                            backgroundColor = Color(0xFFFFFF),
                                            focusedIndicatorColor = Color.Transparent,
                                            unfocusedIndicatorColor = Color.Transparent,
                                            disabledIndicatorColor = Color.Transparent,
                                            errorIndicatorColor = Color.Transparent))
                                }

                            }
                            // Same fixed gap as on the other side of the input.
                            Spacer(
                                modifier = Modifier.width((ConvertUtils.value2dp(R.dimen.dp_7)).dp))
                            Box(Modifier
                                .height((ConvertUtils.value2dp(R.dimen.dp_18)).dp)
                                .clickable {
                                    // Passes 1, the same msgType value the list uses for text
                                    // messages. What is actually submitted is decided inside
                                    // feedbackSubmit.
                                    model.feedbackSubmit(1)
                                }, contentAlignment = Alignment.Center) {
                                Image(painter = painterResource(id = R.mipmap.ic_send),
                                    contentDescription = "",
                                    modifier = Modifier.size(
                                        (ConvertUtils.value2dp(R.dimen.dp_10)).dp))
                            }
                        }
                        // The panel is composed only while isShowPictureView is true. Because the
                        // list above is weighted, showing the panel shrinks the list by the
                        // panel's height.
                        if (model.isShowPictureView.value) {
                            Row(horizontalArrangement = Arrangement.Start) {
                                // Camera option. The padded column, including its label, is the
                                // click target.
                                Column(Modifier
                                    .padding((ConvertUtils.value2dp(R.dimen.dp_7)).dp)
                                    .clickable {
                                        // Passes the context captured at the top, since
                                        // LocalContext cannot be read inside this lambda.
                                        model.takePicture(context)
                                    }
                                ) {
                                    // Rounded square tile with the icon centered in it.
                                    Box(Modifier
                                        .background(
                                            Color(0xFFF5F8FA),
                                            RoundedCornerShape(
                                                (ConvertUtils.value2dp(R.dimen.dp_2)).dp))
                                        .size((ConvertUtils.value2dp(R.dimen.dp_19)).dp),
                                        contentAlignment = Alignment.Center) {
                                        Image(
                                            painter = painterResource(id = R.mipmap.ic_take_picture),
                                            contentDescription = "",
                                            modifier = Modifier
                                                .size((ConvertUtils.value2dp(R.dimen.dp_9)).dp)
                                        )
                                    }
                                    // The label box matches the tile width, so the text centers
                                    // under the icon.
                                    Box(
                                        Modifier.width((ConvertUtils.value2dp(R.dimen.dp_19)).dp),
                                        contentAlignment = Alignment.Center)
                                    {
                                        Text(
                                            text = "拍照",
                                            modifier = Modifier.padding((ConvertUtils.value2dp(R.dimen.dp_3))
                                                .dp),
                                            color = Color(0xFF83909E),
                                            fontSize = (ConvertUtils.value2sp(R.dimen.sp_5)).sp
                                        )
                                    }
                                }
                                // Gallery option, laid out like the camera option. Its click calls
                                // selectPicture with the same captured context.
                                Column(Modifier
                                    .padding((ConvertUtils.value2dp(R.dimen.dp_7)).dp)
                                    .clickable {
                                        model.selectPicture(context)
                                    }
                                ) {
                                    Box(Modifier
                                        .background(
                                            Color(0xFFF5F8FA),
                                            RoundedCornerShape(
                                                (ConvertUtils.value2dp(R.dimen.dp_2)).dp))
                                        .size((ConvertUtils.value2dp(R.dimen.dp_19)).dp),
                                        contentAlignment = Alignment.Center) {
                                        Image(
                                            painter = painterResource(id = R.mipmap.ic_picture),
                                            contentDescription = "",
                                            modifier = Modifier
                                                .size((ConvertUtils.value2dp(R.dimen.dp_8)).dp)
                                        )
                                    }
                                    // Same width as the tile above, so the label centers under the
                                    // icon.
                                    Box(
                                        Modifier.width((ConvertUtils.value2dp(R.dimen.dp_19)).dp),
                                        contentAlignment = Alignment.Center)
                                    {
                                        Text(text = "照片",
                                            modifier = Modifier.padding((ConvertUtils.value2dp(R.dimen.dp_3))
                                                .dp),
                                            color = Color(0xFF83909E),
                                            fontSize = (ConvertUtils.value2sp(R.dimen.sp_5)).sp
                                        )
                                    }
                                }
                            }

                        }
                    }


                }
            }
        }
    }


}
