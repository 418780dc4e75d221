/*
 * Builds the help chat screen as a full-size ConstraintLayout holding a title box, chat list and
 * send box, each tied to its own reference from createRefs. State is created here and passed down:
 * a report-dialog flag goes to the title box, the send box gets the typed text, and one list state
 * is shared by the list and the send box.
 */
package pro.runde.qa.view.HelpView

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import pro.runde.qa.R
import pro.runde.qa.utils.ConvertUtils

// 发送框的占位提示
val HelpViewSendBoxHint: @Composable () -> Unit = {
    Text(
        text = "发送消息...",
        style = TextStyle(
            color = Color(0xFF959DA5),
            fontSize = ConvertUtils.value2sp(R.dimen.sp_5).sp
        )
    )
}

@Composable
fun HeplView() {
    val navController = LocalNavController.current

    // The same flag object goes to both ReportDialog and HelpViewTitleBox, so either can read or
    // change it.
    val showReportDialog = remember { mutableStateOf(false) }
    // The dialog is composed only while the flag is true.
    if (showReportDialog.value) {
        ReportDialog(showReportDialog)
    }
    val text = remember { mutableStateOf("") }
    // Sharing one scroll state lets the send box and chat list refer to the same list position.
    val listState = rememberLazyListState()

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // 创建虚拟引用
        val (title,chatList,sendBox) = createRefs()
        // 聊天头部
        HelpViewTitleBox(title, navController, showReportDialog)
        // 聊天列表
        HelpViewChatList(chatList,listState)

        // 聊天发送盒
        HelpViewChatSendBox(sendBox, text, listState)
    }
}
