/*
 * Fills a lazy list with one row per entry in mAccountList, each drawn by a new AccountListItem
 * called with its row index. A row reads the account at that index and shows its name and
 * account/org line. It draws the selected or unselected image by comparing the index with
 * mSelectAccount. Tapping a row writes its index into mSelectAccount, which redraws the marks. Row
 * count and list contents must agree, since a row index past the current list fails when the
 * account is read.
 */
package pro.runde.qa.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

import pro.runde.qa.view_model.CheckCodeLoginActivityViewModel

/**
 * Given where a LazyListScope builder lambda is expected; the view model supplies both the row
 * count and each row's data.
 */
internal class CheckCodeLoginAccountList(private val mViewModel: CheckCodeLoginActivityViewModel) : Function1<LazyListScope, Unit> {
  public override fun invoke(lazyColumn: LazyListScope) {
    // The row count is the list size when the builder runs, so an empty list emits no rows.
    lazyColumn.items(mViewModel.mAccountList.value.size) { AccountListItem(mViewModel)(it) }
  }
}

/**
 * 短信登录后的账号列表中的一行：名称、账号与单位，右侧为选中标记；点击选中该账号
 */
internal class AccountListItem(private val mViewModel: CheckCodeLoginActivityViewModel) {
    @Composable
    operator fun invoke(index: Int) {
        // Throws if index is outside mAccountList, so the index must come from the current list
        // size.
        val account = mViewModel.mAccountList.value[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = CheckCodeLoginSelectAccountClick(mViewModel, index))
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = ConvertUtils.value2dp(R.dimen.dp_5).dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text column all width left after the fixed-size mark image.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = account.name,
                    style = TextStyle(
                        color = Color(0xFF303133),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_6).sp
                    )
                )
                Spacer(modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_2).dp))
                Text(
                    text = "账号：${account.account}  ${account.orgName}",
                    style = TextStyle(
                        color = Color(0xFF898989),
                        fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
                    )
                )
            }
            // 选中标记
            Image(
                painter = painterResource(
                    id = if (mViewModel.mSelectAccount.value == index) R.drawable.check_code_login_select
                    else R.drawable.check_code_login_unselected
                ),
                contentDescription = "",
                modifier = Modifier.size(ConvertUtils.value2dp(R.dimen.dp_8).dp)
            )
        }
        // Emitted after the Row inside the same item, so every row, including the last, is
        // followed by a 1dp line.
        Divider(color = Color(0xFFE5E5E5), thickness = 1.dp)
    }
}
