/*
 * Builds a read-only alarm details panel as a vertical, scrollable list of label/value rows, with
 * a fixed caption on the left and a value on the right. Every value is read from
 * mViewModel.mResponse.value while the panel is being composed. The numeric alarm status is mapped
 * to fixed captions, and the alarm type code is looked up in the shared dictionary
 * MyApplication.mSosTypeList. Every size passes through ConvertUtils from a dimension resource,
 * and every row repeats the same height, padding and arrangement so the rows line up.
 */
package pro.runde.qa.view.AlarmDetailsView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.ArrayList

import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.DictionarySosTypeItem
import pro.runde.qa.utils.ConvertUtils

/**
 * Draws one alarm's details from the view model. Nothing in the body reads sosStatus; the status
 * row takes its code from mViewModel.mResponse.value.sosStatus instead.
 */
@Composable
fun AlarmInfoView(
    mViewModel: AlarmDetailsViewModel, sosStatus: String?
) {
    // The outer Column sets no size of its own, so the space the caller's layout gives it limits
    // how tall the scrolling area below can grow.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inner Column is the only child with a weight, so the 5f ratio has nothing to share
        // with and the Column takes all the height the outer Column leaves. Inside that bound,
        // verticalScroll lets the rows scroll once they are taller than the panel.
        Column(
            modifier = Modifier
                .weight(5f)
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 电梯名称
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each row has a fixed left caption followed by its value.
                // Arrangement.SpaceBetween puts the caption at the start padding and the value at
                // the end padding.
                Text(
                    "电梯名称",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The elevator name is shown as given, with no fallback, so an empty value leaves
                // the right side of the row blank.
                Text(
                    mViewModel.mResponse.value.eleName,
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            // 报警状态
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The status caption is always drawn, but the value beside it depends on the when
                // block below.
                Text(
                    "报警状态",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The when has no else branch, so any status code other than 1 to 4 draws no value
                // and leaves only the caption in this row.
                when (mViewModel.mResponse.value.sosStatus) {
                    // Code 1 is the only status with its own color instead of white, which makes
                    // pending alarms stand out from handled ones.
                    1 -> {
                        // 待处理
                        Text(
                            "待处理",
                            color = Color(0xFFFF5050),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    // Code 2 is drawn in the same white as plain values.
                    2 -> {
                        // 已处理
                        Text(
                            "已处理",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    // Code 3 is also white. Only the caption tells it apart from codes 2 and 4.
                    3 -> {
                        // 进行中
                        Text(
                            "进行中",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                    // Code 4 is the last code this row handles. A new status code needs its own
                    // branch here, or its row stays blank.
                    4 -> {
                        // 已完成
                        Text(
                            "已完成",
                            color = Color.White,
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                        )
                    }
                }
            }
            // 报警类型
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This caption is drawn even when the dictionary has no matching entry.
                Text(
                    "报警类型",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The alarm type is read from the application-wide dictionary list, not from the
                // response. If the list is empty, the loop is skipped and this row shows only its
                // caption.
                if ((MyApplication.mSosTypeList.value as ArrayList<DictionarySosTypeItem>).size != 0) {
                    // The loop checks every dictionary entry and does not stop at the first match,
                    // so a row can show more than one value.
                    for (i in MyApplication.mSosTypeList.value as ArrayList<DictionarySosTypeItem>) {
                        // The numeric sosType is turned into a string before the comparison,
                        // because the dictionary keys are strings. For example, sosType 3 matches
                        // an entry whose dictKey is "3". No match means no value, and duplicate
                        // keys produce one Text for each entry.
                        if (i.dictKey == mViewModel.mResponse.value.sosType.toString()) {
                            // The value shown is the entry's dictValue, so the caption text comes
                            // from the dictionary data, not from this file.
                            Text(
                                i.dictValue,
                                color = Color.White,
                                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                            )
                        }
                    }
                }
            }
            // 报警是否接听
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This row shows whether the alarm was answered, and reuses callTime for both
                // outcomes.
                Text(
                    "报警是否接听",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // An empty callTime is replaced with the fixed not-answered caption. Any other
                // value is shown as it is, so the answer time itself stands for answered.
                Text(
                    if (mViewModel.mResponse.value.callTime == "") {
                        "未接听"
                    } else {
                        // This is reached only when callTime is not the empty string.
                        mViewModel.mResponse.value.callTime
                    },
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            // 电梯注册码
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This row's caption reads slightly differently from the Chinese comment above the
                // Row, and the caption is what appears on screen.
                Text(
                    "电梯注册代码",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The registration code is shown without formatting, right-aligned by the row
                // arrangement.
                Text(
                    mViewModel.mResponse.value.eleCode,
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            // 报警时间
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The alarm time caption is drawn before the time value.
                Text(
                    "报警时间",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // sosTime is shown exactly as received, with no date parsing or reformatting in
                // this view.
                Text(
                    mViewModel.mResponse.value.sosTime,
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            // 维保单位
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The maintenance unit caption is drawn before the unit name.
                Text(
                    "维保单位",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The maintenance unit name is shown as it is, with no fallback when it is empty.
                Text(
                    mViewModel.mResponse.value.maintainUnitName,
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            // 维保人员
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The maintenance staff caption is drawn before the staff value.
                Text(
                    "维保人员",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // TextAlign.End keeps any wrapped lines of the staff text flush with the right
                // edge, in line with the other values. It has no visible effect on a single line.
                Text(
                    mViewModel.mResponse.value.maintainUsers,
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    textAlign = TextAlign.End
                )
            }
            // 物业单位
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The property unit caption is drawn before the unit name.
                Text(
                    "物业单位",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The property unit name is shown as it is, like the other plain text fields.
                Text(
                    mViewModel.mResponse.value.propertyUnitName,
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            // 物业安全管理员
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The property safety officer caption is drawn before the officer value.
                Text(
                    "物业安全管理员",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // Unlike the staff row, this value has no TextAlign.End, so wrapped lines align to
                // the start of the Text.
                Text(
                    mViewModel.mResponse.value.propertyUsers,
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
            }
            // 电梯位置
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ConvertUtils.value2dp(R.dimen.dp_18).dp)
                    .padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The address row is the last row. It is the only one whose value Text has a fixed
                // width.
                Text(
                    "电梯位置",
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                )
                // The address is given a fixed width from dp_80 and right alignment, so a long
                // address wraps inside that width. It does not push against the caption, and its
                // lines stay flush with the right edge. All rows share one fixed height, so extra
                // lines have to fit within it.
                Text(
                    mViewModel.mResponse.value.eleAddress,
                    modifier = Modifier.width(ConvertUtils.value2dp(R.dimen.dp_80).dp),
                    color = Color.White,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
