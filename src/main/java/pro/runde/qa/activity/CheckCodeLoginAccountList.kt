package pro.runde.qa.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import pro.runde.qa.view_model.CheckCodeLoginActivityViewModel

internal class CheckCodeLoginAccountList(private val mViewModel: CheckCodeLoginActivityViewModel) : Function1<LazyListScope, Unit> {
  public override fun invoke(lazyColumn: LazyListScope) {
    // The item count is read from mAccountList once per LazyColumn build; each row gets its index,
    // and rows read the list through the view model.
    lazyColumn.items(mViewModel.mAccountList.value.size, null, composableLambdaInstance(-985547847, true, AccountListItem(mViewModel)) as @Composable LazyItemScope.(Int) -> Unit)
  }
}
