/*
 * Builds the rows of a lazy list from a paged list of repair records: one clickable card per
 * record, then a single footer chosen from the paging append state. The class is a function
 * object, so an instance can be passed where a LazyListScope builder lambda is expected, and
 * invoke adds the items. Tapping a card writes failureTime and auditType into GlobalValue before
 * navigating to the detail route. The detail route carries only the record id. A status label is
 * resolved by matching the record's status against dictionary entries in
 * MyApplication.mRepairListType.
 */
package pro.runde.qa.view.StatisticsView

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed
import pro.runde.qa.R
import pro.runde.qa.activity.MyApplication
import pro.runde.qa.bean.BDMListViewGetDataRecord
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.GlobalValue

/**
 * Implementing (LazyListScope) -> Unit lets this object act directly as lazy list content; it
 * keeps the paging items to render and the NavController used by card clicks.
 */
internal class RepairListContent(
    private val datas: LazyPagingItems<BDMListViewGetDataRecord>, private val navController: NavController
) : (LazyListScope) -> Unit {
    /**
     * Records are added first and the footer after them, so the footer is always the last row of
     * the list.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Each record emits a dp_3 spacer before its card, so the spacing sits above every card,
        // including the first.
        lazyListScope.itemsIndexed(datas) { index,record->
            Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_3).dp))
            // The card height is fixed at dp_40. The click handler stores failureTime and
            // auditType in GlobalValue before calling navigate, because the route passes only the
            // id. For example, a record with id 17 opens "RepairConfirmDetailsView/17".
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .clickable(
                        onClick = {
                            GlobalValue.failureTime = record!!.failureTime
                            GlobalValue.auditType = record!!.auditType
                            navController.navigate("RepairConfirmDetailsView/${record!!.id}")
                        },
                    )

                    .height(ConvertUtils.value2dp(R.dimen.dp_40).dp)
                    .background(
                        Color(0xFF01344C),
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                    )
                    .border(
                        1.dp,
                        Color(0xFF206F44),
                        RoundedCornerShape(ConvertUtils.value2dp(R.dimen.dp_2).dp)
                    )
            ) {
                // Inner padding is dp_7 left and right and dp_5 top and bottom, inside the
                // fixed-height card.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(
                        start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                    )
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        //2.元素名称
                        Text(
                            text = record!!.eleName,
                            color = Color(0xffffffff),
                            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                        )
                        //3.状态：名称以"待"开头的用红色显示
                        if (MyApplication.mRepairListType.value.isNotEmpty()) {
                            // Every dictionary entry is checked, not just the first. Each entry
                            // whose dictKey equals the status as a string adds its own label, so
                            // duplicate keys show several labels and an unmatched status shows
                            // none. For example, status 2 matches the entry with dictKey "2".
                            for (i in MyApplication.mRepairListType.value) {
                                if (i.dictKey == record.status.toString()) {
                                    // Only the first character of dictValue decides the colour:
                                    // "待" gives red 0xffff5050, and anything else gives grey
                                    // 0xFF909399.
                                    Text(
                                        text = i.dictValue,
                                        color = Color(if (i.dictValue.subSequence(0, 1) == "待") 0xffff5050 else 0xFF909399),
                                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                                    )
                                }
                            }
                        }
                    }
                    //4.提交时间
                    Spacer(modifier = Modifier.height(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                    // The label text is joined directly to updateTime, and that value is shown as
                    // the time.
                    Text(
                        text = "提交时间："+record!!.updateTime,
                        color = Color(0xFFD1D1D1),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    )
                    //5.位置描述
                    Text(
                        text = record.eleAddress,
                        color = Color(0xFFD1D1D1),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
                    )
                }
            }
        }

        // Exactly one footer row is added, based only on loadState.append: Loading shows Loading()
        // and NotLoading shows ReadMore(). Any other state, such as an append error, falls to the
        // else branch and shows NoMore().
        datas.apply {
            when {
                //是否是加载数据中
                loadState.append is LoadState.Loading -> {
                    lazyListScope.item {
                        Loading()
                    }
                }
                //未在加载
                loadState.append is LoadState.NotLoading -> {
                    lazyListScope.item {
                        ReadMore()
                    }
                }
                //加载出错
                else -> {
                    lazyListScope.item {
                        NoMore()
                    }
                }
            }
        }


    }

}
