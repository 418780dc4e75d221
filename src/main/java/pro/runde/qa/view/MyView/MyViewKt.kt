/*
 * Draws the profile screen as one composable: a header band with a background picture, an avatar,
 * and the name, user name and organisation read from GlobalValue, then a rounded gradient panel
 * below it holding a list of tappable menu rows. Which rows appear depends on the string in
 * GlobalValue.appType, while the About and Settings rows are always present. Every row's tap
 * passes a NavigationScreen constant's name to NavController.navigate, so each of those
 * destinations must be registered in the navigation graph under exactly that name. Sizes come from
 * dimension resources passed through ConvertUtils; the zero bottom corners are the only literal dp
 * values.
 */
package pro.runde.qa.view.MyView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsHeight
import com.google.accompanist.insets.navigationBarsPadding
import pro.runde.qa.R
import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Holds no remembered Compose state of its own. The header text and the set of visible rows are
 * decided from GlobalValue each time this body composes, so a change to appType shows on screen
 * only after a later recomposition.
 */
@Composable
fun MyView(navController: NavController, mViewModel: MyViewModel) {
    // navigationBarsPadding with start, end and bottom keeps the whole screen clear of the system
    // navigation bar, whether it sits at the bottom or on one side. No top inset is added here.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(
                start = true,
                end = true,
                bottom = true,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Box draws its children in order, header first and menu panel second, so wherever the two
        // overlap the panel is painted over the header.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Header band with a fixed dp_75 height. The gray fill sits behind the picture, and
            // Crop makes the picture cover the whole band, so the gray shows only through
            // transparent parts of the drawable.
            Box(
                modifier = Modifier
                    .background(color = Color.Gray)
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_75).dp),
            ) {
                // ContentScale.Crop scales the picture to cover the band while keeping its aspect
                // ratio, and cuts off whatever spills over instead of leaving empty bars.
                Image(
                    painter = painterResource(id = R.drawable.my_view_backage_img),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // Second layer stacked over the picture. Bottom arrangement pins the avatar row to
                // the lower edge of the header, and the row's dp_13 bottom padding lifts it by
                // that amount.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Top alignment makes the avatar and the text column start at the same top
                    // line. The start padding of dp_8 is the same inset that the menu dividers
                    // use.
                    Row(
                        modifier = Modifier.padding(
                            start = ConvertUtils.value2dp(R.dimen.dp_8).dp,
                            bottom = ConvertUtils.value2dp(R.dimen.dp_13).dp,
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The avatar is a bundled drawable, not an image loaded per user.
                        // CircleShape clipping cuts the square image to a circle of the dp_23
                        // size.
                        Image(
                            painter = painterResource(id = R.drawable.my_view_user_img),
                            contentDescription = "Contact profile picture",
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_23).dp)
                                .clip(CircleShape)
                        )
                        // Horizontal gap of dp_8 between the avatar and the text column.
                        Spacer(
                            modifier = Modifier
                                .width(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                        )
                        // The text column has no height of its own, so its lines stack from the
                        // row's top edge. The dp_2 spacer moves the first line down by that
                        // amount, relative to the avatar's top.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Spacer(
                                modifier = Modifier.height(
                                    ConvertUtils.value2dp(
                                        R.dimen.dp_2
                                    ).dp
                                )
                            )
                            // Concatenates the name with the user name in parentheses, with no
                            // space between them. For example, name "Admin" and userName "admin01"
                            // give "Admin(admin01)". If either property is a nullable String that
                            // holds null, Kotlin string concatenation writes the text null in its
                            // place.
                            Text(
                                text = GlobalValue.name + "("+ GlobalValue.userName +")",
                                color = Color(0xe7ffffff),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp
                            )
                            Spacer(
                                modifier = Modifier.height(
                                    ConvertUtils.value2dp(
                                        R.dimen.dp_4
                                    ).dp
                                )
                            )
                            // Organisation name on a second line, set at sp_4 rather than the sp_6
                            // used for the name, and separated from it by the dp_4 spacer.
                            Text(
                                text = GlobalValue.orgName,
                                color = Color(0xe7ffffff),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_4).sp
                            )
                        }
                    }
                }
            }
            // Modifier order matters here. The first top padding offsets the panel by dp_70 before
            // the gradient and the rounded shape are drawn, so the painted area starts at that
            // offset. The second padding comes after background, so it only pushes the rows dp_8
            // inside the painted area. If the first padding were moved behind background, the
            // gradient would cover the header region as well. Whenever dp_70 resolves smaller than
            // the header's dp_75, the panel's top edge and its dp_5 rounded corners lie over the
            // header picture.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = ConvertUtils.value2dp(R.dimen.dp_70).dp)
                    .background(
                        brush = Brush.verticalGradient(
                            colors =
                            listOf(
                                Color(0xFF01496A),
                                Color(0xFF012536)
                            )
                        ),
                        shape = RoundedCornerShape(
                            topEnd = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                            topStart = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        ),
                    )
                    .padding(top = ConvertUtils.value2dp(R.dimen.dp_8).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 维保待确认
                if (GlobalValue.appType == "TENEMENT_UNIT") {
                    // This Column is shown only when appType equals "TENEMENT_UNIT" exactly; the
                    // String comparison is case-sensitive. The whole Column, including the row and
                    // the divider beneath it, is the click target, so tapping the line also
                    // navigates.
                    Column(
                        modifier = Modifier.clickable {
                            // The enum constant's name string is used as the route.
                            // NavController.navigate throws IllegalArgumentException when no
                            // destination matches, so renaming the constant also requires renaming
                            // its registered route.
                            navController.navigate(
                                NavigationScreen.SERVICE_TASK_CONFIRMED_LIST_VIEW.name
                            )
                        },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Every menu row uses this layout. It has a fixed dp_18 height with its
                        // children centred vertically: a leading spacer, the icon, a spacer, the
                        // label, and then a Box that takes the remaining width.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {

                            // Spacer.size sets both width and height. In this Row only the width
                            // affects horizontal placement, where it acts as the left inset before
                            // the icon.
                            Spacer(
                                modifier = Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            )
                            Image(
                                painter = painterResource(id = R.mipmap.ic_my_wb),
                                contentDescription = "",
                                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            )
                            Spacer(
                                modifier = Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            )
                            Text(
                                text = "维保待确认",
                                color = Color(0xFFFFFFFF),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            // Without a weight, fillMaxSize takes whatever width is left in the
                            // Row after the label. CenterEnd then pins the chevron dp_7 in from
                            // the right edge, whatever the label's length.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.my_view_right_white),
                                    contentDescription = "",
                                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                                )
                            }

                        }
                        // Divider line. Padding is applied before background, so the white fill
                        // covers only the strip between the dp_8 start margin and the dp_6 end
                        // margin. The height modifier sets the line's thickness at dp_0_5.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_8).dp,
                                    end = ConvertUtils.value2dp(R.dimen.dp_6).dp
                                )
                                .background(Color.White)
                                .height(ConvertUtils.value2dp(R.dimen.dp_0_5).dp)
                        )
                    }
                }

                // 维修待确认
                if (GlobalValue.appType == "TENEMENT_UNIT"
                    || GlobalValue.appType == "INSURANCE_UNIT") {
                    // Shown for "TENEMENT_UNIT" and "INSURANCE_UNIT". With appType
                    // "INSURANCE_UNIT" the list is this repair row, feedback, About and Settings.
                    // With "TENEMENT_UNIT" all five rows appear, because that value passes all
                    // three checks.
                    Column(
                        modifier = Modifier.clickable {
                            // Opens REPAIR_CONFIRM_VIEW; the same rule applies that the constant's
                            // name must match a registered route.
                            navController.navigate(
                                NavigationScreen.REPAIR_CONFIRM_VIEW.name
                            )
                        },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ){
                        // Same row structure as the entry above, with its own icon and label, and
                        // a leading spacer of dp_8.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {

                            Spacer(
                                modifier = Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                            )
                            Image(
                                painter = painterResource(id = R.mipmap.ic_my_wx),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            )
                            Spacer(
                                modifier = Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            )
                            Text(
                                text = "维修待确认",
                                color = Color(0xFFFFFFFF),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.my_view_right_white),
                                    contentDescription = "",
                                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                                )
                            }

                        }
                        // Divider for the repair entry. It sits inside the clickable Column, so it
                        // belongs to this entry's tap area.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_8).dp,
                                    end = ConvertUtils.value2dp(R.dimen.dp_6).dp
                                )
                                .background(Color.White)
                                .height(ConvertUtils.value2dp(R.dimen.dp_0_5).dp)
                        )
                    }
                }

                // The feedback entry is shown for four appType values. For example, "RESCUE_UNIT"
                // or "MAINTAIN_UNIT" gives feedback, About and Settings. Any value outside these
                // four leaves only About and Settings.
                if (GlobalValue.appType == "RESCUE_UNIT"
                    || GlobalValue.appType == "TENEMENT_UNIT"
                    || GlobalValue.appType == "MAINTAIN_UNIT"
                    || GlobalValue.appType == "INSURANCE_UNIT"
                ) {
                    Column(
                        modifier = Modifier.clickable {
                            // Navigates using the HEPL_VIEW constant's name as the route string.
                            navController.navigate(
                                NavigationScreen.HEPL_VIEW.name
                            )
                        },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Same fixed-height row layout as the entries above.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ConvertUtils.value2dp(R.dimen.dp_18).dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Spacer(
                                modifier = Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            )
                            Image(
                                painter = painterResource(id = R.mipmap.ic_my_ly),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            )
                            Spacer(
                                modifier = Modifier
                                    .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            )
                            Text(
                                text = "留言反馈",
                                color = Color(0xFFFFFFFF),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                            // Remainder box for this row; its chevron uses dp_8, like the
                            // maintenance row.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.my_view_right_white),
                                    contentDescription = "",
                                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                                )
                            }

                        }
                        // The divider uses the same dp_8 and dp_6 insets as every other entry, so
                        // the lines stay aligned down the list.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = ConvertUtils.value2dp(R.dimen.dp_8).dp,
                                    end = ConvertUtils.value2dp(R.dimen.dp_6).dp
                                )
                                .background(Color.White)
                                .height(ConvertUtils.value2dp(R.dimen.dp_0_5).dp)
                        )
                    }
                }

                // The About entry is outside any appType check, so it always appears. It is
                // composed after whichever conditional rows appeared above it, so its position in
                // the list shifts with appType.
                Column(
                    modifier = Modifier.clickable {
                        navController.navigate(
                            NavigationScreen.ABOUT_US_VIEW.name
                        )
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Same row layout; tapping anywhere in it or on its divider opens
                    // ABOUT_US_VIEW.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_18).dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        Spacer(
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        )
                        Image(
                            painter = painterResource(id = R.mipmap.ic_my_gy),
                            contentDescription = "",
                            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        )
                        Spacer(
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        )
                        // The label joins the "关于" (About) prefix to the app_name string resource,
                        // so it follows the localised app name. stringResource is a composable
                        // call, so it is read here during composition and not inside the click
                        // lambda.
                        Text(
                            text = "关于" + stringResource(R.string.app_name),
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                        // Remainder box that pushes the chevron to the right edge, as in the rows
                        // above.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.my_view_right_white),
                                contentDescription = "",
                                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
                            )
                        }

                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = ConvertUtils.value2dp(R.dimen.dp_8).dp,
                                end = ConvertUtils.value2dp(R.dimen.dp_6).dp
                            )
                            .background(Color.White)
                            .height(ConvertUtils.value2dp(R.dimen.dp_0_5).dp)
                    )
                }

                // The Settings entry is also unconditional and is always the last menu row.
                Column(
                    modifier = Modifier.clickable {
                        navController.navigate(
                            NavigationScreen.SETTINGS_VIEW.name
                        )
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Same fixed-height row layout, leading to SETTINGS_VIEW.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ConvertUtils.value2dp(R.dimen.dp_18).dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        Spacer(
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        )
                        Image(
                            painter = painterResource(id = R.mipmap.ic_my_sz),
                            contentDescription = "",
                            modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        )
                        Spacer(
                            modifier = Modifier
                                .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        )
                        Text(
                            text = "设置",
                            color = Color(0xFFFFFFFF),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                        // The chevron in this row uses dp_7, matching the repair row.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.my_view_right_white),
                                contentDescription = "",
                                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                            )
                        }

                    }
                    // A divider is also drawn under the last row, so the list ends with a line.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = ConvertUtils.value2dp(R.dimen.dp_8).dp,
                                end = ConvertUtils.value2dp(R.dimen.dp_6).dp
                            )
                            .background(Color.White)
                            .height(ConvertUtils.value2dp(R.dimen.dp_0_5).dp)
                    )
                }
                // A trailing spacer whose height equals the navigation bar inset, added after the
                // last row inside the panel. Because the panel uses Top arrangement, it sits
                // directly under Settings and does not move any row above it.
                Spacer(
                    modifier = Modifier
                        .navigationBarsHeight()
                        .fillMaxWidth()
                        .background(Color(0x111C2E))
                )
            }
        }
    }
}
