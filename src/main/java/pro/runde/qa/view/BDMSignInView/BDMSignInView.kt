/*
 * Shows one breakdown record on a Compose screen and lets the user sign in to it. Every displayed
 * value is read from the shared static MyApplication.BDMListViewGetDataRecord, so that field must
 * be set before this screen is composed, or each `!!` read throws. The layout stacks a status-bar
 * strip, a title bar with a back arrow, a column of label/value rows, a summary card and a sign-in
 * button. The card and the button split the leftover height equally. A tap is checked against
 * GlobalValue.appType and then routed by GlobalValue.auditType to one of two BDMSignInViewModel
 * calls, and LoadingView is given the same model.
 */
package pro.runde.qa.view.BDMSignInView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsHeight
import com.hjq.toast.ToastUtils
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.ui.common.LoadingView
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * The default model comes from viewModel() with a custom factory, because BDMSignInViewModel needs
 * the NavController as a constructor argument. viewModel() keeps the instance in the current
 * ViewModelStoreOwner, so the factory runs only when no instance is stored there yet. Later
 * recompositions reuse that model together with the controller it was built with.
 */
@Composable
fun BDMSignInView(navController: NavController,
                  model: BDMSignInViewModel = viewModel(factory = object : ViewModelProvider.Factory
                  {
                      // modelClass is ignored and the result is cast to T unchecked. This works
                      // here only because the requested type is BDMSignInViewModel, the declared
                      // type of the model parameter.
                      override fun<T : ViewModel> create(modelClass: Class<T>): T
                      {
                          // The same controller is passed twice, once wrapped in a lambda and once
                          // directly, to match the constructor's two parameters.
                          return BDMSignInViewModel({navController}, navController) as T
                      }
                  })
)
{
    // Navigation-bar insets are applied on the start, end and bottom edges only. The top inset is
    // handled by the status-bar-height strip below, which lets the header colour extend under the
    // status bar.
    Box(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .navigationBarsPadding(start = true, end = true, bottom = true),
        contentAlignment = Alignment.TopStart)
    {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
        {
            // This strip has no content. It takes the status bar's height and the header colour,
            // so the title bar looks continuous with the system bar.
            Box(modifier = Modifier
                .fillMaxWidth()
                .statusBarsHeight()
                .background(color = Color(color = 0xFF014C6F)))
            // Every size on this screen is ConvertUtils.value2dp or value2sp applied to a dimen
            // resource, then wrapped with .dp or .sp. Changing one of those resources changes
            // every spot that reuses it. Center alignment places the title in the middle, while
            // the back icon overrides this with its own CenterStart alignment.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(ConvertUtils.value2dp(R.dimen.dp_15).dp)
                .background(color = Color(color = 0xFF014C6F))
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                contentAlignment = Alignment.Center)
            {
                Image(
                    painter = painterResource(id = R.drawable.elevator_details_back_white),
                    contentDescription = "",
                    modifier = Modifier
                        .size(ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .align(alignment = Alignment.CenterStart)
                        .clickable {
                            // Tapping the back icon pops this destination off the back stack. It
                            // does not involve the view model.
                            navController.popBackStack()
                        },
                    contentScale = ContentScale.Crop)
                
                // The title is the record's eleName. The same value is shown again as the first
                // line of the summary card.
                Text(text = MyApplication.BDMListViewGetDataRecord!!.eleName,
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            }
            // This column fills the space below the header and paints it with a top-to-bottom
            // gradient. Its rows have fixed heights, and its two weighted boxes share whatever
            // height is left.
            Column(modifier = Modifier
                .fillMaxSize()
                .background(brush = Brush.verticalGradient(listOf(Color(color = 0xFF01496A), Color(color = 0xFF012536)))),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                // Each info row uses the same pattern: fixed dp_18 height, dp_7 side padding, and
                // SpaceBetween, so the label sits at the left and the value at the right.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    Text(text = "处理状态",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    
                    // The value in this row is the constant text "待处理" (pending). It is not read
                    // from the record, unlike the status badge in the card, which uses the
                    // record's status.
                    Text(text = "待处理",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                }
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    Text(text = "确认时间",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    
                    // The row labelled confirmation time shows the record's updateTime.
                    Text(text = MyApplication.BDMListViewGetDataRecord!!.updateTime,
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                }
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    Text(text = "故障描述",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    
                    // The extra start padding keeps a gap between the label and the description
                    // when the description is long enough to fill the row.
                    Text(text = MyApplication.BDMListViewGetDataRecord!!.failureDesc,
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        modifier = Modifier.padding(start = ConvertUtils.value2dp(R.dimen.dp_10).dp))
                }
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    Text(text = "故障来源",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    // sourceType chooses the source label. The codes map as follows: 1
                    // maintenance, 2 rescue, 3 patrol, 4 passenger, 5 platform, 6 monitoring
                    // found. For example, sourceType 2 shows "救援发现". Any other value matches no
                    // branch, so the row shows only its label.
                    when(MyApplication.BDMListViewGetDataRecord!!.sourceType)
                    {
                        1->
                            Text(text = "维保发现",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                        2->
                            Text(text = "救援发现",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                        3->
                            Text(text = "巡逻发现",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                        4->
                            Text(text = "乘梯发现",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                        5->
                            Text(text = "平台发现",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                        6->
                            Text(text = "监控发现",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    }
                }
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    Text(text = "确认人",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    
                    // The row labelled confirmer shows declarantName.
                    Text(text = MyApplication.BDMListViewGetDataRecord!!.declarantName,
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                }
                
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    Text(text = "物业单位",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    
                    // The row labelled property unit shows propertyUnitName.
                    Text(text = MyApplication.BDMListViewGetDataRecord!!.propertyUnitName,
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                }
                // heightIn sets bounds of dp_18 to dp_22, and the later height(dp_18) is coerced
                // into those bounds. Since dp_18 already lies within them, the row ends up dp_18
                // high, the same as the other rows.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = ConvertUtils.value2dp(R.dimen.dp_18).dp, max = ConvertUtils.value2dp(R.dimen.dp_22).dp)
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically)
                {
                    Text(text = "地点",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    
                    // widthIn caps the address at dp_83 wide, so it cannot push the label aside.
                    // TextAlign.End right-aligns any wrapped lines so they stay flush with the
                    // right edge.
                    Text(text = MyApplication.BDMListViewGetDataRecord!!.eleAddress,
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        textAlign = TextAlign.End,
                        modifier = Modifier.widthIn(min = 10.dp, max = ConvertUtils.value2dp(R.dimen.dp_83).dp))
                }
                
                // This box and the button box below both use weight 1f, so they split the leftover
                // column height evenly. For example, 300dp left over gives each box 150dp, and the
                // card is centred in its half.
                Box(modifier = Modifier.weight(weight = 1f),
                    contentAlignment = Alignment.Center)
                {
                    // Modifier order matters here. The padding before background acts as an outer
                    // margin around the light rounded card. The padding after background insets
                    // the card's content. Swapping them would paint the card edge to edge and
                    // leave its text touching the border.
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .height(ConvertUtils.value2dp(R.dimen.dp_40).dp)
                        .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp)
                        .background(color = Color(0xFFF5F5F5), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                        .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, top = ConvertUtils.value2dp(R.dimen.dp_7).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp, bottom = ConvertUtils.value2dp(R.dimen.dp_7).dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start) {
                        Row(modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.SpaceBetween)
                        {
                            Text(text = MyApplication.BDMListViewGetDataRecord!!.eleName,
                                color = Color.Gray,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                            // The badge maps the numeric status to a label and colour. 1 means
                            // pending and is shown in red. 2 means signed in, 3 awaiting
                            // confirmation, 4 awaiting repair, 5 awaiting review and 10 completed,
                            // all shown in blue. Any other value shows no badge. Each branch reads
                            // the shared record again instead of a local copy.
                            if (MyApplication.BDMListViewGetDataRecord!!.status == 1)
                            {
                                Text(text = "待处理",
                                    color = Color(color = 0xFFff0000),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                            }
                            else if (MyApplication.BDMListViewGetDataRecord!!.status == 2)
                            {
                                Text(text = "已签到",
                                    color = Color(color = 0xFF409EFE),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                            }
                            else if (MyApplication.BDMListViewGetDataRecord!!.status == 3)
                            {
                                Text(text = "待确认",
                                    color = Color(color = 0xFF409EFE),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                            }
                            else if (MyApplication.BDMListViewGetDataRecord!!.status == 4)
                            {
                                Text(
                                    text = "待维修",
                                    color = Color(color = 0xFF409EFE),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            }
                            else if (MyApplication.BDMListViewGetDataRecord!!.status == 5)
                            {
                                Text(
                                    text = "待审核",
                                    color = Color(color = 0xFF409EFE),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            }
                            else if (MyApplication.BDMListViewGetDataRecord!!.status == 10)
                            {
                                Text(
                                    text = "已完成",
                                    color = Color(color = 0xFF409EFE),
                                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                                )
                            }
                        }
                        // The failure time is shown after a fixed label prefix and is concatenated
                        // as it stands, with no formatting.
                        Text(text = "故障时间：" + MyApplication.BDMListViewGetDataRecord!!.failureTime,
                            color = Color.Gray,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                        // Unlike the address row above, here the address is limited to one line
                        // and ends with an ellipsis, so the card keeps its fixed dp_40 height.
                        Text(text = MyApplication.BDMListViewGetDataRecord!!.eleAddress,
                            color = Color.Gray,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1)
                    }
                }
                Box(modifier = Modifier.weight(weight = 1f),
                    contentAlignment = Alignment.Center)
                {
                    // The role check runs first. If appType is "INSURANCE_UNIT" or
                    // "TENEMENT_UNIT", only a "暂无权限" (no permission) toast is shown and the model
                    // is not called. For other roles, auditType 1 calls startRepair and 2 calls
                    // startInsRepair, while any other value shows the "出错" (error) toast. The
                    // record id is read when the button is tapped, not when the screen is
                    // composed.
                    Button(onClick = {
                        
                        if (GlobalValue.appType == "INSURANCE_UNIT" || GlobalValue.appType == "TENEMENT_UNIT")
                        {
                            ToastUtils.show("暂无权限")
                        }
                        else
                        {
                            if(GlobalValue.auditType == 1)
                            {
                                model.startRepair(MyApplication.BDMListViewGetDataRecord!!.id)
                            }
                            else if(GlobalValue.auditType == 2)
                            {
                                model.startInsRepair(MyApplication.BDMListViewGetDataRecord!!.id)
                            }
                            else
                            {
                                ToastUtils.show("出错")
                            }
                        }
                    },
                        modifier = Modifier
                            .height(ConvertUtils.value2dp(R.dimen.dp_24).dp)
                            .fillMaxWidth()
                            .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp, top = ConvertUtils.value2dp(R.dimen.dp_3).dp, end = ConvertUtils.value2dp(R.dimen.dp_7).dp, bottom = ConvertUtils.value2dp(R.dimen.dp_3).dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF409EFE)))
                    {
                        // The button label is "立即签到" (sign in now). It is the same for both audit
                        // types.
                        Text(text = "立即签到",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
                    }
                }
            }
        }
    }
    // LoadingView receives the same model the button calls. It is emitted after the main Box, not
    // inside it, so where it appears depends on the layout that hosts this screen.
    LoadingView(model)
}
