/*
 * Renders one entry of a maintenance-process timeline inside a lazy list. Each entry has a left
 * rail, an icon with a connecting line, and to its right a column whose content depends on the
 * entry's numeric status. The class keeps the view model and NavController it was built with. Each
 * call reads the whole detail list from the view model, picks the entry at the given index, and
 * uses the list size to decide whether the rail continues downward. Image thumbnails, decoded from
 * JSON string arrays, open a full-size view on tap by first storing the URL in GlobalValue.imgUrl
 * and then navigating.
 */
package pro.runde.qa.view.MaintenanceProcessView

import pro.runde.qa.ui.navigation.NavigationScreen
import pro.runde.qa.utils.GlobalValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alibaba.fastjson.JSONObject
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.LoadingNetworkImage

/**
 * Holds the two dependencies every item needs: the view model that supplies the record list and
 * the controller used to open the photo view. The class keeps no per-item state, so one instance
 * can serve every index of the list.
 */
class MaintenanceProcessViewItem constructor(
    private val mViewModel: MaintenanceProcessViewModel,
    private val navController: NavController,
) {

    /**
     * Declared as an operator extension on LazyItemScope, so it can be called only where a
     * lazy-list item scope is the receiver, for example as this(i) inside an items block. i must
     * lie in 0 until size of mRepairDetails.value; any other value makes list[i] throw.
     */
    @Composable
    operator fun LazyItemScope.invoke(i: Int) {
        // The whole list is read here, not just one record, because the rail at the bottom needs
        // its size to tell whether this entry is the last one.
        val list = mViewModel.mRepairDetails.value
        val item = list[i]

        // IntrinsicSize.Min makes this Box as tall as its children's minimum intrinsic height,
        // which in practice is the text column. The rail's fillMaxHeight then stretches to that
        // height instead of being unbounded. The two children stack, so the column and the rail
        // overlap at the start edge.
        Box(modifier = Modifier.height(IntrinsicSize.Min)) {
            // The start padding equals the rail width (both dp_19), which keeps the text clear of
            // the rail drawn over this area. Changing one without the other makes text run under
            // the icon or leaves a gap.
            Column(
                modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_19).dp),

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //                        status处理进度 1：提交维修方案 2：物业确认 3：物业驳回 4：维修信息 5:驳回原因 6：放弃维修 7：物业审核
                when (item.status) {
                    // The when has no else branch. A status outside 1 to 7 leaves this column
                    // empty, while the rail below is still drawn, so such an entry shows only its
                    // icon and line. Status 1 shows the submitted repair plan: time, fault
                    // description, photos, parts and three cost or cycle rows.
                    1 -> {
                        // Every branch opens with a black heading that joins a fixed label with
                        // item.createTime; the time is shown exactly as the item holds it, with no
                        // formatting here.
                        Text(
                            text = "提交维修方案：${item.createTime}",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                        // Grey label for the fault description that follows in the shaded box.
                        Text(
                            text = "故障问题描述",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF909399),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                        // The dp_7 end padding keeps the grey box off the right edge. The same
                        // Box, background and padding pattern is repeated for every free-text
                        // field in the other branches.
                        Box(
                            modifier = Modifier.padding(
                                end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        ) {
                            // Modifier order matters here: background comes before padding, so the
                            // grey fill also covers the inner dp_3 and dp_5 padding around the
                            // text.
                            Text(
                                text = item.faultDesc,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFF909399),
                                modifier = Modifier
                                    .background(Color(0xFFF5F5F5))
                                    .padding(
                                        start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                        end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                                    )
                            )
                        }

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                        // This local list shadows the outer timeline list only inside this branch.
                        // The list.size check on the rail further down still uses the outer list.
                        // An empty image string parses to null and is shown as no images.
                        val list = JSONObject.parseArray(item.afterServiceImgs, String::class.java) ?: listOf<String>()
                        // Thumbnails are laid out in rows of at most five. A list of 1 to 5 URLs
                        // goes in one row over all its indices. An empty list matches neither this
                        // condition nor the one below, so no photo row appears.
                        if (list.size > 0 && list.size <= 5) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Each thumbnail is a fixed dp_20 square followed by a dp_3 gap,
                                // so a full row of five is five times (dp_20 plus dp_3) wide.
                                for (j in list.indices) {
                                    // The URL reaches the big-photo screen through the shared
                                    // GlobalValue.imgUrl, not through the route, whose last
                                    // segment is the fixed text "/url". The assignment therefore
                                    // comes before navigate. Each lambda captures its own j, so
                                    // tapping the third thumbnail stores list[2].
                                    Box(
                                        Modifier
                                            .size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                            .clickable(
                                                onClick = {
                                                    //图片放大
                                                    GlobalValue.imgUrl = list[j]
                                                    navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                                }
                                            )
                                    ) {
                                        // Draws the picture for list[j] inside the clickable
                                        // square; the dp_20 box bounds its size.
                                        LoadingNetworkImage.LoadPicture(list[j])
                                    }
                                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                                }
                            }
                        } else if (list.size > 5) {
                            // More than five URLs are split into two rows: indices 0 to 4 in the
                            // first, and 5 to the end in the second. With 7 URLs the rows hold 0
                            // to 4, then 5 and 6. With 12 the second row holds seven thumbnails,
                            // since nothing limits it to five.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // 0..4 is inclusive, so exactly five thumbnails are drawn; list[4]
                                // exists because this branch is reached only when size is above
                                // five.
                                for (j in 0..4) {
                                    Box(
                                        Modifier
                                            .size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                            .clickable(
                                                onClick = {
                                                    //图片放大
                                                    GlobalValue.imgUrl = list[j]
                                                    navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                                }
                                            )
                                    ) {
                                        LoadingNetworkImage.LoadPicture(list[j])
                                    }
                                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                                }
                            }

                            // Vertical gap between the first row of five and the overflow row.
                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // until excludes list.size, so the last thumbnail drawn is index
                                // size - 1.
                                for (j in 5 until list.size) {
                                    Box(
                                        Modifier
                                            .size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                            .clickable(
                                                onClick = {
                                                    //图片放大
                                                    GlobalValue.imgUrl = list[j]
                                                    navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                                }
                                            )
                                    ) {
                                        LoadingNetworkImage.LoadPicture(list[j])
                                    }
                                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                                }
                            }

                        }

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        // Black section heading; the parts rows below appear only when the parts
                        // string is non-empty, while this heading shows in either case.
                        Text(
                            text = "所需更换配件",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        //所需更换配件
                        if (item.partsList != "") {
                            // The parts string is parsed as a JSON array of strings only when it
                            // differs from "", and each element becomes one row. This list also
                            // shadows the outer timeline list, but only inside this if block.
                            val list =
                                JSONObject.parseArray(item.partsList, String::class.java)
                            for (j in list.indices) {
                                // fillMaxWidth with SpaceBetween puts the label at the left and
                                // the value flush right, inset by the dp_7 end padding. The same
                                // two-text row is used for labor cost, cycle and total below.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                                        ),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // Every part row repeats the same label; only the right-hand
                                    // text changes with j. An array of two part names gives two
                                    // rows, each labelled the same and each showing one name.
                                    Text(
                                        text = "所使用配件",
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                        color = Color(0xFF898989),
                                    )
                                    Text(
                                        text = list[j],
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                        color = Color(0xFF898989),
                                    )
                                }
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            }
                        }

                        // Labor cost row, shown whether or not any parts are listed.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "工时费用",
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFF898989),
                            )
                            // The value goes through toString(), so laborCost appears in its
                            // default string form with no currency or rounding applied here.
                            Text(
                                text = item.laborCost.toString(),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFF898989),
                            )
                        }

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "维修周期（天）",
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFF898989),
                            )
                            // serviceCycle is likewise shown in its default string form, under the
                            // label for the repair period in days.
                            Text(
                                text = item.serviceCycle.toString(),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFF898989),
                            )
                        }

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "维修费用合计",
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFF898989),
                            )
                            // serviceCostTotal is displayed as the item holds it; this view does
                            // not compute it from laborCost or the parts.
                            Text(
                                text = item.serviceCostTotal.toString(),
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFF898989),
                            )
                        }

                        // The trailing spacer leaves a gap under the last row, so the next
                        // timeline entry does not touch it.
                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                    }
                    // Status 2 is the property-management confirmation: the heading with the time,
                    // then the fixed text "通过". createTime is the only item field it reads.
                    2 -> {
                        Text(
                            text = "物业确认：${item.createTime}",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                        Text(
                            text = "通过",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF898989),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                    }
                    // Status 3 uses the same heading text as status 2. Only the second line, "驳回",
                    // and the dismissDesc reason in the grey box tell the two apart. Its gaps are
                    // dp_3 rather than dp_5.
                    3 -> {
                        Text(
                            text = "物业确认：${item.createTime}",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        Text(
                            text = "驳回",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF898989),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        Text(
                            text = "驳回理由",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF898989),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        Box(
                            modifier = Modifier.padding(
                                end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        ) {
                            // dismissDesc is shown inside the same shaded box style as the fault
                            // description in status 1.
                            Text(
                                text = item.dismissDesc,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFF909399),
                                modifier = Modifier
                                    .background(Color(0xFFF5F5F5))
                                    .padding(
                                        start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                        end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                                    )
                            )
                        }

                    }
                    // Status 4 is the repair record, in three numbered parts: the serviceDesc
                    // text, the after-repair photos from afterServiceImgs, and the signature
                    // images from signServiceImgs.
                    4 -> {
                        Text(
                            text = "维修：${item.createTime}",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        Text(
                            text = "1.维修说明",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                        Box(
                            modifier = Modifier.padding(
                                end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        ) {
                            // serviceDesc is the free-text repair note, shown in the grey box
                            // under the "1." heading.
                            Text(
                                text = item.serviceDesc,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFF909399),
                                modifier = Modifier
                                    .background(Color(0xFFF5F5F5))
                                    .padding(
                                        start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                        end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                                    )
                            )
                        }

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        Text(
                            text = "2.维修后拍照",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        //维修图片集合
                        val list = JSONObject.parseArray(item.afterServiceImgs, String::class.java)
                        // The same five-per-row rule applies as for the status-1 photos. Three
                        // URLs fill one row; six give a row of five and a row of one.
                        if (list.size > 0 && list.size <= 5) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // With one to five URLs, every index goes into this single row.
                                for (j in list.indices) {
                                    Box(
                                        Modifier
                                            .size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                            .clickable(
                                                onClick = {
                                                    //图片放大
                                                    GlobalValue.imgUrl = list[j]
                                                    navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                                }
                                            )
                                    ) {
                                        LoadingNetworkImage.LoadPicture(list[j])
                                    }
                                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                                }
                            }
                        } else if (list.size > 5) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The first row shows indices 0 to 4; this branch runs only when
                                // size is above five, so every index here exists.
                                for (j in 0..4) {
                                    Box(
                                        Modifier
                                            .size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                            .clickable(
                                                onClick = {
                                                    //图片放大
                                                    GlobalValue.imgUrl = list[j]
                                                    navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                                }
                                            )
                                    ) {
                                        LoadingNetworkImage.LoadPicture(list[j])
                                    }
                                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                                }
                            }

                            Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The overflow row shows indices 5 up to size - 1, with no upper
                                // limit on its length.
                                for (j in 5 until list.size) {
                                    Box(
                                        Modifier
                                            .size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                            .clickable(
                                                onClick = {
                                                    //图片放大
                                                    GlobalValue.imgUrl = list[j]
                                                    navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                                }
                                            )
                                    ) {
                                        LoadingNetworkImage.LoadPicture(list[j])
                                    }
                                    Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                                }
                            }
                        }

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        Text(
                            text = "3.维修签字",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                        // Signature images are never split into rows. All of them go in one Row,
                        // however many there are. Tapping one opens it in the big-photo view.
                        val signServiceImgs =
                            JSONObject.parseArray(item.signServiceImgs, String::class.java)
                        // Unlike the photo rows above, this Row draws every signature in one line.
                        // Its width therefore grows with the count: four signatures take four
                        // dp_20 squares plus four dp_3 gaps.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            //维修签字图片集合
                            for (j in signServiceImgs.indices) {
                                // Tapping stores signServiceImgs[j], not an entry of the
                                // after-repair list, so the big-photo view opens the signature
                                // image.
                                Box(
                                    Modifier
                                        .size(ConvertUtils.value2dp(R.dimen.dp_20).dp)
                                        .clickable(
                                            onClick = {
                                                //图片放大
                                                GlobalValue.imgUrl = signServiceImgs[j]
                                                navController.navigate(NavigationScreen.CHECK_BIG_PHOTO_VIEW.name + "/url")
                                            }
                                        )
                                ) {
                                    LoadingNetworkImage.LoadPicture(signServiceImgs[j])
                                }
                                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))
                            }
                        }

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_3).dp))

                    }
                    // Status 5 shows a rejection: heading, a black "驳回理由" label, and dismissDesc
                    // in the grey box. This is the same field that status 3 shows.
                    5 -> {
                        Text(
                            text = "物业驳回：${item.createTime}",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                        Text(
                            text = "驳回理由",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                        Box(
                            modifier = Modifier.padding(
                                end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        ) {
                            Text(
                                text = item.dismissDesc,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFF909399),
                                modifier = Modifier
                                    .background(Color(0xFFF5F5F5))
                                    .padding(
                                        start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                        end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                                    )
                            )
                        }

                    }
                    // Status 6 marks an abandoned repair; its reason text comes from
                    // notServiceDesc rather than dismissDesc.
                    6 -> {
                        Text(
                            text = "放弃维修：${item.createTime}",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                        Text(
                            text = "放弃理由",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                        Box(
                            modifier = Modifier.padding(
                                end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        ) {
                            Text(
                                text = item.notServiceDesc,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                color = Color(0xFF909399),
                                modifier = Modifier
                                    .background(Color(0xFFF5F5F5))
                                    .padding(
                                        start = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                                        end = ConvertUtils.value2dp(R.dimen.dp_3).dp,
                                        bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                                    )
                            )
                        }

                    }
                    // Status 7 is the passed review: three fixed lines after the heading.
                    // createTime is the only item field it reads.
                    7 -> {
                        Text(
                            text = "物业审核：${item.createTime}",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                        Text(
                            text = "通过",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                        Text(
                            text = "维修完成",
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            color = Color(0xFF000000),
                        )

                        Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_5).dp))

                    }
                }

            }

            // The rail is the outer Box's second child, so it is drawn over the column's start
            // padding, in a dp_19-wide strip with its content aligned top-centre.
            Box(
                modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_19).dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // The connecting line is skipped for the last entry, so the timeline ends at an
                // icon. With four entries, indices 0 to 2 draw a line down to the next item and
                // index 3 shows only its icon. The comparison uses the outer record list, not any
                // branch-local list.
                if (i != list.size - 1) {
                    // This is a 1dp grey line starting dp_1 below the top and filling the height
                    // fixed by IntrinsicSize.Min. Because the Box stacks its children, the icon
                    // below is drawn after the line and covers its top end.
                    Spacer(
                        modifier = Modifier
                            .padding(top = ConvertUtils.value2dp(R.dimen.dp_1).dp)
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(Color(0xFF909399))
                    )
                }
                // The same grey icon marks every status, and its contentDescription is empty. The
                // dp_7 size keeps it narrower than the dp_19 rail, so it sits centred over the
                // line.
                Image(
                    painter = painterResource(id = R.drawable.maintenance_scheme_gray),
                    modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    contentDescription = ""
                )
            }
        }

    }
}
