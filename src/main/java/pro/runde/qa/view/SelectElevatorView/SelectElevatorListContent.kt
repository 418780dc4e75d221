/*
 * Returns a LazyListScope builder rather than a composable, so a caller can pass it straight as
 * LazyColumn content. paging-compose's items() composes one row per loaded record and requests
 * further pages as rows near the end are shown. Each row is a clickable column with name and
 * address, followed by a 1 dp divider. After the rows, one extra item reflects
 * items.loadState.append: Loading, NotLoading, and any other state such as Error each get their
 * own footer.
 */
package pro.runde.qa.view.SelectElevatorView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import pro.runde.qa.R
import pro.runde.qa.bean.ELOVRecord
import pro.runde.qa.utils.ConvertUtils

/**
 * 电梯列表：每行显示电梯名称和地址，点击把 id、name 交回上一页并返回；
 * 列表底部按加载更多的状态显示 加载中 / 已经到底啦 / 加载错误
 */
fun selectElevatorListContent(
    items: LazyPagingItems<ELOVRecord>,
    navController: NavController
): LazyListScope.() -> Unit = {
    items(items) { record ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = SaveRecordAndPopAction(navController, record))
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                ),
            verticalArrangement = Arrangement.Center
        ) {
            /**
             * record can be null for a slot whose data has not arrived yet, so both texts fall
             * back to an empty string.
             */
            Text(
                text = record?.name ?: "",
                color = Color(0xFF303133),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
            Text(
                text = record?.eleAddress ?: "",
                color = Color(0xFF909399),
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            )
        }
        // The divider is a sibling of the clickable column inside the same item, so taps on the
        // divider line do not trigger the row action.
        Box(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(color = Color(0xffEDEDED))
        )
    }
    when (items.loadState.append) {
        is LoadState.Loading -> item(content = ComposableSingletonsSelectElevatorViewKt.lambda_2)
        is LoadState.NotLoading -> item(content = ComposableSingletonsSelectElevatorViewKt.lambda_3)
        else -> item(content = ComposableSingletonsSelectElevatorViewKt.lambda_4)
    }
}
