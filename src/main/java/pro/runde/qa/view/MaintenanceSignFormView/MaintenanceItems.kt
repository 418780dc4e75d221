/*
 * Renders one block per entry in the view model's maintenance item list: its label, its radio
 * choices, its memo box and its photos, each given isSignStatus. Memo text lives in a remembered
 * list that is seeded from the model once per index, while each item's image list is rebuilt from
 * the model's strings on every composition.
 */
package pro.runde.qa.view.MaintenanceSignFormView

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.navigation.NavController
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils
import pro.runde.qa.utils.LogTool

// Draws the list of maintenance items: each item's text, its radio buttons,
// its memo input box and its photos.
@Composable
fun MaintenanceItems(
    model: MaintenanceFormViewModel,
    navController: NavController,
    isSignStatus: Boolean
) {
    // Kept across recompositions and filled once per item, in item order;
    // InputBox reads it by index.
    val memoList = remember { mutableStateListOf<String>() }

    // The item list is re-read on each composition, so the loop follows the model's current size.
    for (index in 0 until model.mMaintenanceItems.size) {
        Text(
            text = model.mMaintenanceItems[index].item,
            style = TextStyle(
                color = Color.White,
                fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    top = 0.dp,
                    end = ConvertUtils.value2dp(R.dimen.dp_7).dp,
                    bottom = 0.dp
                )
        )

        MyRadioButtonList(model, model.mMaintenanceItems[index], isSignStatus)

        // Seeds each slot only the first time its index is reached; with three items, memos go
        // into slots 0, 1 and 2 once, and later recompositions leave those slots untouched.
        if (memoList.size <= index) {
            memoList.add(model.mMaintenanceItems[index].memo)
        }
        InputBox(memoList, index, model, isSignStatus)

        val imageList = remember { mutableStateListOf<Uri>() }
        // Cleared before refilling so entries do not pile up across recompositions.
        imageList.clear()
        for (image in model.mMaintenanceItems[index].images) {
            LogTool.e("TAG", image)
            // Strings containing "http" are converted with toUri; every other string goes through
            // Uri.parse.
            if (image.contains("http")) {
                imageList.add(image.toUri())
            } else {
                imageList.add(Uri.parse(image))
            }
        }

        // Passes the item's checked flag and its index along with the rebuilt Uri list.
        photoColumn(
            navController,
            isSignStatus,
            model.mMaintenanceItems[index].checked,
            imageList,
            index
        )
    }
}
