package pro.runde.qa.view.ServiceTaskListView

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import pro.runde.qa.R
import pro.runde.qa.bean.MaintenanceListRecord
import pro.runde.qa.bean.MaintenanceState
import pro.runde.qa.bean.MaintenanceState.DONE
import pro.runde.qa.bean.MaintenanceState.NO_CONFORM
import pro.runde.qa.bean.MaintenanceState.NO_SIGN
import pro.runde.qa.bean.MaintenanceState.OVER_TIME_DONE
import pro.runde.qa.bean.MaintenanceState.REJECT
import pro.runde.qa.bean.MaintenanceState.SIGNED
import pro.runde.qa.utils.ConvertUtils

/**
 * Calling an instance runs invoke, so one instance built with the view model and nav controller
 * can be used as the item composable for every row of a lazy list.
 */
internal class ServiceTaskListItem(private val mViewModel: ServiceTaskListViewModel,private val navController: NavController) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope, index: Int, bean: MaintenanceListRecord?
    ) {
        // A null record renders nothing at all, not even the bordered box, so that slot takes no
        // height.
        if (bean!=null) {
            // Converted once. The click handler and the time row both use this value from
            // bean.status, even when the state map holds a different code for the record.
            val status = convertStatus(bean.status)
            // Modifier order matters here. The first padding sits outside the border and
            // background, so it shows as a gap between items. The last padding insets the text
            // from the border. The fixed height applies to the whole item, including the outer
            // gap.
            Column(modifier = Modifier.clickable { ServiceTaskListItemClick(mViewModel,bean,navController, status)() }.height(ConvertUtils.value2dp(R.dimen.dp_42).dp).padding(start = ConvertUtils.value2dp(R.dimen.dp_3).dp,top = ConvertUtils.value2dp(R.dimen.dp_4).dp, end = ConvertUtils.value2dp(R.dimen.dp_3).dp).border(1.dp,
                color = Color(0xFF206F44), shape = RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                .background(if ((mViewModel).mStateMap.value.containsKey(bean.id)){
                    // A state map entry takes precedence over bean.status, so the highlight
                    // follows the code recorded for this id. Only the SIGNED and NO_CONFORM codes
                    // get the filled background.
                    if (((mViewModel).mStateMap.value.get(bean.id)==MaintenanceState.SIGNED.code || (mViewModel).mStateMap.value.get(bean.id)==MaintenanceState.NO_CONFORM.code)) Color(0xFF0E5171)
                else Color.Transparent }
                else{
                    // With no entry for this id, the highlight falls back to the record's own
                    // status.
                    if (bean.status ==MaintenanceState.SIGNED.code ||bean.status ==MaintenanceState.NO_CONFORM.code) Color(0xFF0E5171)
                    else Color.Transparent
                }).padding(start = ConvertUtils.value2dp(R.dimen.dp_3).dp,top = ConvertUtils.value2dp(R.dimen.dp_5).dp, end = ConvertUtils.value2dp(R.dimen.dp_3).dp,bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp), verticalArrangement = Arrangement.SpaceBetween
            ) {
                Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween
                ){
                    // String templates turn a null value into the text "null", so a missing name
                    // shows literally. The same applies to the times and the address below.
                    Text(
                        text = "${bean.eleName}",
                        color = Color.White,
                        fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                    )
                    // Once an entry exists, the label is fixed text chosen by the numeric code
                    // instead of bean.maintainStatus. Only code 5 still shows maintainStatus. Any
                    // code other than 0 to 5 leaves the right side of the row empty.
                    if (mViewModel.mStateMap.value.containsKey(bean.id)) {
                        if (mViewModel.mStateMap.value.get(bean.id)==0) {
                            // Codes 0 and 3 draw the state word in red and the type name in grey,
                            // as two styled spans of one Text.
                            Text(
                                buildAnnotatedString {
                                    withStyle(style = SpanStyle(color = Color(0xFFFF5050), fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)) {
                                        append("待处理")
                                    }
                                    withStyle(style = SpanStyle(color = Color(0xFF909399),fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)) {
                                        append("（${bean.maintainTypeName}）")
                                    }
                                },
                            )
                        }else if (mViewModel.mStateMap.value.get(bean.id)==1){
                            Text(text = "已签到（${bean.maintainTypeName}）",color = Color(0xFF909399), fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)
                        }else if (mViewModel.mStateMap.value.get(bean.id)==2){
                            Text(text = "已维保（待确认）（${bean.maintainTypeName}）",color = Color(0xFF909399),fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)
                        }else if (mViewModel.mStateMap.value.get(bean.id)==4) {
                            Text(text = "已完成（${bean.maintainTypeName}）",color = Color(0xFF909399),fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)
                        }else if (mViewModel.mStateMap.value.get(bean.id)==3) {
                            Text(
                                buildAnnotatedString {
                                    withStyle(style = SpanStyle(color = Color(0xFFFF5050), fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)) {
                                        append("已驳回")
                                    }
                                    withStyle(style = SpanStyle(color = Color(0xFF909399),fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)) {
                                        append("（${bean.maintainTypeName}）")
                                    }
                                },
                            )
                        }else if (mViewModel.mStateMap.value.get(bean.id)==5) {
                            Text(text = "${bean.maintainStatus}（${bean.maintainTypeName}）",color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)
                        }
                    }else{
                        // While mIsRefresh is true, a record without an entry shows no status
                        // label, and nothing is stored for it.
                        if (!mViewModel.mIsRefresh){
                            // Track the record's status so later compositions read it from the state map
                            (mViewModel).mStateMap.value.put(bean.id,bean.status)
                            // This branch labels with bean.maintainStatus. Because the put above
                            // runs first, later compositions of this id take the map branch and
                            // its fixed texts instead.
                            when(convertStatus(bean.status)) {
                                NO_SIGN -> {
                                    Text(
                                        buildAnnotatedString {
                                            withStyle(style = SpanStyle(color = Color(0xFFFF5050), fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)) {
                                                append(bean.maintainStatus)
                                            }
                                            withStyle(style = SpanStyle(color = Color(0xFF909399),fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)) {
                                                append("（${bean.maintainTypeName}）")
                                            }
                                        },
                                    )
                                }
                                SIGNED -> {
                                    Text(text = "${bean.maintainStatus}（${bean.maintainTypeName}）",color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)
                                }
                                NO_CONFORM -> {
                                    Text(text = "${bean.maintainStatus}（${bean.maintainTypeName}）",color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)
                                }
                                DONE -> {
                                    Text(text = "${bean.maintainStatus}（${bean.maintainTypeName}）",color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)
                                }
                                OVER_TIME_DONE -> {
                                    Text(text = "${bean.maintainStatus}（${bean.maintainTypeName}）",color = Color.White, fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)
                                }
                                // Unlike NO_SIGN, the type name here is white rather than grey.
                                REJECT -> {
                                    Text(
                                        buildAnnotatedString {
                                            withStyle(style = SpanStyle(color = Color(0xFFFF5050), fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)) {
                                                append(bean.maintainStatus)
                                            }
                                            withStyle(style = SpanStyle(color = Color.White,fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp)) {
                                                append("（${bean.maintainTypeName}）")
                                            }
                                        },
                                    )
                                }
                                else -> {

                                }
                            }
                        }

                    }
                }
                Row (modifier = Modifier.fillMaxWidth()){
                    // This row shows which time is relevant to the status. NO_SIGN shows the
                    // planned start time. SIGNED, REJECT and NO_CONFORM show the sign-in time.
                    // DONE and OVER_TIME_DONE show the finish time. Any other status leaves the
                    // row empty, while SpaceBetween on the column keeps the address at the bottom.
                    when (status) {
                        NO_SIGN -> {
                            Text(
                                "计划时间：",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                            Text(
                                "${bean.startTime}",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                        }
                        SIGNED -> {
                            Text(
                                "签到时间：",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                            Text(
                                "${bean.signTime}",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                        }
                        DONE -> {
                            Text(
                                "完成时间：",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                            Text(
                                "${bean.finishTime}",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                        }
                        OVER_TIME_DONE -> {
                            Text(
                                "完成时间：",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                            Text(
                                "${bean.finishTime}",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                        }
                        REJECT -> {
                            Text(
                                "签到时间：",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                            Text(
                                "${bean.signTime}",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                        }
                        NO_CONFORM -> {
                            Text(
                                "签到时间：",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                            Text(
                                "${bean.signTime}",
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                            )
                        }
                        else -> {

                        }
                    }
                }
                Text(
                    "${bean.eleAddress}",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
                )

            }
        }
    }

}
