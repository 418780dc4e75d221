/*
 * Renders the confirmed details of each maintenance item held by the view model, and also defines
 * two label/value row helpers. For each item it shows the item name, a radio-button list, a memo
 * input box and a photo column. The memo strings and image URIs are kept in remembered state lists
 * that are rebuilt on every composition. The memos are shared with InputBox by index. isSignStatus
 * is handed to every child control.
 */
package pro.runde.qa.view.ServiceTaskConfirmedDetailsView

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.LogTool

/**
 * Pins the name to the top-left and the value to the top-right of a full-width ConstraintLayout,
 * and adds dp_50 of start padding on the value text.
 */
@Composable
fun itemView(
    name: String,
    value: String
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (leftText, rightText) = createRefs()
        Text(
            text = name,
            color = Color.Gray,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
            modifier = Modifier.constrainAs(leftText) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        )
        Text(
            text = value,
            color = Color.Gray,
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp,
            modifier = Modifier
                .padding(start = ConvertUtils.value2dp(R.dimen.dp_50).dp)
                .constrainAs(rightText) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
        )
    }
}

/**
 * Shows the same key/value pair with a Row using SpaceBetween instead of constraints, inset by
 * dp_7 on each side and dp_5 at the top.
 */
@Composable
fun CreateItem(key: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                top = ConvertUtils.value2dp(R.dimen.dp_5).dp,
                bottom = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = key,
            color = Color.Gray,
            fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
        )
        Text(
            text = value,
            color = Color.Gray,
            fontSize = ConvertUtils.value2sp(R.dimen.dp_5).sp
        )
    }
}

/**
 * run makes mMaintenanceItems the receiver, so size and this[index] below refer to that list.
 */
@Composable
fun MaintenanceItems(
    model: ServiceTaskConfirmedDetailsViewModel,
    controller: NavController,
    isSignStatus: Boolean
) = model.mMaintenanceItems.run {
    // This list is remembered across recompositions, then cleared and refilled with add() on every
    // pass, so InputBox reads by index the current memo of its own item.
    val textContents = remember {
        mutableStateListOf<String>()
    }
    // Without this clear, every recomposition would append memos again, and indexes would stop
    // matching items.
    textContents.clear()
    // An empty list renders nothing.
    if (size > 0) {
        // Create item name
        for (index in 0 until size) {
            Text(
                text = this[index].item,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                        top = 0.dp, bottom = 0.dp),
                style = TextStyle(color = Color.Black,
                    fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp)
            )
            // isClickable follows isSignStatus, so the radio buttons and the InputBox below share
            // one flag.
            MyRadioButtonList(
                model = model,
                item = this[index],
                isClickable = isSignStatus
            )
            // The memo is added before InputBox so its index already exists: with items A and B,
            // at index 1 the list holds two memos and InputBox reads B's.
            textContents.add(this[index].memo)
            InputBox(
                inputContent = textContents,
                index = index,
                mViewModel = model,
                isSignStatus = isSignStatus
            )

            val localFiles = remember {
                mutableStateListOf<Uri>()
            }

            // The list is rebuilt from the item's images strings on each pass, so the URIs follow
            // the current data.
            localFiles.clear()
            for (item in this[index].images) {
                LogTool.e("TAG", item)
                if (item.contains("http")) {
                    val uri = Uri.parse(item)
                    localFiles.add(uri)
                } else {
                    localFiles.add(Uri.parse(item))
                }
            }

            // Receives the current item's checked flag and its index together with the parsed
            // URIs.
            photoColumn(
                navController = controller,
                isSignStatus = isSignStatus,
                checked = this[index].checked,
                imageUris = localFiles,
                itemIndex = index
            )
        }
    }
}
